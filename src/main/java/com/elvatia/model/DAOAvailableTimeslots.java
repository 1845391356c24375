/*
 * Maps the available time slots response: a data object wrapping a schedule_list array of label
 * and value string pairs.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Response of postAvailableSlots: the times a session can start or end at. */
public class DAOAvailableTimeslots extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null if the data object has no schedule_list key.
         */
        @SerializedName("schedule_list")
        @Expose
        private List<ScheduleList> scheduleList;

        public List<ScheduleList> getScheduleList() {
            return scheduleList;
        }
    }

    public static class ScheduleList {

        /**
         * Both strings are kept as received; no check ties label to value.
         */
        @SerializedName("label")
        @Expose
        private String label;
        @SerializedName("value")
        @Expose
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
