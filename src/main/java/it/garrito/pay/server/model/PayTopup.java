package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Top-up behind a wallet transaction; type is the raw PayTopupType value. Serializable because
 * PayWalletTransaction holds one.
 */
public class PayTopup implements Serializable {

    @SerializedName("type")
    @Expose
    private Integer type;

    public Integer getType() {
        return type;
    }
}
