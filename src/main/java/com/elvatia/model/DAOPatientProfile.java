/*
 * Maps a patient profile from JSON: data wraps one patient_details object with the patient's
 * address, birth date, gender, blood group, contact fields and image, all as strings. Reading it
 * takes getData() then getPatientDetails(), and either returns null when its key is absent. The
 * class has only getters, so it is read-only once parsed.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Response of getPatientProfile. */
public class DAOPatientProfile extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * A single object; a response without patient_details leaves this null while data is still
         * set.
         */
        @SerializedName("patient_details")
        @Expose
        private PatientDetails patientDetails;

        public PatientDetails getPatientDetails() {
            return patientDetails;
        }

        public static class PatientDetails {

            /**
             * The two address lines are kept apart; joining them, and skipping an empty second
             * line, is left to the caller.
             */
            @SerializedName("address1")
            @Expose
            private String address1;
            @SerializedName("address2")
            @Expose
            private String address2;
            @SerializedName("blood_group")
            @Expose
            private String bloodGroup;
            /**
             * city, country and state each come with a separate key ending in name; both of each
             * pair are stored as sent, and nothing here checks that they agree.
             */
            @SerializedName("city")
            @Expose
            private String city;
            @SerializedName("cityname")
            @Expose
            private String cityname;
            @SerializedName("country")
            @Expose
            private String country;
            @SerializedName("countryname")
            @Expose
            private String countryname;
            /**
             * dob stays the raw string; any age or formatted date is computed by callers, which
             * must handle null and unexpected formats.
             */
            @SerializedName("dob")
            @Expose
            private String dob;
            @SerializedName("email")
            @Expose
            private String email;
            @SerializedName("first_name")
            @Expose
            private String firstName;
            /**
             * gender is free text here; no set of allowed values is enforced.
             */
            @SerializedName("gender")
            @Expose
            private String gender;
            @SerializedName("last_name")
            @Expose
            private String lastName;
            @SerializedName("mobileno")
            @Expose
            private String mobileno;
            /**
             * postal_code is a String, so a code with leading zeros keeps them.
             */
            @SerializedName("postal_code")
            @Expose
            private String postalCode;
            /**
             * profileimage holds whatever string the server sends; turning it into a loadable
             * address is not done here.
             */
            @SerializedName("profileimage")
            @Expose
            private String profileimage;
            @SerializedName("state")
            @Expose
            private String state;
            @SerializedName("statename")
            @Expose
            private String statename;

            public String getAddress1() {
                return address1;
            }

            public String getAddress2() {
                return address2;
            }

            public String getBloodGroup() {
                return bloodGroup;
            }

            public String getCity() {
                return city;
            }

            public String getCityname() {
                return cityname;
            }

            public String getCountry() {
                return country;
            }

            public String getCountryname() {
                return countryname;
            }

            public String getDob() {
                return dob;
            }

            public String getEmail() {
                return email;
            }

            public String getFirstName() {
                return firstName;
            }

            public String getGender() {
                return gender;
            }

            public String getLastName() {
                return lastName;
            }

            public String getMobileno() {
                return mobileno;
            }

            public String getPostalCode() {
                return postalCode;
            }

            public String getProfileimage() {
                return profileimage;
            }

            public String getState() {
                return state;
            }

            public String getStatename() {
                return statename;
            }
        }
    }
}
