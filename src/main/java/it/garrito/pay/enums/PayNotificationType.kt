package it.garrito.pay.enums

/**
 * Notification types
 */
enum class PayNotificationType(var type: Int) {
    /**
     * UNDEFINED (-1) is the fallback that get returns for codes not listed here; it is not a
     * notification sent as such.
     */
    UNDEFINED(-1),

    /**
     * Received a money request
     */
    MONEY_REQUEST(0),

    /**
     * A money request was rejected by the user
     */
    MONEY_REQUEST_REJECT(1),

    /**
     * A money request was accepted by the user
     */
    MONEY_REQUEST_ACCEPT(2),

    /**
     * You've been paid by a user
     */
    MONEY_PAID_BY_USER(3),

    /**
     * A user started to follow your account
     */
    ACCOUNT_STARTED_FOLLOW(4),

    /**
     * A user liked a feed post
     */
    FEED_LIKE(5),

    /**
     * A user commented on a feed post
     */
    FEED_COMMENT(6),

    /**
     * A user likes your comments on a feed post
     */
    FEED_COMMENT_LIKE(7),

    /**
     *  Top-up completed successful
     */
    TOPUP_COINS_COMPLETED(8),

    /**
     *  Your phone-topup is successful
     */
    PHONE_TOPUP_COMPLETED(9),

    /**
     *  Your phone-topup is failed
     */
    PHONE_TOPUP_FAILED(10),

    /**
     *  Your bulletin payment is successful
     */
    BULLETIN_PAYMENT_COMPLETED(11),

    /**
     * Mav Rav bulletin is failed
     */
    MAV_RAV_FAILED(12),

    /**
     * Car tax payment is successful
     */
    CAR_TAX_PAYMENT_COMPLETED(13),

    /**
     * Car tax payment is failed
     */
    CAR_TAX_PAYMENT_FAILED(14),

    /**
     * Car tax payment is failed because of an amount error
     */
    CAR_TAX_PAYMENT_FAILED_AMOUNT_ERROR(15),

    /**
     * Bulletin payment is failed
     */
    BULLETIN_PAYMENT_FAILED(16),

    /**
     * Top-up is failed
     */
    TOPUP_COINS_FAILED(17),

    /**
     * Top-up is failed because the coupon is already used
     */
    TOPUP_COINS_FAILED_COUPON_ALREADY_USED(18),

    /**
     * Top-up is failed because the coupon is for someone else
     */
    TOPUP_COINS_FAILED_COUPON_IS_FOR_OTHER(19),

    /**
     * Top-up is failed because the coupon is not found
     */
    TOPUP_COINS_FAILED_COUPON_NOT_FOUND(20),

    /**
     * You've paid a user
     */
    MONEY_PAID_TO_USER(21),

    /**
     * Failed to pay a user
     */
    MONEY_PAIMENT_FAILED(22);

    companion object {
        /**
         * get the enum from the integer value
         *
         * @param value integer value
         * @return the enum or default value
         */
        @JvmStatic
        operator fun get(value: Int): PayNotificationType {
            // values() returns a fresh copy of the array on each call, so each lookup allocates
            // and then scans all 24 entries.
            for (item in values()) {
                if (value == item.type) {
                    return item
                }
            }
            // Unknown codes land here, for example get(23) returns UNDEFINED.
            return UNDEFINED
        }
    }
}
