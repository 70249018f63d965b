/*
 * Checked exception whose added top stack frame names "Helpdesk" as the class and the method given
 * by the caller.
 */
package it.garrito.exceptions;

public class TicketingException extends CustomException {

    public TicketingException(String errorMessage, String methodName) {
        super(errorMessage, EXCEPTION_NAME, "Helpdesk", methodName);
    }

    private static final String EXCEPTION_NAME = "TicketingException";

}
