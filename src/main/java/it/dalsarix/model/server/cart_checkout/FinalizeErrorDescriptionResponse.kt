/*
 * Gson model carrying the single error description of a finalize response.
 */
package it.dalsarix.model.server.cart_checkout

import com.google.gson.annotations.SerializedName

class FinalizeErrorDescriptionResponse(errorDescription: String) {
    @SerializedName("ErrorDesc")
    val errorDescription: String = errorDescription
}
