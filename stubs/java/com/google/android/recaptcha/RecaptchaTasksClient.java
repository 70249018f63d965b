// Stand-in for the reCAPTCHA Enterprise library (com.google.android.recaptcha:recaptcha), which the registry does not serve.
package com.google.android.recaptcha;

/**
 * Client obtained from Recaptcha.fetchTaskClient; the data layer only stores it.
 */
public interface RecaptchaTasksClient {
}
