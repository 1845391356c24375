/*
 * Maps the payment summary the server works out for an appointment, with or without a coupon.
 * Every amount, rate and percentage comes as a string, so each must be parsed before any
 * arithmetic or number formatting.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Response of postCalAmount and postCheckCoupon: the amounts to pay. */
public class DAOCalculateApnt extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Two currency fields, currency and currency_code, kept separately as the server sends
         * them.
         */
        @SerializedName("currency")
        @Expose
        private String currency;
        @SerializedName("currency_code")
        @Expose
        private String currencyCode;
        /**
         * discount and percentage are separate keys; nothing here checks that one follows from the
         * other.
         */
        @SerializedName("discount")
        @Expose
        private String discount;
        @SerializedName("hourly_rate")
        @Expose
        private String hourlyRate;
        @SerializedName("percentage")
        @Expose
        private String percentage;
        @SerializedName("tax_amount")
        @Expose
        private String taxAmount;
        @SerializedName("total_amount")
        @Expose
        private String totalAmount;
        /**
         * The JSON key is spelled transcation_charge, and the annotation must keep that spelling
         * for the field to be filled.
         */
        @SerializedName("transcation_charge")
        @Expose
        private String transcationCharge;

        public String getCurrency() {
            return currency;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getDiscount() {
            return discount;
        }

        public String getHourlyRate() {
            return hourlyRate;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getTaxAmount() {
            return taxAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTranscationCharge() {
            return transcationCharge;
        }
    }
}
