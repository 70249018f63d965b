/*
 * A user's loyalty club status as sent by the server, mapped by Gson from capitalized JSON keys.
 * Every field is a boxed type or an object, so a key missing from the response leaves null, and
 * callers must check before unboxing. The class has an empty constructor and a full one, and every
 * field has a getter and a setter, so an instance can be filled by Gson or built and edited by
 * hand.
 */
package it.dalsarix.model.server.dalsarix_club;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class LoyaltyUserStatus {
    /**
     * Boolean rather than boolean, so an absent key stays null instead of reading as false; using
     * it directly in a condition would throw NullPointerException.
     */
    @SerializedName("IsLoyaltyMember")
    @Expose
    private Boolean isLoyaltyMember;

    /**
     * Nested object deserialized through LoyaltyTierDetails' own mappings; null when the key is
     * absent.
     */
    @SerializedName("CurrentTierDetails")
    @Expose
    private LoyaltyTierDetails currentTierDetails;

    /**
     * Amounts are plain Doubles with no currency or rounding applied here.
     */
    @SerializedName("CurrentSpending")
    @Expose
    private Double currentSpending;

    @SerializedName("SpendingForNextTier")
    @Expose
    private Double spendingForNextTier;

    /**
     * The Date fields are parsed with the date format configured on the Gson instance in use, and
     * a string it cannot parse makes deserialization fail.
     */
    @SerializedName("SpendingUpdatedTo")
    @Expose
    private Date spendingUpdatedTo;

    @SerializedName("CurrentCashbackReceived")
    @Expose
    private Double currentCashbackReceived;

    @SerializedName("NextTierUpdateDate")
    @Expose
    private Date nextTierUpdateDate;

    @SerializedName("CurrentPeriodStartDate")
    @Expose
    private Date currentPeriodStartDate;

    @SerializedName("CurrentPeriodEndDate")
    @Expose
    private Date currentPeriodEndDate;

    /**
     * Leaves every field null; Gson can use it to create the object before setting fields by
     * reflection.
     */
    public LoyaltyUserStatus() {
    }

    /**
     * Assigns each argument to the field of the same name without checks, so nulls pass straight
     * through.
     */
    public LoyaltyUserStatus(
            Boolean isLoyaltyMember,
            LoyaltyTierDetails currentTierDetails,
            Double currentSpending,
            Double spendingForNextTier,
            Date spendingUpdatedTo,
            Double currentCashbackReceived,
            Date nextTierUpdateDate,
            Date currentPeriodStartDate,
            Date currentPeriodEndDate
    ) {
        this.isLoyaltyMember        = isLoyaltyMember;
        this.currentTierDetails     = currentTierDetails;
        this.currentSpending        = currentSpending;
        this.spendingForNextTier    = spendingForNextTier;
        this.spendingUpdatedTo      = spendingUpdatedTo;
        this.currentCashbackReceived= currentCashbackReceived;
        this.nextTierUpdateDate     = nextTierUpdateDate;
        this.currentPeriodStartDate = currentPeriodStartDate;
        this.currentPeriodEndDate   = currentPeriodEndDate;
    }

    public Boolean getIsLoyaltyMember() { return isLoyaltyMember; }
    public void setIsLoyaltyMember(Boolean isLoyaltyMember) { this.isLoyaltyMember = isLoyaltyMember; }

    public LoyaltyTierDetails getCurrentTierDetails() { return currentTierDetails; }
    public void setCurrentTierDetails(LoyaltyTierDetails currentTierDetails) { this.currentTierDetails = currentTierDetails; }

    public Double getCurrentSpending() { return currentSpending; }
    public void setCurrentSpending(Double currentSpending) { this.currentSpending = currentSpending; }

    public Double getSpendingForNextTier() { return spendingForNextTier; }
    public void setSpendingForNextTier(Double spendingForNextTier) { this.spendingForNextTier = spendingForNextTier; }

    public Date getSpendingUpdatedTo() { return spendingUpdatedTo; }
    public void setSpendingUpdatedTo(Date spendingUpdatedTo) { this.spendingUpdatedTo = spendingUpdatedTo; }

    public Double getCurrentCashbackReceived() { return currentCashbackReceived; }
    public void setCurrentCashbackReceived(Double currentCashbackReceived) { this.currentCashbackReceived = currentCashbackReceived; }

    public Date getNextTierUpdateDate() { return nextTierUpdateDate; }
    public void setNextTierUpdateDate(Date nextTierUpdateDate) { this.nextTierUpdateDate = nextTierUpdateDate; }

    public Date getCurrentPeriodStartDate() { return currentPeriodStartDate; }
    public void setCurrentPeriodStartDate(Date currentPeriodStartDate) { this.currentPeriodStartDate = currentPeriodStartDate; }

    public Date getCurrentPeriodEndDate() { return currentPeriodEndDate; }
    public void setCurrentPeriodEndDate(Date currentPeriodEndDate) { this.currentPeriodEndDate = currentPeriodEndDate; }
}
