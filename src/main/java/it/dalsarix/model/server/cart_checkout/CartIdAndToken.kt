/*
 * Base model pairing a cart session id with its token, extended by Cart.
 */
package it.dalsarix.model.server.cart_checkout

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

open class CartIdAndToken(
        @SerializedName(value = "SessionID")
        val id: String?,
        @SerializedName(value = "Mac")
        val cartToken: String?) {

    override fun toString(): String {
        return "CartId: $id, CartToken: $cartToken"
    }

    /**
     * True only when both the id and the token are non-null and non-empty.
     */
    val isValid: Boolean get() = !TextUtils.isEmpty(id) && !TextUtils.isEmpty(cartToken)
}
