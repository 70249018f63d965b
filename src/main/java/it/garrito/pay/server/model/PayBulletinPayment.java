/*
 * Gson data holder for the bulletin of a wallet transaction. Fields are filled from the annotated
 * JSON keys and read only through getters.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.garrito.pay.enums.PayPostalType;

import java.io.Serializable;

/**
 * Bulletin paid by a wallet transaction. Serializable because PayWalletTransaction holds one.
 */
public class PayBulletinPayment implements Serializable {

    /**
     * Gson maps the JSON value to a PayPostalType constant and leaves the field null when no
     * constant matches.
     */
    @SerializedName("bulletinType")
    @Expose
    private PayPostalType bulletinType;
    @SerializedName("bulletinNumber")
    @Expose
    private String bulletinNumber;
    @SerializedName("numberCC")
    @Expose
    private String numberCC;

    public PayPostalType getBulletinType() {
        return bulletinType;
    }

    public String getBulletinNumber() {
        return bulletinNumber;
    }

    public String getNumberCC() {
        return numberCC;
    }
}
