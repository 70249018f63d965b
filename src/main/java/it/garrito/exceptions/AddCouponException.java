/*
 * Checked exception whose added top stack frame names "Pocket" as the class and the method given
 * by the caller.
 */
package it.garrito.exceptions;

public class AddCouponException extends CustomException {

    public AddCouponException(String errorMessage, String methodName) {
        super(errorMessage, EXCEPTION_NAME, "Pocket", methodName);
    }

    private static final String EXCEPTION_NAME = "AddCouponException";

}
