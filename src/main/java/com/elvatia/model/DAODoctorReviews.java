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

        public int getNextPage() {
            return nextPage;
        }

        public List<ReviewsList> getReviewsList() {
            return reviewsList;
        }
    }

    public static class ReviewsList {

        @SerializedName("created_date")
        @Expose
        private String createdDate;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("profileimage")
        @Expose
        private String profileimage;
        @SerializedName("rating")
        @Expose
        private String rating;
        @SerializedName("review")
        @Expose
        private String review;

        public String getCreatedDate() {
            return createdDate;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getProfileimage() {
            return profileimage;
        }

        public String getRating() {
            return rating;
        }

        public String getReview() {
            return review;
        }
    }
}
