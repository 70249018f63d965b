package it.garrito.pay.enums

import com.google.gson.annotations.SerializedName

/**
 * Transaction types
 */
enum class PayTransactionType(var type: Int) {
    UNDEFINED(-1),

    /**
     * From a person to another
     */
    @SerializedName("0")
    P2P(0),

    /**
     * Top-up credits
     */
    @SerializedName("1")
    TOPUP(1),

    /**
     * Recharge sim balance
     */
    @SerializedName("2")
    PHONE_TOPUP(2),

    /**
     * Pay bank bulletin
     */
    @SerializedName("3")
    BULLETIN_PAYMENT(3),

    /**
     * Pay Car Tax bulletin
     */
    @SerializedName("4")
    CAR_TAX_PAYMENT(4);

    companion object {
        /**
         * get the enum from the integer value
         *
         * @return the enum or default value
         */
        operator fun get(v: Int): PayTransactionType {
            for (item in values()) {
                if (v == item.type) {
                    return item
                }
            }
            // Codes outside 0..4 end here, for example get(7) returns UNDEFINED.
            return UNDEFINED
        }
    }
}
