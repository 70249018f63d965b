/*
 * Holds one phone top-up record decoded from JSON: its id, the amount, the mobile number, and the
 * brand and reload amount as code and name pairs. It is Serializable, and all of its fields are
 * boxed numbers or Strings, so Java serialization of an instance needs nothing else.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayPhoneTopup implements Serializable {

    @SerializedName("id")
    @Expose
    private Long id;
    /**
     * As a Double, a JSON value such as 10 or 10.5 decodes directly, whereas PayMobileTopupRequest
     * sends its amount as a String.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * Integer codes mean that a JSON number outside the int range makes Gson throw during decoding
     * instead of wrapping around.
     */
    @SerializedName("brandCode")
    @Expose
    private Integer brandCode;
    @SerializedName("reloadAmountCode")
    @Expose
    private Integer reloadAmountCode;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("reloadAmountName")
    @Expose
    private String reloadAmountName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(Integer brandCode) {
        this.brandCode = brandCode;
    }

    public Integer getReloadAmountCode() {
        return reloadAmountCode;
    }

    public void setReloadAmountCode(Integer reloadAmountCode) {
        this.reloadAmountCode = reloadAmountCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getReloadAmountName() {
        return reloadAmountName;
    }

    public void setReloadAmountName(String reloadAmountName) {
        this.reloadAmountName = reloadAmountName;
    }
}
