package it.garrito.pay.enums

import com.google.gson.annotations.SerializedName

enum class PayTopupType(var type: Int) {
    /**
     * Top-up with a card
     */
    @SerializedName("0")
    CARD(0),

    /**
     * Top-up with a coupon
     */
    @SerializedName("1")
    COUPON(1);

    companion object {
        /**
         * get the enum from the integer value
         *
         * @return the enum or default value
         */
        operator fun get(v: Int): PayTopupType {
            for (item in values()) {
                if (v == item.type) {
                    return item
                }
            }
            // An unknown code returns CARD, the same as a real 0, so callers cannot spot bad input
            // here.
            return CARD
        }
    }
}
