/*
 * Request bodies that finish a payment. Every variant serializes the UserKey. The credit-card
 * subclass adds fixed card options, and the PayPal subclass adds a nonce.
 */
package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName

open class FinalizerGenericPaymentRequest(@SerializedName("UserKey") val userKey: UserKey) {

    class FinalizerCreditCardRequest(userKey: UserKey) :
        FinalizerGenericPaymentRequest(userKey) {

        /**
         * Always serialized with SaveOnWallet set to false, and no constructor argument can change
         * it.
         */
        @SerializedName("CreditCardInfoRequest")
        private val creditCardInfoRequest =
            CreditCardInfoRequest(
                false
            )

        /**
         * Sends the constant 0 as No3dsRecall on every card request.
         */
        @SerializedName("No3dsRecall")
        private val no3dsRecall = 0

    }

    class FinalizerPayPalRequest(
        userKey: UserKey,

        @SerializedName("Nonce") private val nonce: String
    ) :
        FinalizerGenericPaymentRequest(userKey)

    /**
     * Private, so only the card request builds one. Gson still serializes its private field.
     */
    private class CreditCardInfoRequest(@SerializedName("SaveOnWallet") private val saveOnWallet: Boolean)

}
