/*
 * Drives SignActivity, opened from Home's Account tab before each test, through two social
 * sign-ins under Robolectric, with the Backend rule serving the app's requests. The Facebook case
 * catches the login activity the Facebook SDK starts for a result and answers it with a token
 * built from the SDK's own request. It then fills in the consents dialog and checks both the
 * locally stored user and the session the backend holds. The Google case cancels the account
 * picker and expects an error dialog.
 */
package it.garrito.app.user;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.product.DetailsScreen.until;
import static it.garrito.app.user.SignScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;

/** Facebook sign-up through the consents dialog, and a Google sign-in that gets no account. */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInTest {
    /**
     * Gives each test its own backend; the Facebook test reads its users to check what the sign-up
     * stored.
     */
    @Rule public final Backend backend = new Backend();

    private SignActivity sign;

    @Before
    public void openSignIn() {
        var home = home();
        tab(home, R.id.bottom_bar_account);
        click(home, R.id.btn_sign_in);
        // signStarted builds SignActivity from the intent Home started when Sign in was tapped;
        // every test then works on this activity.
        sign = signStarted(App.nextStarted());
    }

    /** What the Facebook login activity hands back once Facebook granted the permissions asked. */
    private void facebookAnswers(String token) {
        // Takes the pending start-for-result that the SDK issued after the Facebook button was
        // tapped, so this must run after that tap.
        ShadowActivity.IntentForResult started = shadowOf(sign).getNextStartedActivityForResult();
        // Reads the SDK's own login request back out of that intent, so the token carries the same
        // application id and permissions the app asked for.
        LoginClient.Request request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        AccessToken granted = new AccessToken(token, request.getApplicationId(), "10001", request.getPermissions(),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // Delivers the token to SignActivity as a successful activity result, which the SDK then
        // handles as a completed login.
        shadowOf(sign).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, granted)));
    }

    @Test
    public void facebookNewcomerGivesConsentsAndIsSignedUp() {
        click(sign, R.id.fab_facebook);
        facebookAnswers("fb-token-ada");
        // Waits until the latest dialog has the register button, which tells the consents dialog
        // apart from any earlier dialog.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_register) != null);
        Dialog consents = ShadowDialog.getLatestDialog();
        ((CheckBox) consents.findViewById(R.id.checkBox_newsletter_marketing2)).setChecked(true);
        // Registers with the second newsletter box checked; the last assertion expects the backend
        // user's Newsletter detail to be true.
        App.tap(consents.findViewById(R.id.btn_register));
        until(sign::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        assertTrue(Shared.getUserEmail(context()).startsWith("facebook-"));
        // Looks the session up by the locally stored session id and token, so it passes only if
        // the app and the backend agree on the new account.
        assertTrue(backend.server.users.session(Shared.getUserData(context()).getSessionId(), Shared.getUserData(context()).getUserToken())
                .user().details.get("Newsletter").getAsBoolean());
    }

    @Test
    public void googleWithoutAnAccount() {
        click(sign, R.id.fab_google);
        // A cancelled Google result with no data stands for a device without an account, and the
        // sign-in error dialog must appear.
        shadowOf(sign).receiveResult(shadowOf(sign).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        untilDialog(context().getString(R.string.error_sign_in_google));
    }
}
