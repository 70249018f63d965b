/*
 * Covers the forgotten-password dialog on the sign-in screen. The setup registers a user, opens
 * Home and reaches the sign screen through the Account tab. The tests type into the dialog and
 * wait for the resulting message, counting sent reset mails through a counter the backend keeps
 * per user.
 */
package it.garrito.app.user;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.user.SignScreen.*;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;
import stubs.backend.Users;

/** Recover a forgotten password from the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    @Rule public final Backend backend = new Backend();

    private Users.User user;
    private SignActivity sign;

    @Before
    public void openSignIn() {
        user = registered(backend);
        var home = home();
        tab(home, R.id.bottom_bar_account);
        click(home, R.id.btn_sign_in);
        // The sign screen is built from the intent Home started when sign-in was clicked.
        sign = signStarted(App.nextStarted());
    }

    private int mails() {
        // Reads the backend's per-user counter, which is created at zero if no mail was ever
        // requested.
        return user.state("passwordResetMails", AtomicInteger::new).get();
    }

    @Test
    public void requestsTheMail() {
        click(sign, R.id.txv_forgotten_password);
        answerDialog(EMAIL);
        untilDialog(context().getString(R.string.recover_password_success_message));
        // One request leads to exactly one mail.
        assertEquals(1, mails());
    }

    @Test
    public void invalidUnknownAndOffline() {
        click(sign, R.id.txv_forgotten_password);
        // A malformed address is rejected locally with the invalid-email message.
        answerDialog("ada@");
        untilDialog(context().getString(R.string.dialog_not_valid_email));

        click(sign, R.id.txv_forgotten_password);
        // An address that was never registered yields the server-error message.
        answerDialog("bob@garrito.it");
        untilDialog(context().getString(R.string.error_comm_server));

        BackendServer.stop();
        click(sign, R.id.txv_forgotten_password);
        answerDialog(EMAIL);
        untilDialog(context().getString(R.string.error_connection));
        // None of the three failed attempts sent a mail.
        assertEquals(0, mails());
    }
}
