// Stand-in for the reCAPTCHA Enterprise library (com.google.android.recaptcha:recaptcha), which the registry does not serve.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

/**
 * Client obtained from Recaptcha.fetchTaskClient.
 */
public interface RecaptchaTasksClient {
    /** A token for the action, to be assessed by the app's server. */
    Task<String> executeTask(RecaptchaAction action);
}
