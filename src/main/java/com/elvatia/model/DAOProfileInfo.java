/*
 * Maps the server's JSON list of label/value pairs into itemList objects under Data, which Gson
 * fills by reflection through the SerializedName keys.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of postProfileReq: a list of label/value choices (countries, states, cities,
 * specialities). The screens also build items themselves.
 */
public class DAOProfileInfo extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null when the response has no item_list key.
         */
        @SerializedName("item_list")
        @Expose
        private List<itemList> itemList;

        public List<itemList> getItemList() {
            return itemList;
        }
    }

    public static class itemList {

        @SerializedName("label")
        @Expose
        private String label;
        @SerializedName("value")
        @Expose
        private String value;

        public String getLabel() {
            return label;
        }

        /**
         * The only setter, so a screen can change an item's shown label while its value stays as
         * the server sent it.
         */
        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }
    }
}
