/*
 * Maps one page of doctor reviews from JSON: the top-level data object pairs the page markers with
 * the review list, and each review's fields all come from the profile's review type, since the
 * subclass declares none of its own.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Response of postDoctorReviews. */
public class DAODoctorReviews extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("current_page")
        @Expose
        private String currentPage;
        @SerializedName("next_page")
        @Expose
        private int nextPage;
        @SerializedName("reviews_list")
        @Expose
        private List<ReviewsList> reviewsList;

        public String getCurrentPage() {
            return currentPage;
        }

        /**
         * Returns 0 when next_page is absent, so an absent key and a sent 0 look the same to
         * callers.
         */
        public int getNextPage() {
            return nextPage;
        }

        public List<ReviewsList> getReviewsList() {
            return reviewsList;
        }
    }

    /** A review, with the same keys as the doctor profile's. */
    public static class ReviewsList extends DAODoctorProfile.Review {
    }
}
