package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Pay response carrying one object; result stays null when the key is absent.
 */
public class PayResult<T> extends PayBaseResult {

    @SerializedName("result")
    @Expose
    private T result;

    public T getResult() {
        return result;
    }
}
