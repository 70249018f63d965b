package it.garrito.pay.result;

/**
 * Result codes of the pay services, as read from the resultCode of an error body, plus the codes
 * the app gives to its own failures.
 */
public enum PayResultCode {
    AUTH_ERROR(1001),
    AUTH_INCORRECT_TOKEN_ERROR(1002),
    AUTH_TOKEN_GENERAL_ERROR(1003),
    DALSARIX_ERROR_REMOVE_CARD(2001),
    /**
     * No response, or a response whose code is unknown.
     */
    UNDEFINED_ERROR(-1);

    private final int code;

    PayResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * @return the constant with the given code, or UNDEFINED_ERROR
     */
    public static PayResultCode get(long code) {
        for (PayResultCode resultCode : values()) {
            if (resultCode.code == code) {
                return resultCode;
            }
        }
        return UNDEFINED_ERROR;
    }
}
