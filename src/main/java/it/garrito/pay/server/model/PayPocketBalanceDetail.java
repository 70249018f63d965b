package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Part of the pocket balance expiring on one date; expiration is the raw server date text.
 */
public class PayPocketBalanceDetail implements java.io.Serializable {

    @SerializedName("expiration")
    @Expose
    private String expiration;
    @SerializedName("amount")
    @Expose
    private Double amount;

    public String getExpiration() {
        return expiration;
    }

    public Double getAmount() {
        return amount;
    }
}
