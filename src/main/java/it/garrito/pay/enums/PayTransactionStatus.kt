package it.garrito.pay.enums

import com.google.gson.annotations.SerializedName

/**
 * A transaction status
 */
enum class PayTransactionStatus(var type: Int) {
    UNDEFINED(-1),

    /**
     * When it's not validated or confirmed from a user
     */
    @SerializedName("0")
    PROCESSING(0),

    /**
     * Waiting for a confirm or decline from the payer
     */
    @SerializedName("1")
    PENDING(1),

    /**
     * Confirmed from the payer and the balances are already transfered
     */
    @SerializedName("2")
    COMPLETED(2),

    /**
     * Declined by the payer
     */
    @SerializedName("3")
    REJECTED(3),

    /**
     * Failed because of some processing error or not formatted data input
     */
    @SerializedName("4")
    FAILED(4);

    companion object {
        /**
         * get the enum from the integer value
         *
         * @return the enum or default value
         */
        operator fun get(v: Int): PayTransactionStatus {
            for (item in values()) {
                if (v == item.type) {
                    return item
                }
            }
            // Codes outside 0..4 end here, for example get(5) returns UNDEFINED.
            return UNDEFINED
        }
    }
}
