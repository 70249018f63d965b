/*
 * Carries a payment's type, message, feed visibility and recipient list as one JSON body, set once
 * through the constructor.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.garrito.pay.enums.PayFeedVisibilityType;

import java.util.List;

public class PayPaymentRequest {

    @SerializedName("type")
    @Expose
    private final Integer type;
    @SerializedName("message")
    @Expose
    private final String message;
    /**
     * Not final, unlike the other fields, yet it has no setter; the caller's list is stored by
     * reference, so later changes to that list appear when the request is serialized.
     */
    @SerializedName("recipients")
    @Expose
    private List<PayPaymentRecipient> recipients;
    @SerializedName("feedVisibility")
    @Expose
    private final PayFeedVisibilityType feedVisibility;

    public PayPaymentRequest(Integer type, String message, List<PayPaymentRecipient> recipients,
                             PayFeedVisibilityType feedVisibility) {
        this.type = type;
        this.message = message;
        this.recipients = recipients;
        this.feedVisibility = feedVisibility;
    }

}
