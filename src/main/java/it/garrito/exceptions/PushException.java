/*
 * Checked exception whose added stack frame uses an activity name given by the caller instead of a
 * fixed one.
 */
package it.garrito.exceptions;

public class PushException extends CustomException {

    public PushException(String errorMessage, String activityName, String methodName) {
        super(errorMessage, EXCEPTION_NAME, activityName, methodName);
    }

    /**
     * Same frame as the first constructor, and inner is kept as the cause.
     */
    public PushException(String errorMessage, String activityName, String methodName, Throwable inner) {
        super(errorMessage, inner, EXCEPTION_NAME, activityName, methodName);
    }

    private static final String EXCEPTION_NAME = "PushException";

}
