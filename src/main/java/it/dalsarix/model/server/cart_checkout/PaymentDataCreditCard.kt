/*
 * Gson model of credit card payment data, with each field mapped to its server key.
 */
package it.dalsarix.model.server.cart_checkout

import com.google.gson.annotations.SerializedName

class PaymentDataCreditCard(maskedPan: String, brand: String, creditCardSession: String, cardHolder: String?) {
    @SerializedName("MaskedPan")
    var maskedPan: String = maskedPan
        get() = field

    @SerializedName("Brand")
    var brand: String = brand
        get() = field

    @SerializedName("CreditCardSession")
    var creditCardSession: String = creditCardSession
        get() = field

    /**
     * A null holder reads as an empty string, while the setter can still store null.
     */
    @SerializedName("CardHolder")
    var cardHolder: String? = cardHolder
        get() = if (field != null) field else ""

}
