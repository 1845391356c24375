/*
 * Maps a billing list response: one page of bill rows with the doctor's name, image and
 * specialization and a created date, plus current and next page markers as in the other paged
 * responses.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Response of postBillingList. */
public class DAOBilling extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("billing_list")
        @Expose
        private List<BillingList> billingList;
        /**
         * current_page arrives as a string while next_page below is an int that reads 0 when
         * absent.
         */
        @SerializedName("current_page")
        @Expose
        private String currentPage;
        @SerializedName("next_page")
        @Expose
        private int nextPage;

        public List<BillingList> getBillingList() {
            return billingList;
        }

        public String getCurrentPage() {
            return currentPage;
        }

        public int getNextPage() {
            return nextPage;
        }
    }

    public static class BillingList {

        /**
         * The date is left as the string sent, with no format enforced.
         */
        @SerializedName("created_date")
        @Expose
        private String createdDate;
        /**
         * doctor_image is kept as whatever string the server sends; nothing here builds a full
         * path from it.
         */
        @SerializedName("doctor_image")
        @Expose
        private String doctorImage;
        @SerializedName("doctor_name")
        @Expose
        private String doctorName;
        @SerializedName("specialization")
        @Expose
        private String specialization;

        public String getCreatedDate() {
            return createdDate;
        }

        public String getDoctorImage() {
            return doctorImage;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getSpecialization() {
            return specialization;
        }
    }
}
