package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body with the id of the account to block or unblock.
 */
public class PayAccountId {

    @SerializedName("accountId")
    @Expose
    private final Long accountId;

    public PayAccountId(Long accountId) {
        this.accountId = accountId;
    }
}
