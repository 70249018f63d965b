/*
 * Checked exception whose added top stack frame names "Cart" as the class and the method given by
 * the caller.
 */
package it.garrito.exceptions;

public class CartException extends CustomException {

    public CartException(String errorMessage, String methodName) {
        super(errorMessage, EXCEPTION_NAME, "Cart", methodName);
    }

    private static final String EXCEPTION_NAME = "CartException";

}
