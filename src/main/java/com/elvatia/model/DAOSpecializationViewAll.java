/*
 * Reads one page of specializations from JSON. Data holds the current and next page numbers plus a
 * list of SpecializationList entries, each with an id, a name and an image path. Gson fills the
 * private fields by reflection through the SerializedName keys, so only getters exist.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Response of postViewAllSpecialization. */
public class DAOSpecializationViewAll extends BaseResponse {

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
        /**
         * Defaults to 0 when next_page is absent from the JSON.
         */
        @SerializedName("next_page")
        @Expose
        private int nextPage;
        @SerializedName("specialization_list")
        @Expose
        private List<SpecializationList> specializationList;

        public String getCurrentPage() {
            return currentPage;
        }

        public int getNextPage() {
            return nextPage;
        }

        public List<SpecializationList> getSpecializationList() {
            return specializationList;
        }
    }

    public static class SpecializationList {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("specialization")
        @Expose
        private String specialization;
        /**
         * Returned exactly as sent; nothing here joins it to a server address.
         */
        @SerializedName("specialization_img")
        @Expose
        private String specializationImg;

        public String getId() {
            return id;
        }

        public String getSpecialization() {
            return specialization;
        }

        public String getSpecializationImg() {
            return specializationImg;
        }
    }
}
