/*
 * Reads the server's reply to a profile or prescription save. Gson maps "data" to Data and its
 * "patient_details" object to PatientDetails, which holds the user's email, names, mobile number,
 * profile image and username. Either level stays null when its JSON key is absent, so callers go
 * from data to patientDetails, checking each step.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Response of the profile updates and of postPrescriptionInsert/Update. */
public class DAOUpdateProfile extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("patient_details")
        @Expose
        private PatientDetails patientDetails;

        public PatientDetails getPatientDetails() {
            return patientDetails;
        }

        public static class PatientDetails {

            @SerializedName("email")
            @Expose
            private String email;
            @SerializedName("first_name")
            @Expose
            private String firstName;
            @SerializedName("last_name")
            @Expose
            private String lastName;
            /**
             * Kept as a string, so leading zeros or a plus sign from the server survive.
             */
            @SerializedName("mobileno")
            @Expose
            private String mobileno;
            /**
             * Holds whatever the profileimage key sends, with no address joined to it.
             */
            @SerializedName("profileimage")
            @Expose
            private String profileimage;
            @SerializedName("username")
            @Expose
            private String username;

            public String getEmail() {
                return email;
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

            public String getProfileimage() {
                return profileimage;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
