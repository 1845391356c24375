/*
 * Maps one page of a doctor list, shared by three requests, from JSON; data holds the page markers
 * and cards that inherit every key from the home screen's card type.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Response of postViewAllDoctors, postMyDoctors and postFavorites (list). */
public class DAODoctorViewAll extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * current_page is kept as text while next_page is an int, so comparing the two needs a
         * parse on the caller's side.
         */
        @SerializedName("current_page")
        @Expose
        private String currentPage;
        @SerializedName("doctor_list")
        @Expose
        private List<DoctorList> doctorList;
        @SerializedName("next_page")
        @Expose
        private int nextPage;

        public String getCurrentPage() {
            return currentPage;
        }

        public List<DoctorList> getDoctorList() {
            return doctorList;
        }

        public int getNextPage() {
            return nextPage;
        }
    }

    /** A doctor card, with the same keys as home's. */
    public static class DoctorList extends DAOHomePage.DoctorList {
    }
}
