/*
 * Request body for one page of the wallet transactions list. The filters are fixed at
 * construction, and offset and limit are the only mutable fields, so paging changes just those two
 * between calls.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filters of the wallet transactions list. Dates are "yyyy-MM-dd"; offset and limit are set by the
 * repository for each page.
 */
public class PayWalletTransactionsRequest {

    @SerializedName("reqTs")
    @Expose
    private final String reqTs;
    @SerializedName("publicKey")
    @Expose
    private final String publicKey;
    @SerializedName("startDate")
    @Expose
    private final String startDate;
    @SerializedName("endDate")
    @Expose
    private final String endDate;
    @SerializedName("search")
    @Expose
    private final String search;
    /**
     * Boxed, so both stay null until their setters run.
     */
    @SerializedName("offset")
    @Expose
    private Integer offset;
    @SerializedName("limit")
    @Expose
    private Integer limit;

    public PayWalletTransactionsRequest(String reqTs, String publicKey, String startDate,
                                        String endDate, String search) {
        this.reqTs = reqTs;
        this.publicKey = publicKey;
        this.startDate = startDate;
        this.endDate = endDate;
        this.search = search;
    }

    /**
     * No range check: negative or null values are sent as given.
     */
    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
