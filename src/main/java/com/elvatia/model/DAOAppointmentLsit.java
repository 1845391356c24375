/*
 * Maps the JSON body of an appointment list request onto Java objects for Gson: the inherited
 * response header, then a data object holding one page of appointment rows plus the current and
 * next page markers. Each row carries the patient and doctor ids, names, image, date and times as
 * strings, and only its approved field can be changed after parsing.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Response of postAppointmentList and postPatientAppointmentList. */
public class DAOAppointmentLsit extends BaseResponse {

    /**
     * Stays null when the body has no data key; getData then returns null.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /** One page of appointments. current_page is a string, next_page a number. */
    public static class Data {

        @SerializedName("appointments_list")
        @Expose
        private List<AppointmentsList> appointmentsList;
        /**
         * Kept as the raw string, so any arithmetic on the page needs a parse first.
         */
        @SerializedName("current_page")
        @Expose
        private String currentPage;
        /**
         * A primitive int, so a missing next_page key reads as 0 rather than null.
         */
        @SerializedName("next_page")
        @Expose
        private int nextPage;

        public List<AppointmentsList> getAppointmentsList() {
            return appointmentsList;
        }

        public String getCurrentPage() {
            return currentPage;
        }

        public int getNextPage() {
            return nextPage;
        }
    }

    public static class AppointmentsList {

        /**
         * The JSON keys keep the spelling appoinment, and the SerializedName values must match
         * them exactly or these fields stay null.
         */
        @SerializedName("appoinment_end_time")
        @Expose
        private String appoinmentEndTime;
        @SerializedName("appoinment_start_time")
        @Expose
        private String appoinmentStartTime;
        /**
         * A string as sent, not a boolean; setApproved lets the in-memory row take a new value
         * without another parse.
         */
        @SerializedName("approved")
        @Expose
        private String approved;
        @SerializedName("date")
        @Expose
        private String date;
        @SerializedName("doctor_user_id")
        @Expose
        private String doctorUserId;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("patient_id")
        @Expose
        private String patientId;
        @SerializedName("patient_user_id")
        @Expose
        private String patientUserId;
        /**
         * Key is profileimage with no underscore, unlike first_name and last_name.
         */
        @SerializedName("profileimage")
        @Expose
        private String profileimage;
        @SerializedName("start_time")
        @Expose
        private String startTime;

        public String getAppoinmentEndTime() {
            return appoinmentEndTime;
        }

        public String getAppoinmentStartTime() {
            return appoinmentStartTime;
        }

        public String getApproved() {
            return approved;
        }

        public void setApproved(String approved) {
            this.approved = approved;
        }

        public String getDate() {
            return date;
        }

        public String getDoctorUserId() {
            return doctorUserId;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getId() {
            return id;
        }

        public String getLastName() {
            return lastName;
        }

        public String getPatientId() {
            return patientId;
        }

        public String getPatientUserId() {
            return patientUserId;
        }

        public String getProfileimage() {
            return profileimage;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
