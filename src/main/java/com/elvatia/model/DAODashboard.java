/*
 * Maps the dashboard summary into one data object with two optional parts: a doctors part with
 * appointment and patient counts plus the doctor's own details, and a patients part with
 * appointment, billing, medical and prescription counts plus the patient's own details. Each part
 * is a nested static class, and whichever key the body lacks stays null, so a reader must check
 * the part it uses. Counts and details are all strings.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Response of postDashboard. Doctors get the doctors part, patients the patients part. */
public class DAODashboard extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * If the body carries only one part, the other getter returns null, so getDoctors and
         * getPatients each need a null check.
         */
        @SerializedName("doctors")
        @Expose
        private Doctors doctors;
        @SerializedName("patients")
        @Expose
        private Patients patients;

        public Doctors getDoctors() {
            return doctors;
        }

        public Patients getPatients() {
            return patients;
        }

        /** Counts are strings, shown as they are. */
        public static class Doctors {

            /**
             * The keys spell appoinments, and the annotations must match that spelling exactly or
             * the counts stay null.
             */
            @SerializedName("appoinments_count")
            @Expose
            private String appoinmentsCount;
            /**
             * doctor_details is a nested object, not a flat set of keys, so Gson fills it as its
             * own DoctorDetails instance.
             */
            @SerializedName("doctor_details")
            @Expose
            private DoctorDetails doctorDetails;
            @SerializedName("my_patients_count")
            @Expose
            private String myPatientsCount;
            /**
             * Today's and upcoming counts are separate keys; nothing here checks them against
             * appoinments_count.
             */
            @SerializedName("today_appoinments_count")
            @Expose
            private String todayAppoinmentsCount;
            @SerializedName("upcoming_appoinments_count")
            @Expose
            private String upcomingAppoinmentsCount;

            public String getAppoinmentsCount() {
                return appoinmentsCount;
            }

            public DoctorDetails getDoctorDetails() {
                return doctorDetails;
            }

            public String getMyPatientsCount() {
                return myPatientsCount;
            }

            public String getTodayAppoinmentsCount() {
                return todayAppoinmentsCount;
            }

            public String getUpcomingAppoinmentsCount() {
                return upcomingAppoinmentsCount;
            }

            /**
             * Holds the doctor's display data: city and country as names, speciality and services
             * as single strings.
             */
            public static class DoctorDetails {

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
                @SerializedName("profileimage")
                @Expose
                private String profileimage;
                /**
                 * services is one string, not a list; any split into separate services is left to
                 * other code.
                 */
                @SerializedName("services")
                @Expose
                private String services;
                @SerializedName("speciality")
                @Expose
                private String speciality;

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

                public String getProfileimage() {
                    return profileimage;
                }

                public String getServices() {
                    return services;
                }

                public String getSpeciality() {
                    return speciality;
                }
            }
        }

        public static class Patients {

            /**
             * Same appoinments_count key as the doctors part, but read into a separate field of
             * this class.
             */
            @SerializedName("appoinments_count")
            @Expose
            private String appoinmentsCount;
            /**
             * billing_count, medical_count and prescriptions_count are strings like the others, so
             * a value such as "3" needs parsing before it can be added or compared.
             */
            @SerializedName("billing_count")
            @Expose
            private String billingCount;
            @SerializedName("medical_count")
            @Expose
            private String medicalCount;
            @SerializedName("patient_details")
            @Expose
            private PatientDetails patientDetails;
            @SerializedName("prescriptions_count")
            @Expose
            private String prescriptionsCount;

            public String getAppoinmentsCount() {
                return appoinmentsCount;
            }

            public String getBillingCount() {
                return billingCount;
            }

            public String getMedicalCount() {
                return medicalCount;
            }

            public PatientDetails getPatientDetails() {
                return patientDetails;
            }

            public String getPrescriptionsCount() {
                return prescriptionsCount;
            }

            /**
             * Patient display data with blood group and date of birth on top of the name, place
             * and image fields the doctor details share.
             */
            public static class PatientDetails {

                @SerializedName("blood_group")
                @Expose
                private String bloodGroup;
                @SerializedName("cityname")
                @Expose
                private String cityname;
                @SerializedName("countryname")
                @Expose
                private String countryname;
                /**
                 * dob is kept as the string sent; no date format or age computation is applied
                 * here.
                 */
                @SerializedName("dob")
                @Expose
                private String dob;
                @SerializedName("first_name")
                @Expose
                private String firstName;
                @SerializedName("last_name")
                @Expose
                private String lastName;
                /**
                 * profileimage, first_name and last_name use the same keys as in DoctorDetails,
                 * but the two classes are separate and not interchangeable.
                 */
                @SerializedName("profileimage")
                @Expose
                private String profileimage;

                public String getBloodGroup() {
                    return bloodGroup;
                }

                public String getCityname() {
                    return cityname;
                }

                public String getCountryname() {
                    return countryname;
                }

                public String getDob() {
                    return dob;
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
            }
        }
    }
}
