package it.dalsarix.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Container di risultato generico
 * @param <T> tipo di dato conservato nel container
 */
public class GenericResponse<T> {

    /**
     * Only the static factories build instances. SUCCESS carries data and no error, ERROR carries
     * an error and no data, and LOADING carries neither.
     */
    private final GenericResponse.Status status;
    @Nullable
    private final T data;
    @Nullable
    private final ServerError serverError;
    /**
     * The only mutable field, and it starts false for every instance. It lets a consumer mark this
     * instance as handled so the same object can be skipped when it is delivered again.
     */
    private boolean valueAlreadyRead;

    /**
     * Stati della response
     */
    public enum Status {
        SUCCESS,
        ERROR,
        LOADING,
        WAITING
    }

    /**
     * Costruttore privato con stato
     * @param status stato
     * @param data dati
     * @param serverError error
     * @param successMessage success message
     */
    private GenericResponse(GenericResponse.Status status, @Nullable T data, @Nullable ServerError serverError, @Nullable String successMessage) {
        this.status = status;
        this.data = data;
        this.serverError = serverError;
        valueAlreadyRead = false;
    }

    /**
     * Costruisce un oggetto container con dato
     * @param data dato
     * @param successMessage success message
     * @param <T> type data
     * @return container
     */
    public static <T> GenericResponse<T> success(@NonNull T data, @Nullable String successMessage) {
        return new GenericResponse<>(Status.SUCCESS, data, null, successMessage);
    }

    /**
     * Error response
     * @param serverError server error associated
     * @param <T> type data
     * @return error
     */
    public static <T> GenericResponse<T> error(ServerError serverError) {
        // For ERROR, getData() returns null, so check getStatus() or getServerError() before
        // reading data.
        return new GenericResponse<>(Status.ERROR, null, serverError, null);
    }

    /**
     * Loading response
     * @param <T> type data
     * @return loading
     */
    public static <T> GenericResponse<T> loading() {
        return new GenericResponse<>(Status.LOADING, null, null, null);
    }

    /**
     * Ritorna lo status
     * @return status
     */
    public GenericResponse.Status getStatus() {
        return status;
    }

    /**
     * Ritorna il dato
     * @return data
     */
    @Nullable
    public T getData() {
        return data;
    }

    /**
     * Ritorna l'errore associato
     * @return server error
     */
    @Nullable
    public ServerError getServerError() {
        return serverError;
    }

    /**
     * Verifica se il valore è già stato letto
     * @return boolean
     */
    public boolean isValueAlreadyRead() {
        return valueAlreadyRead;
    }

    /**
     * Setta il valore come letto
     * @param valueAlreadyRead boolean
     */
    public void setValueAlreadyRead(boolean valueAlreadyRead) {
        this.valueAlreadyRead = valueAlreadyRead;
    }

}
