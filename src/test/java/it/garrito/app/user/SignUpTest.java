/*
 * Covers email sign-up from the welcome screen of a first run. The setup starts the app, builds
 * WelcomeActivity and switches it to the sign-up form. One test registers and checks the Home
 * intent, the local login and the backend's stored email, birth date and newsletter flag. The
 * other checks the field errors and then signing up with an email that is already registered.
 */
package it.garrito.app.user;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.user.SignScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.home.HomeActivity;
import it.garrito.app.home.WelcomeActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.Users;

/** Sign up with email, from the first-run welcome. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Rule public final Backend backend = new Backend();

    private WelcomeActivity welcome;

    @Before
    public void openSignUp() {
        App.start();
        // Built directly, since Shared.setWelcomeShowed is not called here as it is in
        // SignScreen.home.
        welcome = Robolectric.buildActivity(WelcomeActivity.class, WelcomeActivity.getIntent(context())).setup().get();
        // The sign-up form is shown inside the same welcome activity, so later fields are found on
        // it.
        click(welcome, R.id.txv_sign_up);
    }

    private void signUp(String email, String password, String birthday) {
        type(welcome, R.id.et_email, email);
        type(welcome, R.id.et_password, password);
        type(welcome, R.id.met_birthday, birthday);
        click(welcome, R.id.btn_register);
    }

    @Test
    public void signsUpAndGoesHome() {
        ((CheckBox) welcome.findViewById(R.id.checkBox_newsletter_marketing2)).setChecked(true);
        // The birthday is typed as day-month-year digits, 31 01 1990, and stored as
        // 1990-01-31T00:00:00.
        signUp(EMAIL, PASSWORD, "31011990");
        Intent home = App.nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home is started with show_login set after a successful sign-up.
        assertTrue(home.getBooleanExtra("show_login", false));
        assertTrue(Shared.isUserLogged(context()));
        Users.User user = backend.server.users.session(Shared.getUserData(context()).getSessionId(), Shared.getUserData(context()).getUserToken()).user();
        assertEquals(EMAIL, user.email);
        assertEquals("1990-01-31T00:00:00", user.details.get("DataNascita").getAsString());
        // The marketing2 checkbox, ticked before signing up, is stored as Newsletter true.
        assertTrue(user.details.get("Newsletter").getAsBoolean());
    }

    @Test
    public void badFieldsAndAlreadyRegistered() {
        // Three errors in one submit: an address with no top-level domain, a too-short password
        // and the year 2990.
        signUp("ada@garrito", "short", "31012990");
        assertEquals(context().getString(R.string.dialog_not_valid_email), error(welcome, R.id.et_email));
        assertEquals(context().getString(R.string.dialog_password_too_short), error(welcome, R.id.et_password));
        assertEquals(context().getString(R.string.date_of_birth_not_valid), error(welcome, R.id.met_birthday));

        // Registering the same email on the backend first makes this sign-up collide.
        registered(backend);
        // An empty birthday passes validation, so the request reaches the backend.
        signUp(EMAIL, PASSWORD, "");
        // The message is matched by its literal Italian text rather than by a string resource.
        untilDialog("Indirizzo email già registrato");
        // The rejected sign-up leaves the user logged out.
        assertFalse(Shared.isUserLogged(context()));
    }
}
