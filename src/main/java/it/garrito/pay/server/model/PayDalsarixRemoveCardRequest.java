package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the remove-card call: the session of the logged user and the card to remove.
 */
public class PayDalsarixRemoveCardRequest {

    @SerializedName("sessionId")
    @Expose
    private final String sessionId;
    @SerializedName("userToken")
    @Expose
    private final String userToken;
    @SerializedName("cardToken")
    @Expose
    private final String cardToken;

    public PayDalsarixRemoveCardRequest(String sessionId, String userToken, String cardToken) {
        this.sessionId = sessionId;
        this.userToken = userToken;
        this.cardToken = cardToken;
    }
}
