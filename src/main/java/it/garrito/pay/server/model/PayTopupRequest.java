/*
 * Outgoing top-up request that adds an amount, a card token, an optional coupon code and a top-up
 * type to the user and device ids handed to the base request, for Gson to serialize.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.garrito.pay.enums.PayTopupType;

public class PayTopupRequest extends PayBaseRequest {

    @SerializedName("amount")
    @Expose
    private final Double amount;
    @SerializedName("cardToken")
    @Expose
    private final String cardToken;
    /**
     * The only non-final field, because the constructor without a coupon never assigns it and it
     * stays null.
     */
    @SerializedName("couponCode")
    @Expose
    private String couponCode;
    @SerializedName("type")
    @Expose
    private final PayTopupType type;

    /**
     * Versione con <code>couponCode</code>
     */
    public PayTopupRequest(String userId, String deviceId, Double amount,
                           String cardToken, String couponCode,
                           PayTopupType type) {
        super(userId, deviceId);
        this.amount = amount;
        this.cardToken = cardToken;
        this.couponCode = couponCode;
        this.type = type;
    }

    /**
     * Versione senza <code>couponCode</code>
     */
    public PayTopupRequest(String userId, String deviceId, Double amount,
                           String cardToken, PayTopupType type) {
        // couponCode stays null here, and Gson in its default setup omits null fields, so no
        // "couponCode" key is sent unless the Gson instance is set to serialize nulls.
        super(userId, deviceId);
        this.amount = amount;
        this.cardToken = cardToken;
        this.type = type;
    }


}
