/*
 * Carries the JSON body of a mobile top-up. It holds the amount, the brand and reload amount as
 * code and name pairs, the card token, the mobile number, and whether to save a template. All
 * values come in through the single constructor, and every field except saveTemplate can be
 * changed later through setters.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayMobileTopupRequest {

    /**
     * A String here, unlike the Double amount in PayPhoneTopup, so it is sent as a JSON string,
     * for example "10" rather than 10.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * These codes are Long, while PayPhoneTopup decodes the same keys into Integer, so a code
     * above 2147483647 fits here but would fail to decode there.
     */
    @SerializedName("brandCode")
    @Expose
    private Long brandCode;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("cardToken")
    @Expose
    private String cardToken;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("reloadAmountCode")
    @Expose
    private Long reloadAmountCode;
    @SerializedName("reloadAmountName")
    @Expose
    private String reloadAmountName;
    /**
     * Final, with no getter or setter, so it is fixed at construction and shows only in the
     * serialized JSON; a null value is left out under Gson defaults.
     */
    @SerializedName("saveTemplate")
    @Expose
    private final Boolean saveTemplate;

    public PayMobileTopupRequest(String amount, Long brandCode, String brandName, String cardToken,
                                 String mobileNumber, Long reloadAmountCode,
                                 String reloadAmountName, Boolean saveTemplate) {
        this.amount = amount;
        this.brandCode = brandCode;
        this.brandName = brandName;
        this.cardToken = cardToken;
        this.mobileNumber = mobileNumber;
        this.reloadAmountCode = reloadAmountCode;
        this.reloadAmountName = reloadAmountName;
        this.saveTemplate = saveTemplate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Long getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(Long brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Long getReloadAmountCode() {
        return reloadAmountCode;
    }

    public void setReloadAmountCode(Long reloadAmountCode) {
        this.reloadAmountCode = reloadAmountCode;
    }

    public String getReloadAmountName() {
        return reloadAmountName;
    }

    public void setReloadAmountName(String reloadAmountName) {
        this.reloadAmountName = reloadAmountName;
    }

}
