/*
 * Request body holding a single name, fixed at construction and serialized by Gson under "name".
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayUpdateNameRequest {

    @SerializedName("name")
    @Expose
    private final String name;

    public PayUpdateNameRequest(final String name) {
        this.name = name;
    }

}
