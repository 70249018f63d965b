/*
 * Request body that Gson serializes as an Amount, stored as a Float, plus the UserKey.
 */
package it.dalsarix.model.server.coupon_pocket

import com.google.gson.annotations.SerializedName
import it.dalsarix.model.server.UserKey

class AssignPocketRequest(
    @SerializedName("Amount")
    val amount: Float,
    @SerializedName("UserKey")
    val userKey: UserKey
)
