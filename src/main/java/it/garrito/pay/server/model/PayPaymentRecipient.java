/*
 * Describes one payment recipient as JSON: the account id, the amount, the device timestamp, and
 * the device and receiver signatures.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayPaymentRecipient {

    @SerializedName("accountId")
    @Expose
    private final Long accountId;
    @SerializedName("amount")
    @Expose
    private final Double amount;
    @SerializedName("deviceTimestamp")
    @Expose
    private final String deviceTimestamp;
    @SerializedName("deviceSignature")
    @Expose
    private final String deviceSignature;
    @SerializedName("receiverSignature")
    @Expose
    private final String receiverSignature;

    /**
     * Every field is final and has no getter, so the values set here can be read back only through
     * serialization.
     */
    public PayPaymentRecipient(Long accountId, Double amount, String deviceTimestamp,
                               String deviceSignature, String receiverSignature) {
        this.accountId = accountId;
        this.amount = amount;
        this.deviceTimestamp = deviceTimestamp;
        this.deviceSignature = deviceSignature;
        this.receiverSignature = receiverSignature;
    }

}
