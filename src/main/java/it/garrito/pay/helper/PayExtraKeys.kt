/*
 * Collects the string keys used to name extras; each value is pay_extra_ followed by the
 * lower-cased rest of the constant's name, except the withdrawal key. Being const val, each string
 * is inlined at compile time into the code that uses it, so changing one needs that code rebuilt.
 */
package it.garrito.pay.helper

object PayExtraKeys {
    /**
     * Nothing here fixes the type of the value stored under a key, so the writer and the reader
     * must agree on it.
     */
    const val PAY_EXTRA_CARD_LIST_MODE: String = "pay_extra_card_list_mode"
    const val PAY_EXTRA_GROUP_MODE: String = "pay_extra_group_mode"
    const val PAY_EXTRA_REGISTER_MODE: String =
        "pay_extra_register_mode"

    const val PAY_EXTRA_CARD: String = "pay_extra_card"
    const val PAY_EXTRA_CARD_TOKEN: String =
        "pay_extra_card_token"
    const val PAY_EXTRA_PAYMENT_ID: String = "pay_extra_payment_id"
    const val PAY_EXTRA_RELOAD_AMOUNT_CODE: String =
        "pay_extra_reload_amount_code"
    const val PAY_EXTRA_MODIFY: String =
        "pay_extra_modify"
    const val PAY_EXTRA_ECOMMERCE_MOBILE: String = "pay_extra_ecommerce_mobile"
    const val PAY_EXTRA_FROM_POSTAL: String =
        "pay_extra_from_postal"
    const val PAY_EXTRA_FROM_CART: String =
        "pay_extra_from_cart"
    const val PAY_EXTRA_TRANSACTION: String =
        "pay_extra_transaction"
    const val PAY_EXTRA_NOTIFICATION: String =
        "pay_extra_notification"
    const val PAY_EXTRA_GROUP_PARTICIPANTS: String =
        "pay_extra_group_participants"

    /**
     * Differs from PAY_EXTRA_PAYMENT_ID only by its suffix, so the two keys name separate entries.
     */
    const val PAY_EXTRA_PAYMENT: String = "pay_extra_payment"

    const val PAY_EXTRA_USER_ACCOUNT: String = "pay_extra_user_account"
    const val PAY_EXTRA_CARD_NUMBER: String = "pay_extra_card_number"
    const val PAY_EXTRA_NUMBER: String = "pay_extra_number"
    const val PAY_EXTRA_MOBILE: String = "pay_extra_mobile"
    const val PAY_EXTRA_AMOUNT: String = "pay_extra_amount"

    const val PAY_EXTRA_COIN: String = "pay_extra_coin"
    const val PAY_EXTRA_OPERATOR: String =
        "pay_extra_operator"

    const val PAY_EXTRA_BULLETIN_NUMBER: String =
        "pay_extra_bulletin_number"
    const val PAY_EXTRA_POSTAL_CODE: String =
        "pay_extra_postal_code"

    const val PAY_EXTRA_POSTAL_TYPE: String =
        "pay_extra_postal_type"
    const val PAY_EXTRA_POSTAL_REASON: String =
        "pay_extra_postal_reason"
    const val PAY_EXTRA_POSTAL_PERSON: String =
        "pay_extra_postal_person"
    /**
     * Unlike its neighbours, this key starts with pay_extra_payer_ rather than pay_extra_postal_.
     */
    const val PAY_EXTRA_PAYER_POSTAL_PERSON: String =
        "pay_extra_payer_postal_person"
    const val PAY_EXTRA_POSTAL_VARIABLE_FIELDS: String =
        "pay_extra_postal_variable_fields"
    const val PAY_EXTRA_VEHICLE_TYPE: String =
        "pay_extra_vehicle_type"
    /**
     * Its text has a from segment that the name lacks, so a lookup by literal string must use
     * pay_extra_from_withdrawal_id.
     */
    const val PAY_EXTRA_WITHDRAWAL_ID: String =
        "pay_extra_from_withdrawal_id"
}
