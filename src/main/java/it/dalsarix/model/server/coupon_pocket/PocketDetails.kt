/*
 * Gson-mapped pocket state. Its no-argument constructor sets defaults, so any key missing from the
 * JSON leaves 0, false or null.
 */
package it.dalsarix.model.server.coupon_pocket

import com.google.gson.annotations.SerializedName
import it.dalsarix.model.server.CouponResponse

class PocketDetails {
    /**
     * Stays null, not an empty list, when the response has no ActiveSubpockets key.
     */
    @SerializedName("ActiveSubpockets")
    var activeSubPockets: List<SubPocket>? = null
     @SerializedName("Balance")
    var balance = 0f
     @SerializedName("IsDisabled")
    var isDisabled = false
     @SerializedName("PocketId")
    var pocketId = 0
     @SerializedName("ResponseStatus")
    var responseStatus: CouponResponse? = null
     @SerializedName("Store")
    var store: String? = null
     @SerializedName("UserID")
    var userId: String? = null
}
