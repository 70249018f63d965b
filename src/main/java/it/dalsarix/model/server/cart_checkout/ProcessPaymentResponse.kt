/*
 * Gson-mapped payment result with an ACS page, an order number and a redirect URL.
 */
package it.dalsarix.model.server.cart_checkout

import com.google.gson.annotations.SerializedName

class ProcessPaymentResponse(
    @SerializedName("AcsPage")
    val acsPage: String,

    @SerializedName("OrderNumber")
    val orderNumber: String,

    @SerializedName("RedirectURL")
    val redirectUrl: String
)
