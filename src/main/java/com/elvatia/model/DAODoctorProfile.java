/*
 * Maps a doctor's full profile: a flat DoctorDetails object plus lists of awards, education,
 * experience, memberships, registrations and reviews. Reviews and the details are static nested
 * classes filled from JSON, while the five editable row types are inner classes with setters, so
 * rows can be created and changed in code and serialized back with the same keys. A few
 * DoctorDetails fields also have setters, so the fee, price type, services, speciality and
 * specialization can be changed in place before sending.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of postDoctorProfile and postDoctorProfileDetail. The profile settings screen edits it
 * in place and sends the five lists back as JSON arrays.
 */
public class DAODoctorProfile extends BaseResponse {

    /**
     * Stays null if data is absent; every list below may likewise be null when its key is missing.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * awards, education, experience, memberships and registrations each come as an array of
         * small objects; reviews is the only list whose rows have no setters.
         */
        @SerializedName("awards")
        @Expose
        private List<Award> awards;
        /**
         * doctor_details is a single object, not an array, holding every flat field of the
         * profile.
         */
        @SerializedName("doctor_details")
        @Expose
        private DoctorDetails doctorDetails;
        @SerializedName("education")
        @Expose
        private List<Education> education;
        @SerializedName("experience")
        @Expose
        private List<Experience> experience;
        @SerializedName("memberships")
        @Expose
        private List<Membership> memberships;
        @SerializedName("registrations")
        @Expose
        private List<Registration> registrations;
        /**
         * Reviews are read-only here: Review is a static class with only getters.
         */
        @SerializedName("reviews")
        @Expose
        private List<Review> reviews;

        /**
         * Returns the list field itself, not a copy, so adding or editing rows through it changes
         * this profile directly.
         */
        public List<Award> getAwards() {
            return awards;
        }

        public DoctorDetails getDoctorDetails() {
            return doctorDetails;
        }

        public List<Education> getEducation() {
            return education;
        }

        public List<Experience> getExperience() {
            return experience;
        }

        public List<Membership> getMemberships() {
            return memberships;
        }

        public List<Registration> getRegistrations() {
            return registrations;
        }

        public List<Review> getReviews() {
            return reviews;
        }

        /**
         * Static nested, so it needs no outer DAODoctorProfile to exist; all its fields are
         * strings, ids and amounts included.
         */
        public static class DoctorDetails {

            @SerializedName("address1")
            @Expose
            private String address1;
            @SerializedName("address2")
            @Expose
            private String address2;
            /**
             * amount is a string with a setter, so an edited fee is stored as text, e.g. "500",
             * with no numeric check.
             */
            @SerializedName("amount")
            @Expose
            private String amount;
            /**
             * biography is a single free-text string with no setter.
             */
            @SerializedName("biography")
            @Expose
            private String biography;
            @SerializedName("blood_group")
            @Expose
            private String bloodGroup;
            /**
             * city and cityname are separate keys, likewise country and countryname and state and
             * statename; each pair is read as sent, with nothing here keeping them consistent.
             */
            @SerializedName("city")
            @Expose
            private String city;
            @SerializedName("cityname")
            @Expose
            private String cityname;
            /**
             * clinic, clinic_name and clinic_address are three separate keys read independently.
             */
            @SerializedName("clinic")
            @Expose
            private String clinic;
            @SerializedName("clinic_address")
            @Expose
            private String clinicAddress;
            @SerializedName("clinic_name")
            @Expose
            private String clinicName;
            @SerializedName("country")
            @Expose
            private String country;
            @SerializedName("countryname")
            @Expose
            private String countryname;
            @SerializedName("currency")
            @Expose
            private String currency;
            /**
             * dob is a string with no setter, read as sent.
             */
            @SerializedName("dob")
            @Expose
            private String dob;
            /**
             * email and mobileno come with the profile and have no setters here.
             */
            @SerializedName("email")
            @Expose
            private String email;
            /**
             * first_name and last_name are kept apart; no full-name field is present.
             */
            @SerializedName("first_name")
            @Expose
            private String firstName;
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
             * online is a string, not a boolean, so any test on it compares text.
             */
            @SerializedName("online")
            @Expose
            private String online;
            @SerializedName("postal_code")
            @Expose
            private String postalCode;
            /**
             * price_type pairs with amount; both have setters and are changed independently, so
             * nothing here stops a price type being set without an amount.
             */
            @SerializedName("price_type")
            @Expose
            private String priceType;
            /**
             * profileimage is a string with no setter; a new image is not set through this model.
             */
            @SerializedName("profileimage")
            @Expose
            private String profileimage;
            /**
             * Both ratings are strings and have no setters, so they change only through a new
             * parse.
             */
            @SerializedName("rating_count")
            @Expose
            private String ratingCount;
            @SerializedName("rating_value")
            @Expose
            private String ratingValue;
            /**
             * Field is registerNo but the getter is getRegister_no; Gson reads the key register_no
             * through the annotation regardless of the getter name.
             */
            @SerializedName("register_no")
            @Expose
            private String registerNo;
            @SerializedName("services")
            @Expose
            private String services;
            /**
             * speciality and specialization are two distinct keys, each with its own setter;
             * setting one leaves the other untouched.
             */
            @SerializedName("speciality")
            @Expose
            private String speciality;
            @SerializedName("specialization")
            @Expose
            private String specialization;
            @SerializedName("state")
            @Expose
            private String state;
            @SerializedName("statename")
            @Expose
            private String statename;
            /**
             * userid is a string id with no setter, so it keeps the value from the parse.
             */
            @SerializedName("userid")
            @Expose
            private String userid;

