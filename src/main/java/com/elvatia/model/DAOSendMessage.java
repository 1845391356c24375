/*
 * Carries the server's reply to a sent chat message: Gson reads the "data" object into Data, whose
 * filename and type come from the JSON keys of the same names.
 */
package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Response of postSendChat: the stored attachment name and message type. */
public class DAOSendMessage extends BaseResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("filename")
        @Expose
        private String filename;
        @SerializedName("type")
        @Expose
        private String type;

        public String getFilename() {
            return filename;
        }

        public String getType() {
            return type;
        }
    }
}
