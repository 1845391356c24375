/*
 * Holds one schedule entry as Gson maps it from JSON. Each field is tied to a snake_case key by
 * @SerializedName, and @Expose includes the field when Gson is built to honour that annotation.
 * All seven values, times included, stay Strings, so nothing is parsed or range-checked here. A
 * key missing from the JSON leaves its field null.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleList {
    @SerializedName("session_id")
    @Expose
    private String sessionId;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * Start and end each arrive as a label and value pair of plain strings; nothing here checks
     * that a label matches its value or that start comes before end.
     */
    @SerializedName("start_time_label")
    @Expose
    private String startTimeLabel;
    @SerializedName("start_time_value")
    @Expose
    private String startTimeValue;
    @SerializedName("end_time_label")
    @Expose
    private String endTimeLabel;
    @SerializedName("end_time_value")
    @Expose
    private String endTimeValue;
    @SerializedName("slot")
    @Expose
    private String slot;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getStartTimeLabel() {
        return startTimeLabel;
    }

    public void setStartTimeLabel(String startTimeLabel) {
        this.startTimeLabel = startTimeLabel;
    }

    public String getStartTimeValue() {
        return startTimeValue;
    }

    public void setStartTimeValue(String startTimeValue) {
        this.startTimeValue = startTimeValue;
    }

    public String getEndTimeLabel() {
        return endTimeLabel;
    }

    public void setEndTimeLabel(String endTimeLabel) {
        this.endTimeLabel = endTimeLabel;
    }

    public String getEndTimeValue() {
        return endTimeValue;
    }

    public void setEndTimeValue(String endTimeValue) {
        this.endTimeValue = endTimeValue;
    }

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }
}
