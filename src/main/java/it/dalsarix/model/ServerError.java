package it.dalsarix.model;

import java.io.IOException;

/**
 * Classe per la gestione di errori dal server
 */

public class ServerError {

    /**
     * Each constructor sets only some fields, and the rest keep their defaults. For example, the
     * Throwable constructors leave errorCode at 0 and errorMessage at null.
     */
    private int errorCode;
    private String errorMessage;
    private String serverCallName;
    private String errorExtraString;
    private Throwable throwable;

    /** Costruttore con Error code e message. */
    public ServerError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** Costruttore con Throwable */
    public ServerError(Throwable throwable) {
        this.throwable = throwable;
    }

    /** Costruttore con error code, message, extra string e call name */
    public ServerError(int errorCode, String errorMessage, String errorExtraString, String serverCallName) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorExtraString = errorExtraString;
        this.serverCallName = serverCallName;
    }

    /** Costruttore con error code, message e call name */
    public ServerError(int errorCode, String errorMessage, String serverCallName) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.serverCallName = serverCallName;
    }

    /** Costruttore con Throwable and server call name */
    public ServerError(Throwable throwable, String serverCallName) {
        this.throwable = throwable;
        this.serverCallName = serverCallName;
    }

    /** Enumerazione per tipi errori */
    public enum ServerErrorType {
        NOT_FOUND,
        SESSION_FAULT,
        CONNECTION,
        GENERIC,
        SPECIFIC_ERROR
    }

    /**
     * Ritorna il codice d'errore
     * @return errore
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Ritorna Throwable dell'errore
     * @return throwable
     */
    public Throwable getThrowable() {
        return throwable;
    }

    /**
     * Ritorna il messaggio d'errore
     * @return messaggio
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Ritorna l'errore extra string
     * @return errore extra string
     */
    public String getErrorExtraString(){return errorExtraString;}

    /**
     * Ritorna la descrizione dell'errore
     * @return descrizione
     */
    public String getErrorDescription() {
        // With code 500 and a throwable whose message is "timeout" this gives "CODE: 500
        // \nTHROWABLE: timeout". An error built from a Throwable shows "CODE: 0".
        return "CODE: " + errorCode + (throwable != null ? " \nTHROWABLE: " + throwable.getMessage() : "");
    }

    /**
     * Ritorna il tipo di errore
     * @return tipo errore
     */
    public ServerErrorType getServerErrorType() {
        // The order matters: a 401, 404 or 200 code wins even when the throwable is an
        // IOException. A 200 code is classed as SPECIFIC_ERROR, not as success. The IOException
        // test also matches subclasses.
        if (errorCode == 401) {
            return ServerErrorType.SESSION_FAULT;
        } else if (errorCode == 404) {
            return ServerErrorType.NOT_FOUND;
        } else if (errorCode == 200) {
            return ServerErrorType.SPECIFIC_ERROR;
        } else if (throwable instanceof IOException) {
            return ServerErrorType.CONNECTION;
        } else
            return ServerErrorType.GENERIC;
    }

    /**
     * Ritorna call name
     * @return call name
     */
    public String getServerCallName() {
        return serverCallName;
    }

}
