/*
 * Checked exception whose added top stack frame names "Account" as the class and the method given
 * by the caller.
 */
package it.garrito.exceptions;

public class SignException extends CustomException {

    public SignException(String errorMessage, String methodName) {
        super(errorMessage, EXCEPTION_NAME, "Account", methodName);
    }

    private static final String EXCEPTION_NAME = "SignException";

}
