/*
 * Request body that sends the given token under the "deviceToken" key, with "sandbox" fixed to
 * false by its final inline initializer.
 */
package it.garrito.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateDeviceTokenRequest {

    @SerializedName("deviceToken")
    @Expose
    private final String fcm;
    @SerializedName("sandbox")
    @Expose
    private final Boolean sandbox = false;

    public UpdateDeviceTokenRequest(final String fcm) {
        this.fcm = fcm;
    }
}
