/*
 * Holds one page of a prescription list as Gson reads it from the server's JSON. The response
 * carries a Data object with the page numbers and a list of PrescriptionList entries, and
 * PrescriptionDetail describes one drug line. Gson sets the private fields by reflection through
 * the SerializedName keys, so the classes have only getters and need no setters or constructors.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Response of postPrescriptionList. */
public class DAOPrescriptionList extends BaseResponse {

    /**
     * Stays null when the JSON has no "data" object, so callers check it before reading the page.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Kept as a string while next_page is an int, so comparing the two needs a parse first.
         */
        @SerializedName("current_page")
        @Expose
        private String currentPage;
        /**
         * A missing next_page key leaves the int default of 0.
         */
        @SerializedName("next_page")
        @Expose
        private int nextPage;
        /**
         * Null when the key is absent; an empty JSON array gives an empty list instead.
         */
        @SerializedName("prescription_list")
        @Expose
        private List<PrescriptionList> prescriptionList;

        public String getCurrentPage() {
            return currentPage;
        }

        public int getNextPage() {
            return nextPage;
        }

        public List<PrescriptionList> getPrescriptionList() {
            return prescriptionList;
        }
    }

    public static class PrescriptionList {

        @SerializedName("created_date")
        @Expose
        private String createdDate;
        @SerializedName("doctor_image")
        @Expose
        private String doctorImage;
        @SerializedName("doctor_name")
        @Expose
        private String doctorName;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("pdf_link")
        @Expose
        private String pdfLink;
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

        public String getId() {
            return id;
        }

        /**
         * Returns the pdf_link value exactly as the server sent it, with no base address joined to
         * it.
         */
        public String getPdf_link() {
            return pdfLink;
        }

        public String getSpecialization() {
            return specialization;
        }
    }

    /** One drug of a prescription, parsed from a JSON array by the view screen. */
    public static class PrescriptionDetail {

        /**
         * Every drug field here, days and qty included, is a string, so any arithmetic on them
         * needs parsing first.
         */
        @SerializedName("days")
        @Expose
        private String days;
        @SerializedName("drug_name")
        @Expose
        private String drugName;
        @SerializedName("qty")
        @Expose
        private String qty;
        @SerializedName("time")
        @Expose
        private String time;
        @SerializedName("type")
        @Expose
        private String type;

        public String getDays() {
            return days;
        }

        public String getDrugName() {
            return drugName;
        }

        public String getQty() {
            return qty;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }
    }
}
