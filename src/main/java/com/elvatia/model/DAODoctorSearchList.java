package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Response of postSearchDoctors. */
public class DAODoctorSearchList extends BaseResponse {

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

    public static class DoctorList {

        @SerializedName("amount")
        @Expose
        private String amount;
        @SerializedName("cityname")
        @Expose
        private String cityname;
        @SerializedName("countryname")
        @Expose
        private String countryname;
        @SerializedName("currency")
        @Expose
        private String currency;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("is_favourite")
        @Expose
        private String isFavourite;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("price_type")
        @Expose
        private String priceType;
        @SerializedName("profileimage")
        @Expose
        private String profileimage;
        @SerializedName("rating_count")
        @Expose
        private String ratingCount;
        @SerializedName("rating_value")
        @Expose
        private String ratingValue;
        @SerializedName("services")
        @Expose
        private String services;
        @SerializedName("slot_type")
        @Expose
        private String slotType;
        @SerializedName("speciality")
        @Expose
        private String speciality;
        @SerializedName("specialization_img")
        @Expose
        private String specializationImg;
        @SerializedName("username")
        @Expose
        private String username;

        public String getAmount() {
            return amount;
        }

        public String getCityname() {
            return cityname;
        }

        public String getCountryname() {
            return countryname;
        }

        public String getCurrency() {
            return currency;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getId() {
            return id;
        }

        public String getIs_favourite() {
            return isFavourite;
        }

        public String getLastName() {
            return lastName;
        }

        public String getPriceType() {
            return priceType;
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

        public String getServices() {
            return services;
        }

        public String getSlotType() {
            return slotType;
        }

        public String getSpeciality() {
            return speciality;
        }

        public String getSpecializationImg() {
            return specializationImg;
        }

        public String getUsername() {
            return username;
        }
    }
}
