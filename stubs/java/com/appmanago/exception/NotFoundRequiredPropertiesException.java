// Stand-in for the APPmanago (SALESmanago) mobile SDK, which no registry serves.
package com.appmanago.exception;

/** Thrown by AmMonitor.initLibrary when the SDK's required properties are missing. */
public class NotFoundRequiredPropertiesException extends Exception {
    public NotFoundRequiredPropertiesException(String message) {
        super(message);
    }
}
