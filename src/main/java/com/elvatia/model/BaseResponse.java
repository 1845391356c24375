package com.elvatia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common body of every API response: the response_header object with the status code and message.
 */
public class BaseResponse {

    @SerializedName("response_header")
    @Expose
    private ResponseHeader responseHeader;

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }
}
