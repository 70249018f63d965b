/*
 * Pairs an email with a RecaptchaServerModel; with Gson it serialises as {"Email": email,
 * "Recaptcha": {"event": ...}}. The only constructor takes both values, and neither is checked for
 * null.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecoverPasswordModel {
    @SerializedName("Email")
    @Expose
    private String email;

    @SerializedName("Recaptcha")
    @Expose
    private RecaptchaServerModel recaptcha;

    public RecaptchaServerModel getRecaptcha() {
        return recaptcha;
    }

    public void setRecaptcha(RecaptchaServerModel recaptcha) {
        this.recaptcha = recaptcha;
    }


    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public RecoverPasswordModel(String email, RecaptchaServerModel recaptcha) {
        this.email = email;
        this.recaptcha = recaptcha;
    }
}
