/*
 * Gson-mapped coupon check result with validity and expiry flags, a value with a percentage flag,
 * promotion details and usage info. The JSON key "Is" maps to isApplied, and ExpireDate is read
 * into a java.sql.Date.
 */
package it.dalsarix.model.server.coupon_pocket

import com.google.gson.annotations.SerializedName
import java.sql.Date

class Coupon(
    @SerializedName("Is")
    val isApplied: Boolean,
    @SerializedName("Motivation")
    private val motivation: String?,
    @SerializedName("Coupon")
    val coupon: String,
    @SerializedName("IsValid")
    val isValid: Boolean,
    @SerializedName("IsExpired")
    val isExpired: Boolean,
    @SerializedName("Value")
    val value: Int,
    @SerializedName("ExpireDate")
    val expiredDate: Date,
    @SerializedName("PromotionName")
    val promotionName: String,
    @SerializedName("PromotionType")
    val promotionType: String,
    @SerializedName("IsPercentuale")
    val isPercentage: Boolean,
    @SerializedName("IsPocket")
    val isPocket: Boolean,
    @SerializedName("UsageInfo")
    val usageInfo: String,
) {
    /**
     * Maps a missing Motivation to an empty string, so callers never receive null.
     */
    fun getMotivation(): String {
        return motivation ?: ""
    }
}
