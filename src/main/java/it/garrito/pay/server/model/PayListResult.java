package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pay response carrying a list; result stays null when the key is absent.
 */
public class PayListResult<T> extends PayBaseResult {

    @SerializedName("result")
    @Expose
    private List<T> result = null;

    public List<T> getResult() {
        return result;
    }
}
