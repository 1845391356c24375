/*
 * Maps one page of a patient list from JSON; data holds the page markers, a patient count and the
 * list of patient rows, each with identity, contact, age, blood group and location as strings.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Response of postMyPatients. */
public class DAOMyPatients extends BaseResponse {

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
        /**
         * patient_count is a String read independently of the list, so it may differ from
         * getPatientList().size(), which counts only the rows in this response.
         */
        @SerializedName("patient_count")
        @Expose
        private String patientCount;
        @SerializedName("patient_list")
        @Expose
        private List<PatientList> patientList;

        public String getCurrentPage() {
            return currentPage;
        }

        public int getNextPage() {
            return nextPage;
        }

        public String getPatientCount() {
            return patientCount;
        }

        /**
         * Returns the list exactly as parsed, null when patient_list is absent rather than an
         * empty list.
         */
        public List<PatientList> getPatientList() {
            return patientList;
        }
    }

    public static class PatientList {

        /**
         * age arrives as text and is not derived from a birth date here; any arithmetic use needs
         * a parse.
         */
        @SerializedName("age")
        @Expose
        private String age;
        @SerializedName("blood_group")
        @Expose
        private String bloodGroup;
        @SerializedName("cityname")
        @Expose
        private String cityname;
        @SerializedName("countryname")
        @Expose
        private String countryname;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("mobileno")
        @Expose
        private String mobileno;
        /**
         * This row's key is patient_id, not id as in the other list types, so code handling
         * several list types cannot read one shared id field.
         */
        @SerializedName("patient_id")
        @Expose
        private String patientId;
        @SerializedName("profileimage")
        @Expose
        private String profileimage;

        public String getAge() {
            return age;
        }

        public String getBloodGroup() {
            return bloodGroup;
        }

        public String getCityname() {
            return cityname;
        }

        public String getCountryname() {
            return countryname;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMobileno() {
            return mobileno;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getProfileimage() {
            return profileimage;
        }
    }
}
