/*
 * Request body for a password change, carrying the new password, the account email and a reCAPTCHA
 * model.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.SerializedName;

public class ModifyPassword {

    @SerializedName("Passwd")
    private final String password;

    @SerializedName("Email")
    private final String mail;

    /**
     * The only field that is not final, so a new reCAPTCHA result can be put in with setRecaptcha
     * without rebuilding the request.
     */
    @SerializedName("Recaptcha")
    private RecaptchaServerModel recaptcha;

    /**
     * Takes mail before password, the reverse of the field order.
     */
    public ModifyPassword(String mail, String password, RecaptchaServerModel recaptcha) {
        this.mail = mail;
        this.password = password;
        this.recaptcha = recaptcha;
    }

    public String getPassword() {
        return password;
    }

    public String getMail() {
        return mail;
    }

    public RecaptchaServerModel getRecaptcha() {
        return recaptcha;
    }

    public void setRecaptcha(RecaptchaServerModel recaptcha) {
        this.recaptcha = recaptcha;
    }

}
