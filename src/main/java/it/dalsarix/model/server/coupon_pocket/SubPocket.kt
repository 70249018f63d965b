/*
 * Balance, expiration date and pocket id, which keep their defaults when the keys are absent.
 */
package it.dalsarix.model.server.coupon_pocket

import com.google.gson.annotations.SerializedName
import java.util.Date

class SubPocket {
    @SerializedName("Balance")
    var balance = 0f
    @SerializedName("ExpirationDate")
    var date: Date? = null
    @SerializedName("PocketID")
    var pocketId = 0
}
