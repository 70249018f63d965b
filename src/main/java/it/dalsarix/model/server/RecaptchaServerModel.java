/*
 * Wraps one EventRecaptcha so that Gson writes it under the lowercase key event, the object
 * RecoverPasswordModel places under its Recaptcha key.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecaptchaServerModel {
    @Expose
    @SerializedName("event")
    private EventRecaptcha event;

    public RecaptchaServerModel(EventRecaptcha event) {
        this.event = event;
    }

    public EventRecaptcha getEvent() {
        return event;
    }

    public void setEvent(EventRecaptcha event) {
        this.event = event;
    }
}
