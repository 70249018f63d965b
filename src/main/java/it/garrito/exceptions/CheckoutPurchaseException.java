/*
 * Checked exception whose added top stack frame names "Checkout" as the class and the method given
 * by the caller.
 */
package it.garrito.exceptions;

public class CheckoutPurchaseException extends CustomException {

    public CheckoutPurchaseException(String errorMessage, String methodName) {
        super(errorMessage, EXCEPTION_NAME, "Checkout", methodName);
    }

    private static final String EXCEPTION_NAME = "CheckoutPurchaseException";
}
