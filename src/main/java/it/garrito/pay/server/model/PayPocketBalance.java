/*
 * Gson model of one pocket's balance on top of the shared base result type: a pocket id, an
 * amount, a disabled flag and a list of detail entries, all open to Java serialization.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayPocketBalance extends PayDalsarixBaseResult implements java.io.Serializable {

    @SerializedName("pocketId")
    @Expose
    private Integer pocketId;
    /**
     * Boxed Double, so a response without "amount" leaves it null rather than zero.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    /**
     * Boxed Boolean: when "disabled" is absent it stays null, and unboxing getDisabled() straight
     * into a boolean would then throw a NullPointerException.
     */
    @SerializedName("disabled")
    @Expose
    private Boolean disabled;
    @SerializedName("details")
    @Expose
    private List<PayPocketBalanceDetail> details = null;

    public Integer getPocketId() {
        return pocketId;
    }

    public void setPocketId(Integer pocketId) {
        this.pocketId = pocketId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }

    public List<PayPocketBalanceDetail> getDetails() {
        return details;
    }

    public void setDetails(List<PayPocketBalanceDetail> details) {
        this.details = details;
    }

}
