package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request time (ISO 8601) and request id sent with wallet operations such as the top-up.
 */
public class PayBaseRequest {

    @SerializedName("reqTs")
    @Expose
    private final String reqTs;
    @SerializedName("reqId")
    @Expose
    private final String reqId;

    public PayBaseRequest(String reqTs, String reqId) {
        this.reqTs = reqTs;
        this.reqId = reqId;
    }
}
