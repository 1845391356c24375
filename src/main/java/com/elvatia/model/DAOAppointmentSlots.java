/*
 * Turns the JSON of a day's booking slots into a list of sessions, each with its start and end
 * times and a list of token slots. The data key here is a bare array, not an object, so getData
 * returns the list directly. Every JSON value is read as a string.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Response of postGetToken: the sessions of a day with their tokens. */
public class DAOAppointmentSlots extends BaseResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {

        /**
         * Session name and its start and end times stay as strings, with no time parsing in this
         * class.
         */
        @SerializedName("session")
        @Expose
        private String session;
        @SerializedName("session_end_time")
        @Expose
        private String sessionEndTime;
        @SerializedName("session_start_time")
        @Expose
        private String sessionStartTime;
        @SerializedName("token_details")
        @Expose
        private List<TokenDetail> tokenDetails;

        public String getSession() {
            return session;
        }

        public String getSessionEndTime() {
            return sessionEndTime;
        }

        public String getSessionStartTime() {
            return sessionStartTime;
        }

        public List<TokenDetail> getTokenDetails() {
            return tokenDetails;
        }
    }

    /** One token slot. selected is UI state only, not part of the JSON. */
    public static class TokenDetail {

        @SerializedName("token_end_time")
        @Expose
        private String tokenEndTime;
        /**
         * Token number is a string too, so ordering by it is lexical unless it is parsed: as text,
         * "10" sorts before "9".
         */
        @SerializedName("token_no")
        @Expose
        private String tokenNo;
        @SerializedName("token_session")
        @Expose
        private String tokenSession;
        @SerializedName("token_start_time")
        @Expose
        private String tokenStartTime;
        @SerializedName("token_type")
        @Expose
        private String tokenType;
        /**
         * Defaults to false on each token; setSelected is the way to mark the slot picked in the
         * UI.
         */
        private boolean selected;

        public String getTokenEndTime() {
            return tokenEndTime;
        }

        public String getTokenNo() {
            return tokenNo;
        }

        public String getTokenSession() {
            return tokenSession;
        }

        public String getTokenStartTime() {
            return tokenStartTime;
        }

        public String getTokenType() {
            return tokenType;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
