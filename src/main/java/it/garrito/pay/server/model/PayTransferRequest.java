/*
 * Outgoing transfer request that pairs a payment id with a device timestamp and two signature
 * strings. All four are given to the constructor and serialized by Gson under the annotated keys.
 * Unlike the other requests here it has no base class, and every field stays mutable through
 * setters.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayTransferRequest {

    @SerializedName("deviceSignature")
    @Expose
    private String deviceSignature;
    /**
     * The timestamp travels as a String, so its format is whatever the caller passes in.
     */
    @SerializedName("deviceTimestamp")
    @Expose
    private String deviceTimestamp;
    @SerializedName("receiverSignature")
    @Expose
    private String receiverSignature;
    @SerializedName("paymentId")
    @Expose
    private Long paymentId;

    /**
     * Parameter order differs from field order: payment id, timestamp, device signature, then
     * receiver signature; swapping the two signature strings would still compile but send each
     * under the other's key.
     */
    public PayTransferRequest(Long paymentId, String deviceTimestamp, String deviceSignature, String receiverSignature) {
        this.paymentId = paymentId;
        this.deviceTimestamp = deviceTimestamp;
        this.deviceSignature = deviceSignature;
        this.receiverSignature = receiverSignature;
    }

    public Long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }

    public String getDeviceTimestamp() {
        return deviceTimestamp;
    }

    public void setDeviceTimestamp(String deviceTimestamp) {
        this.deviceTimestamp = deviceTimestamp;
    }

    public String getDeviceSignature() {
        return deviceSignature;
    }

    public void setDeviceSignature(String deviceSignature) {
        this.deviceSignature = deviceSignature;
    }

    public String getReceiverSignature() {
        return receiverSignature;
    }

    public void setReceiverSignature(String receiverSignature) {
        this.receiverSignature = receiverSignature;
    }


}
