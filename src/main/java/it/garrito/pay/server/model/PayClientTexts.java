/*
 * Pairs a client title with its text for JSON.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayClientTexts {

    @SerializedName("clientText")
    @Expose
    private String clientText;
    @SerializedName("clientTitle")
    @Expose
    private String clientTitle;

    /**
     * This is the only constructor, so Gson creates decoded instances without calling it, and
     * checks added here would not run on decoded objects.
     */
    public PayClientTexts(String clientText, String clientTitle) {
        this.clientText = clientText;
        this.clientTitle = clientTitle;
    }

    public String getClientText() {
        return clientText;
    }

    public void setClientText(String clientText) {
        this.clientText = clientText;
    }

    public String getClientTitle() {
        return clientTitle;
    }

    public void setClientTitle(String clientTitle) {
        this.clientTitle = clientTitle;
    }

}
