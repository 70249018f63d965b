/*
 * Covers the profile screen, opened through a myaccount/profile deep link or directly from its
 * intent. The first test seeds the backend record, checks how each field is rendered, then taps
 * each link and checks which activity it starts. It also returns RESULT_OK from the edit screen
 * and checks the saved message. The second test swaps in an unknown session to trigger the
 * session-fault dialog, then restores the real key and checks the error shown against a stopped
 * backend.
 */
package it.garrito.app.user;

import static it.garrito.app.product.DetailsScreen.*;
import static it.garrito.app.user.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.cart_checkout.ShippingActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;

/** The profile (deep link myaccount/profile, GET user) and its links. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule public final Backend backend = new Backend();

    private static UserDataActivity profile() {
        // Home resolves this deep link and starts the profile screen, which next then builds.
        home(Uri.parse("https://www.shop.example/it/myaccount/profile"));
        return next(UserDataActivity.class);
    }

    /**
     * Taps the view and returns the class named by the next started intent, so each link can be
     * checked in turn.
     */
    private static String started(Activity a, int id) {
        App.tap(view(a, id));
        return App.nextStarted().getComponent().getClassName();
    }

    @Test
    public void showsTheProfileAndItsLinks() {
        // Sets these fields on the backend record before the screen loads it.
        signIn(backend).update(JsonParser.parseString("{\"Nome\":\"Ada\",\"Cognome\":\"Lovelace\",\"cellulare\":\"3331234567\","
                + "\"DataNascita\":\"1990-05-17T00:00:00\",\"Interests\":{\"Women\":true}}").getAsJsonObject());
        UserDataActivity a = profile();
        until(() -> text(a, R.id.txv_name).equals("Ada"));
        assertEquals("Lovelace", text(a, R.id.txv_surname));
        // The phone is shown with a +39 prefix even though the seeded fields hold only the bare
        // number.
        assertEquals("+39 3331234567", text(a, R.id.txv_phone));
        // The stored 1990-05-17T00:00:00 is rendered as day/month/year.
        assertEquals("17/05/1990", text(a, R.id.txv_birthday));
        assertEquals("ada@shop.example", text(a, R.id.txv_email));
        // The Women interest is shown under the fashion_woman label.
        assertTrue(text(a, R.id.txv_interests).contains(a.getString(R.string.fashion_woman)));

        assertEquals(ShippingActivity.class.getName(), started(a, R.id.txv_my_addresses));
        assertEquals(UserCreditCardActivity.class.getName(), started(a, R.id.txv_my_cards));
        assertEquals(AccountDeletionActivity.class.getName(), started(a, R.id.txv_delete_account));
        App.tap(view(a, R.id.txv_edit));
        Intent edit = App.nextStarted();
        assertEquals(UserDataEditActivity.class.getName(), edit.getComponent().getClassName());
        // Returning RESULT_OK for the edit intent makes the profile show its saved message.
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, null);
        until(() -> shown(a).contains(a.getString(R.string.user_data_saved)));
    }

    @Test
    public void sessionFaultLogsOutAndNoConnectionShowsTheError() {
        signIn(backend);
        // The real key is kept so the second half can restore it.
        UserKey key = Shared.getUserData(context());
        // A key the backend does not know, which turns the profile load into a session fault.
        Shared.setLoginData(context(), new UserKey("expired", "expired"), "ada@shop.example", "Ada");
        UserDataActivity a = next(UserDataActivity.class, UserDataActivity.getIntent(context()));
        until(() -> a.getString(R.string.session_fault).equals(dialogMessage()));
        confirmDialog();
        // After the dialog is confirmed, the screen finishes with result code 53.
        assertEquals(53, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertFalse(Shared.isUserLogged(a));

        // The real key is restored so that the next failure can only come from the connection.
        Shared.setLoginData(context(), key, "ada@shop.example", "Ada");
        BackendServer.stop();
        UserDataActivity offline = next(UserDataActivity.class, UserDataActivity.getIntent(context()));
        until(() -> shown(offline).contains(offline.getString(R.string.error_connection)));
    }
}
