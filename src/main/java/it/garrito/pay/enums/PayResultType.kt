package it.garrito.pay.enums

/**
 * Pay results types
 */
enum class PayResultType {
    /**
     * Pending transaction
     */
    PENDING,

    /**
     * Completed successful
     */
    SUCCESS,

    /**
     * Failed to proceed
     */
    FAIL;
}
