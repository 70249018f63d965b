// Stand-in for the reCAPTCHA Enterprise library (com.google.android.recaptcha:recaptcha), which the registry does not serve: there is no reCAPTCHA service here.
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;

/**
 * The client's tokens are not reCAPTCHA tokens: each one says that no reCAPTCHA service was
 * reached, so an assessment of it by the server can only fail. They are handed out (rather than
 * a failed task) because the app sends no sign-in request at all without a token.
 */
public final class Recaptcha {
    public static final String UNASSESSED_TOKEN_PREFIX = "recaptcha-unavailable:";

    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> fetchTaskClient(Application application, String siteKey) {
        return Tasks.forResult(action -> Tasks.forResult(UNASSESSED_TOKEN_PREFIX + action.getAction()));
    }
}
