package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Response of postSessionSlots: the sessions of one day. */
public class DAOSessionSlots extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /** already_day is a JSON array of day ids, sent as a string. */
    public static class Data {

        @SerializedName("already_day")
        @Expose
        private String alreadyDay;
        @SerializedName("schedule_list")
        @Expose
        private List<ScheduleList> scheduleList;
        @SerializedName("slot")
        @Expose
        private String slot;

        public String getAlreadyDay() {
            return alreadyDay;
        }

        public List<ScheduleList> getScheduleList() {
            return scheduleList;
        }

        public String getSlot() {
            return slot;
        }
    }

    /**
     * One session, with the same keys as the saved model.ScheduleList. A new one has empty time
     * values and no labels until times are picked.
     */
    public static class ScheduleList extends com.elvatia.model.ScheduleList {
        public ScheduleList() {
            setStartTimeValue("");
            setEndTimeValue("");
        }
    }
}