            public String getAddress1() {
                return address1;
            }

            public String getAddress2() {
                return address2;
            }

            public String getAmount() {
                return amount;
            }

            /**
             * Overwrites the parsed fee in place; the old value is not kept.
             */
            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getBiography() {
                return biography;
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

            public String getClinic() {
                return clinic;
            }

            public String getClinicAddress() {
                return clinicAddress;
            }

            public String getClinicName() {
                return clinicName;
            }

            public String getCountry() {
                return country;
            }

            public String getCountryname() {
                return countryname;
            }

            public String getCurrency() {
                return currency;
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

            public String getOnline() {
                return online;
            }

            public String getPostalCode() {
                return postalCode;
            }

            public String getPriceType() {
                return priceType;
            }

            public void setPriceType(String priceType) {
                this.priceType = priceType;
            }

            public String getProfileimage() {
                return profileimage;
            }

            public String getRatingCount() {
                return ratingCount;
            }

            public String getRatingValue() {
                return ratingValue;
            }

            public String getRegister_no() {
                return registerNo;
            }

            public String getServices() {
                return services;
            }

            public void setServices(String services) {
                this.services = services;
            }

            public String getSpeciality() {
                return speciality;
            }

            public void setSpeciality(String speciality) {
                this.speciality = speciality;
            }

            public String getSpecialization() {
                return specialization;
            }

            public void setSpecialization(String specialization) {
                this.specialization = specialization;
            }

            public String getState() {
                return state;
            }

            public String getStatename() {
                return statename;
            }

            public String getUserid() {
                return userid;
            }
        }
    }

    /**
     * Inner classes from here to Registration: the settings screen creates rows with
     * daoDoctorProfile.new Award() and so on.
     */
    public class Award {

        /**
         * Each row repeats the key awards inside the awards list, next to awards_year.
         */
        @SerializedName("awards")
        @Expose
        private String awards;
        /**
         * Year stays a string with no range or format check.
         */
        @SerializedName("awards_year")
        @Expose
        private String awardsYear;

        public String getAwards() {
            return awards;
        }

        public void setAwards(String awards) {
            this.awards = awards;
        }

        public String getAwardsYear() {
            return awardsYear;
        }

        public void setAwardsYear(String awardsYear) {
            this.awardsYear = awardsYear;
        }
    }

    /**
     * Each of its three fields has a setter, so a new row starts with all three null and is filled
     * one field at a time.
     */
    public class Education {

        @SerializedName("degree")
        @Expose
        private String degree;
        @SerializedName("institute")
        @Expose
        private String institute;
        /**
         * year_of_completion is a string, not a number.
         */
        @SerializedName("year_of_completion")
        @Expose
        private String yearOfCompletion;

        public String getDegree() {
            return degree;
        }

        public void setDegree(String degree) {
            this.degree = degree;
        }

        public String getInstitute() {
            return institute;
        }

        public void setInstitute(String institute) {
            this.institute = institute;
        }

        public String getYearOfCompletion() {
            return yearOfCompletion;
        }

        public void setYearOfCompletion(String yearOfCompletion) {
            this.yearOfCompletion = yearOfCompletion;
        }
    }

    /**
     * Four settable strings; from and to are plain text, so nothing here checks that from comes
     * before to.
     */
    public class Experience {

        @SerializedName("designation")
        @Expose
        private String designation;
        @SerializedName("from")
        @Expose
        private String from;
        @SerializedName("hospital_name")
        @Expose
        private String hospitalName;
        @SerializedName("to")
        @Expose
        private String to;

        public String getDesignation() {
            return designation;
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getTo() {
            return to;
        }

        public void setTo(String to) {
            this.to = to;
        }
    }

    /**
     * One settable string per row, under the key memberships that also names the list.
     */
    public class Membership {

        @SerializedName("memberships")
        @Expose
        private String memberships;

        public String getMemberships() {
            return memberships;
        }

        public void setMemberships(String memberships) {
            this.memberships = memberships;
        }
    }

    /**
     * Pairs a registration string with its year, both settable and unchecked.
     */
    public class Registration {

        @SerializedName("registrations")
        @Expose
        private String registrations;
        @SerializedName("registrations_year")
        @Expose
        private String registrationsYear;

        public String getRegistrations() {
            return registrations;
        }

        public void setRegistrations(String registrations) {
            this.registrations = registrations;
        }

        /**
         * Getter and setter use the name registrations_year while the field is registrationsYear;
         * the annotation alone decides the JSON key.
         */
        public String getRegistrations_year() {
            return registrationsYear;
        }

        public void setRegistrations_year(String registrationsYear) {
            this.registrationsYear = registrationsYear;
        }
    }

    /**
     * Static nested and getter-only, unlike the five row classes above, so parsed reviews cannot
     * be altered through this class.
     */
    public static class Review {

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
        /**
         * rating is a string, so a value like "4" must be parsed before any comparison or sum.
         */
        @SerializedName("rating")
        @Expose
        private String rating;
        /**
         * review holds the text, separate from the reviewer's first and last name and image.
         */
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
