/*
 * Checked exception that adds a top stack frame naming "Checkout" and the caller's method.
 */
package it.garrito.exceptions;

public class CheckoutGenericException extends CustomException {

    public CheckoutGenericException(String errorMessage, String methodName) {
        super(errorMessage, EXCEPTION_NAME, "Checkout", methodName);
    }

    /**
     * Keeps inner as the cause and still adds the same "Checkout" frame.
     */
    public CheckoutGenericException(String errorMessage, Throwable inner, String methodName) {
        super(errorMessage, inner, EXCEPTION_NAME, "Checkout", methodName);
    }

    private static final String EXCEPTION_NAME = "CheckoutGenericException";
}
