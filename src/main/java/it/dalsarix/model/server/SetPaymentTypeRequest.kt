package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName

/**
 * Class with request set payment type fields
 * **id:**
 * * Primary key to request server in set payment type
 *
 * **Payment_data:**
 * * Option value to request server for the payment type */
class SetPaymentTypeRequest(id : Int , paymentData : String) {

    @SerializedName("Id")
    var id = 0

    /**
     * Private so callers go through getPaymentData and setPaymentData, while Gson still reads the
     * field directly under the PaymentData key.
     */
    @SerializedName("PaymentData")
    private var paymentData: String


    /**
     * Init object with all data
     * @param id primary key
     * @param paymentData option string
     */
    init {
        // Runs after the field initializer, so id ends up as the constructor value rather than 0.
        this.id = id
        this.paymentData = paymentData
    }


    /**
     * @return payment option data
     */
    fun getPaymentData(): String {
        return paymentData
    }


    /**
     * Set option payment type data
     * @param paymentData option string
     */
    fun setPaymentData(paymentData: String) {
        this.paymentData = paymentData
    }

}
