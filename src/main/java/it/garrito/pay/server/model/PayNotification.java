/*
 * Gson holder for one notification, filled by reflection and read through getters. A field is null
 * when its key is missing.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Item of the notifications list. type is the raw PayNotificationType value.
 */
public class PayNotification {

    @SerializedName("addDate")
    @Expose
    private String addDate;
    @SerializedName("sourceAccount")
    @Expose
    private PayContactAccount sourceAccount;
    /**
     * Integer rather than int, so a missing type stays null instead of becoming 0.
     */
    @SerializedName("type")
    @Expose
    private Integer type;

    public String getAddDate() {
        return addDate;
    }

    public PayContactAccount getSourceAccount() {
        return sourceAccount;
    }

    public Integer getType() {
        return type;
    }
}
