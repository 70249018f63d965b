/*
 * Checked exception whose added top stack frame names "Home" as the class and the method given by
 * the caller.
 */
package it.garrito.exceptions;

public class TrendException extends CustomException {

    public TrendException(String errorMessage, String methodName) {
        super(errorMessage, EXCEPTION_NAME, "Home", methodName);
    }

    private static final String EXCEPTION_NAME = "TrendException";
}
