/*
 * Gson request bodies for processing a checkout payment. The open base class holds the UserKey and
 * two optional card fields, and each nested subclass passes only what it needs to the base
 * constructor. Some subclasses also add their own serialized field: a 3DS flag, a phone number or
 * a nonce.
 */
package it.dalsarix.model.server.cart_checkout

import com.google.gson.annotations.SerializedName
import it.dalsarix.model.server.UserKey

open class ProcessGenericPaymentRequest(
    @SerializedName("CreditCardInfoRequest")
    val creditCardInfoRequest: String? = null,
    @SerializedName("CreditCardWalletRequest")
    val creditCardWalletRequest: CreditCardWalletRequest? = null,
    @SerializedName("UserKey")
    val userKey: UserKey
) {
    class CreditCardWalletRequest(
        @SerializedName("CreditCardSessionId")
        private val creditCardSessionId: String?,
    )

    /**
     * Wraps the card session id in a CreditCardWalletRequest and leaves creditCardInfoRequest at
     * null.
     */
    class ProcessCreditCardRequest(
        cardSessionId: String?,
        userKey: UserKey
    ) : ProcessGenericPaymentRequest(
        creditCardWalletRequest = CreditCardWalletRequest(cardSessionId) ,
        userKey = userKey
    ) {
        /**
         * Not a constructor parameter, so every card request carries true.
         */
        @SerializedName("Enable3ds")
        private val enable3ds: Boolean = true
    }

    class ProcessSatispayRequest(
        phoneNumber: String,
        userKey: UserKey
    ) : ProcessGenericPaymentRequest(
        userKey = userKey
    ) {
        // Italian country prefix is added when missing
        @SerializedName("PhoneNumber")
        private val phoneNumber: String = if (!phoneNumber.startsWith("+39")) {
            "+39$phoneNumber"
        } else {
            // For example, "3331234567" becomes "+393331234567", while "+393331234567" is kept
            // unchanged.
            phoneNumber
        }
    }


    /**
     * Sends only the UserKey and the Nonce.
     */
    class ProcessPayPalRequest(userKey: UserKey,
                               @SerializedName("Nonce")
                               private val nonce: String
    ) : ProcessGenericPaymentRequest(userKey = userKey)

    /**
     * Adds no field beyond the UserKey.
     */
    class ProcessScalapayRequest(
        userKey: UserKey,
    ) : ProcessGenericPaymentRequest(userKey = userKey)
}
