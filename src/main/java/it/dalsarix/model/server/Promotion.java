/*
 * Carries a promotion's coupon, discount, isPercentage flag, text and usableDevice, filled by Gson
 * from capitalised JSON keys. No constructor is declared, so Gson and callers use the implicit
 * no-arg one, and every field starts null.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Promotion {
    @Expose
    @SerializedName("Coupon")
    private String coupon;

    @Expose
    @SerializedName("Discount")
    private Double discount;

    @Expose
    @SerializedName("IsPercentage")
    private Boolean isPercentage;

    @Expose
    @SerializedName("Text")
    private String text;

    @Expose
    @SerializedName("UsableDevice")
    private String usableDevice;

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    /**
     * Returns a Boolean that is null when IsPercentage was absent, so a plain if
     * (promo.getIsPercentage()) would throw NullPointerException. Nothing here applies discount,
     * so combining it with this flag is left to callers.
     */
    public Boolean getIsPercentage() {
        return isPercentage;
    }

    public void setIsPercentage(Boolean isPercentage) {
        this.isPercentage = isPercentage;
    }

    public String getUsableDevice() {
        return usableDevice;
    }

    public void setUsableDevice(String usableDevice) {
        this.usableDevice = usableDevice;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

}
