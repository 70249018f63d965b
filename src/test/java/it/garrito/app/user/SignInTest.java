/*
 * Covers email sign-in. The sign screen is reached by a signed-out user who selects the wishlist
 * tab, which makes Home start SignActivity. One test signs in, checks the stored login and then
 * returns the result to Home for its welcome message. The others check local field errors, a wrong
 * password and a stopped backend.
 */
package it.garrito.app.user;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.product.DetailsScreen.shown;
import static it.garrito.app.product.DetailsScreen.until;
import static it.garrito.app.user.SignScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.home.HomeActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;

/** Sign in with email and password, from the wishlist tab a signed-out user opens. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule public final Backend backend = new Backend();

    /**
     * Set in the setup method; started is kept so the sign result can be delivered back to Home
     * for the same request.
     */
    private HomeActivity home;
    private Intent started;
    private SignActivity sign;

    @Before
    public void openSignIn() {
        registered(backend);
        home = home();
        // With no user logged in, selecting the wishlist tab makes Home start the sign screen.
        tab(home, R.id.bottom_bar_wishlist);
        started = App.nextStarted();
        sign = signStarted(started);
    }

    /**
     * Types both fields and taps login; the last step idles the main looper.
     */
    private void signIn(String email, String password) {
        type(sign, R.id.met_email, email);
        type(sign, R.id.met_password, password);
        click(sign, R.id.btn_login);
    }

    @Test
    public void signsInAndHomeSaysSo() {
        signIn(EMAIL, PASSWORD);
        until(sign::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        assertTrue(Shared.isUserLogged(context()));
        assertEquals(EMAIL, Shared.getUserEmail(context()));
        // Delivering RESULT_OK for the original intent makes Home show the login message.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
        until(() -> shown(home).contains(context().getString(R.string.successful_login_message)));
    }

    @Test
    public void badInputsAndWrongPassword() {
        // Both fields fail local checks, so no request is made and the screen stays open.
        signIn("ada@", "");
        assertEquals(context().getString(R.string.dialog_not_valid_email), error(sign, R.id.met_email));
        assertEquals(context().getString(R.string.dialog_not_valid_password), error(sign, R.id.met_password));
        assertFalse(sign.isFinishing());

        // A well-formed email with the wrong password is rejected by the backend, and the user is
        // still not logged in.
        signIn(EMAIL, "wrong-password");
        untilDialog(context().getString(R.string.error_sign_in));
        assertFalse(Shared.isUserLogged(context()));
    }

    @Test
    public void offline() {
        // The backend is stopped before any request, so the sign-in fails on the connection.
        BackendServer.stop();
        signIn(EMAIL, PASSWORD);
        untilDialog(context().getString(R.string.error_connection));
    }
}
