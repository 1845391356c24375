/*
 * Maps one page of medical records from JSON: data carries the page markers and a list of record
 * entries, each naming both the doctor and the patient with their images, plus a file name,
 * description and creation date as strings.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Response of postMedicalRecordsList. */
public class DAOMedicalRecords extends BaseResponse {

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
        @SerializedName("medical_records_list")
        @Expose
        private List<MedicalRecordsList> medicalRecordsList;
        /**
         * A missing next_page leaves 0 here, since the field is a primitive int and cannot be
         * null.
         */
        @SerializedName("next_page")
        @Expose
        private int nextPage;

        public String getCurrentPage() {
            return currentPage;
        }

        public List<MedicalRecordsList> getMedicalRecordsList() {
            return medicalRecordsList;
        }

        public int getNextPage() {
            return nextPage;
        }
    }

    /**
     * Each entry carries the names and images of both the doctor and the patient as flat strings,
     * so no nested object has to be resolved to show them.
     */
    public static class MedicalRecordsList {

        /**
         * created_date is kept as the raw string sent; no date parsing or time zone handling
         * happens here.
         */
        @SerializedName("created_date")
        @Expose
        private String createdDate;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("doctor_image")
        @Expose
        private String doctorImage;
        @SerializedName("doctor_name")
        @Expose
        private String doctorName;
        /**
         * Holds only what the server sends under filename; building a path or download address
         * from it is left to callers.
         */
        @SerializedName("filename")
        @Expose
        private String filename;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("patient_image")
        @Expose
        private String patientImage;
        @SerializedName("patient_name")
        @Expose
        private String patientName;
        @SerializedName("specialization")
        @Expose
        private String specialization;

        public String getCreatedDate() {
            return createdDate;
        }

        public String getDescription() {
            return description;
        }

        public String getDoctorImage() {
            return doctorImage;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getFilename() {
            return filename;
        }

        public String getId() {
            return id;
        }

        public String getPatientImage() {
            return patientImage;
        }

        public String getPatientName() {
            return patientName;
        }

        public String getSpecialization() {
            return specialization;
        }
    }
}
