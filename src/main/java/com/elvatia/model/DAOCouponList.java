/*
 * Maps the list of offers: a data object with a coupon_list array, each coupon giving its code,
 * description, validity, value and a specialization name and image.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Response of getCouponList. */
public class DAOCouponList extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null when coupon_list is absent.
         */
        @SerializedName("coupon_list")
        @Expose
        private List<CouponList> couponList;

        public List<CouponList> getCouponList() {
            return couponList;
        }
    }

    public static class CouponList {

        /**
         * Kept exactly as received, with case and spacing untouched by this class.
         */
        @SerializedName("coupon_code")
        @Expose
        private String couponCode;
        @SerializedName("coupon_description")
        @Expose
        private String couponDescription;
        /**
         * Validity and value stay strings; no date or number parsing happens here.
         */
        @SerializedName("coupon_validity")
        @Expose
        private String couponValidity;
        @SerializedName("coupon_value")
        @Expose
        private String couponValue;
        /**
         * specialization and specialization_image come per coupon, not once per list.
         */
        @SerializedName("specialization")
        @Expose
        private String specialization;
        @SerializedName("specialization_image")
        @Expose
        private String specializationImage;

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponDescription() {
            return couponDescription;
        }

        public String getCouponValidity() {
            return couponValidity;
        }

        public String getCouponValue() {
            return couponValue;
        }

        public String getSpecialization() {
            return specialization;
        }

        public String getSpecializationImage() {
            return specializationImage;
        }
    }
}
