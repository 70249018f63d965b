/*
 * Base class for the app's checked exceptions: each constructor adds a frame built from the
 * exception, activity and method names in front of the trace that Throwable has already captured.
 * This runs after super, so the real frames follow the added one. For example, SignException("x",
 * "login") prints a top frame Account.login(SignException:0).
 */
package it.garrito.exceptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class CustomException extends Exception {

    CustomException(String errorMessage, String exceptionName, String activityName, String methodName) {
        super(errorMessage);

        setStackTraceElement(exceptionName, activityName, methodName);
    }

    CustomException(String errorMessage, Throwable inner, String exceptionName, String activityName, String methodName) {
        super(errorMessage, inner);

        setStackTraceElement(exceptionName, activityName, methodName);
    }

    // prepends a synthetic frame: activity as class, method as method, exception name as file
    private void setStackTraceElement(String exceptionName, String activityName, String methodName) {

        StackTraceElement element = new StackTraceElement(activityName, methodName, exceptionName, 0);
        List<StackTraceElement> elements = new ArrayList<>();
        elements.add(element);
        StackTraceElement[] passedElements = getStackTrace();
        elements.addAll(Arrays.asList(passedElements));
        setStackTrace(elements.toArray(new StackTraceElement[0]));

    }
}
