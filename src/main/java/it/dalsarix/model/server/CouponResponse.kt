/*
 * Gson-mapped coupon result made of an HTTP status code and an optional error text.
 */
package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName

class CouponResponse(
    @SerializedName("HttpStatusCode") val httpStatusCode: Int,

    @SerializedName("ErrorDescription") private val rawErrorDescription: String?
) {
    /**
     * Turns a missing ErrorDescription into an empty string, so callers never get null.
     */
    val errorDescription: String
        get() = rawErrorDescription ?: ""
}
