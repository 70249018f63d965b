/*
 * Request body pairing a coupon code with the UserKey, and both fields can be reassigned.
 */
package it.dalsarix.model.server.coupon_pocket

import com.google.gson.annotations.SerializedName
import it.dalsarix.model.server.UserKey

class CouponRequest(
        @SerializedName("Coupon")
        var coupon: String,
        @SerializedName("UserKey")
        var userKey: UserKey
)
