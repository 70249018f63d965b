/*
 * Covers deleting the account through the two-step deletion screen: tick the checkbox, proceed,
 * pick a reason and confirm a dialog. The success test checks that Home is started with
 * account_delete, that the user is logged out locally and that the backend no longer knows the
 * user. It also waits for the user's pay token to appear in the backend's payLoggedOut record. The
 * offline test runs the same steps against a stopped backend and expects an error toast while the
 * user stays logged in.
 */
package it.garrito.app.user;

import static it.garrito.app.product.DetailsScreen.*;
import static it.garrito.app.user.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.home.HomeActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.pay.PayScreen;
import it.garrito.pay.helper.PayShared;
import stubs.backend.BackendServer;
import stubs.backend.Users;

/** Delete the account (DeleteInitiationFragment, DeleteConfirmationFragment, DELETE user, Home with account_delete). */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {

    @Rule public final Backend backend = new Backend();

    /** Ticks the checkbox, proceeds, picks a reason and confirms the dialog. */
    private static AccountDeletionActivity confirmDeletion() {
        // Built from a plain intent rather than from a tap, because the test only needs the
        // deletion screen itself.
        AccountDeletionActivity a = next(AccountDeletionActivity.class, new Intent(context(), AccountDeletionActivity.class));
        // The fragment's views appear asynchronously, so the test waits for the checkbox before
        // touching it.
        until(() -> view(a, R.id.ckb_delete_account) != null);
        // Proceed stays hidden until the checkbox is ticked.
        assertFalse(visible(a, R.id.btn_proceed));
        App.tap(view(a, R.id.ckb_delete_account));
        App.tap(view(a, R.id.btn_proceed));
        until(() -> view(a, R.id.btn_confirm) != null);
        // Confirm stays disabled until a reason is chosen, which is why a reason is tapped next.
        assertFalse(view(a, R.id.btn_confirm).isEnabled());
        App.tap(view(a, R.id.rdb_products));
        App.tap(view(a, R.id.btn_confirm));
        assertEquals(a.getString(R.string.delete_dialog_confirm_content), dialogMessage());
        confirmDialog();
        return a;
    }

    @Test
    public void deletesTheAccountAndLogsOut() {
        PayScreen.payUser(backend); // signed in, with a pay token that the pay stand-in issued
        UserKey key = Shared.getUserData(context());
        // The user record is captured before deletion because its email is needed for the login
        // attempt afterwards.
        Users.User user = backend.server.users.session(key.getSessionId(), key.getUserToken()).user();
        // Dropping the 7-character 'Bearer ' prefix leaves the bare token, which is the form kept
        // in payLoggedOut.
        String payToken = PayShared.getAuthData(context()).substring("Bearer ".length());
        confirmDeletion();
        Intent home = App.nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("account_delete", false));
        // Launching Home with the delete intent runs its account_delete handling, after which the
        // login is gone.
        Robolectric.buildActivity(HomeActivity.class, home).setup();
        assertFalse(Shared.isUserLogged(context()));
        JsonObject login = new JsonObject();
        login.addProperty("Email", user.email);
        login.addProperty("Password", "password1");
        login.addProperty("ValidateType", "login");
        assertThrows(RuntimeException.class, () -> backend.server.users.login(login)); // no such user any more
        // The pay logout is asynchronous, so the test waits for the token rather than asserting it
        // at once.
        until(() -> backend.server.users.payLoggedOut.contains(payToken));
    }

    @Test
    public void noConnectionShowsTheError() {
        signIn(backend);
        // Stopped before the flow starts; the steps before the final dialog run locally, so only
        // the delete request fails.
        BackendServer.stop();
        confirmDeletion();
        // The failure is matched by the literal toast text rather than by a string resource.
        until(() -> "Erroreback".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Shared.isUserLogged(context()));
    }
}
