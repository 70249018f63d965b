package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a pay error response, read by errorBodyParse.
 */
public class PayErrorResponse {

    @SerializedName("resultCode")
    @Expose
    private long resultCode;

    public long getResultCode() {
        return resultCode;
    }
}
