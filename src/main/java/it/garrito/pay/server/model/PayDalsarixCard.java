package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Saved card. Serializable because it is passed as the "pay_extra_card" intent extra. cardNumber
 * is the masked number.
 */
public class PayDalsarixCard implements Serializable {

    @SerializedName("cardHolderName")
    @Expose
    private String cardHolderName;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("cardNumber")
    @Expose
    private String cardNumber;
    @SerializedName("cardToken")
    @Expose
    private String cardToken;

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getBrand() {
        return brand;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardToken() {
        return cardToken;
    }
}
