/*
 * Maps the reply to an outgoing call request: data holds a session id, an API key and a token, all
 * strings, that arrive together in one object.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Response of postOutgoingCall: the call session to join. */
public class DAOOutgoingCall extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Every getter returns null for a key the server left out, so callers should check all three
     * before joining.
     */
    public static class Data {

        @SerializedName("session_id")
        @Expose
        private String sessionId;
        @SerializedName("tokbox_api_key")
        @Expose
        private String tokboxApiKey;
        @SerializedName("token")
        @Expose
        private String token;

        public String getSessionId() {
            return sessionId;
        }

        public String getTokboxApiKey() {
            return tokboxApiKey;
        }

        public String getToken() {
            return token;
        }
    }
}
