// Stand-in for the reCAPTCHA Enterprise library (com.google.android.recaptcha:recaptcha), which the registry does not serve.
package com.google.android.recaptcha;

/** The user action a token is asked for. */
public final class RecaptchaAction {
    public static final RecaptchaAction LOGIN = new RecaptchaAction("login");

    private final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }

    public static RecaptchaAction custom(String action) {
        return new RecaptchaAction(action);
    }

    public String getAction() {
        return action;
    }
}
