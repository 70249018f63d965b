/*
 * Drives the change-password screen under Robolectric against the backend that the Backend rule
 * provides, with view lookup, waiting and sign-in coming from DetailsScreen and AccountSteps. One
 * test signs in, opens the screen from the Account tab, saves a new password and then checks the
 * result code, the stored session and that the backend accepts the new password. The other test
 * checks the two field errors and then a wrong current password, which only the backend can
 * detect.
 */
package it.garrito.app.user;

import static it.garrito.app.product.DetailsScreen.*;
import static it.garrito.app.user.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.home.HomeActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;

/** Change the password (reCAPTCHA, login with the old one, reCAPTCHA, PUT login/{SessionId}). */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    /**
     * JUnit builds a fresh rule for each test, so every test starts from its own backend state.
     */
    @Rule public final Backend backend = new Backend();

    /**
     * Sets all three fields before tapping save, so each call replaces any text left by an earlier
     * call, and validation runs on that tap.
     */
    private static void fill(Activity a, String current, String fresh, String confirmation) {
        ((EditText) view(a, R.id.met_current_password)).setText(current);
        ((EditText) view(a, R.id.met_new_password)).setText(fresh);
        ((EditText) view(a, R.id.met_confirm_new_password)).setText(confirmation);
        App.tap(view(a, R.id.btn_save_password));
    }

    @Test
    public void changesThePasswordAndKeepsTheNewSession() {
        signIn(backend);
        UserKey before = Shared.getUserData(context());
        HomeActivity home = accountTab();
        clickText(home, home.getString(R.string.lbl_modify_password));
        // The intent is kept so that the result can later be delivered to Home for this same
        // request.
        Intent started = App.nextStarted();
        ModifyPasswordActivity a = next(ModifyPasswordActivity.class, started);
        fill(a, "password1", "new-password", "new-password");
        // Saving is asynchronous, so the test waits until the activity finishes before it checks
        // the result.
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // A successful change leaves a different session id in Shared than the one saved before.
        assertNotEquals(before.getSessionId(), Shared.getUserData(context()).getSessionId());
        JsonObject login = new JsonObject();
        login.addProperty("Email", "ada@shop.example");
        login.addProperty("Password", "new-password");
        login.addProperty("ValidateType", "login");
        backend.server.users.login(login); // the new password opens a session

        // Delivering RESULT_OK to Home for the original intent is what makes Home show the success
        // message.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
        until(() -> shown(home).contains(home.getString(R.string.edit_password_success_message)));
    }

    @Test
    public void checksTheNewPasswordAndTheOldOne() {
        signIn(backend);
        ModifyPasswordActivity a = next(ModifyPasswordActivity.class, ModifyPasswordActivity.getIntent(context()));
        // 'short' fails the length check locally, and the error appears on the new-password field.
        fill(a, "password1", "short", "short");
        assertEquals(a.getString(R.string.dialog_password_too_short), ((EditText) view(a, R.id.met_new_password)).getError());
        // With a long enough new password but a different confirmation, the error moves to the
        // confirm field.
        fill(a, "password1", "new-password", "other-password");
        assertEquals(a.getString(R.string.dialog_not_valid_confirm_password), ((EditText) view(a, R.id.met_confirm_new_password)).getError());
        // Once both new fields are valid, only the backend can reject the wrong current password,
        // so its message arrives later and must be awaited.
        fill(a, "wrong-password", "new-password", "new-password");
        until(() -> shown(a).contains(a.getString(R.string.old_password_incorrect)));
    }
}
