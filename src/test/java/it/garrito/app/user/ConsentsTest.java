/*
 * Drives the consents and newsletter screen, whose radio buttons are filled from the user's
 * details on the backend and saved back to them. One test seeds one value, changes the choices,
 * saves and reads the backend's details object directly. The other stops the backend before saving
 * and checks that the screen stays open and that nothing changed.
 */
package it.garrito.app.user;

import static it.garrito.app.product.DetailsScreen.*;
import static it.garrito.app.user.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;

/** Consents and newsletter (GET user, PUT consents). */
@RunWith(RobolectricTestRunner.class)
public class ConsentsTest {

    @Rule public final Backend backend = new Backend();

    /**
     * Waits until the loaded consents have checked the no-commercial-email radio, so that later
     * taps do not race the reply that fills the screen.
     */
    private ModifyConsentsActivity open() {
        ModifyConsentsActivity a = fromAccountTab(R.string.lbl_newsletter, ModifyConsentsActivity.class);
        until(() -> ((RadioButton) view(a, R.id.rb_no_commercial_email)).isChecked());
        return a;
    }

    @Test
    public void savesTheConsents() {
        // details is the backend's own JSON for the user, so a property added here before the
        // screen opens is what the screen loads.
        JsonObject d = signIn(backend).details;
        d.addProperty("NewsletterSms", true);
        ModifyConsentsActivity a = open();
        assertTrue(((RadioButton) view(a, R.id.rb_yes_sms_promotion)).isChecked());
        App.tap(view(a, R.id.rb_yes_commercial_email));
        App.tap(view(a, R.id.rb_no_sms_promotion));
        App.tap(view(a, R.id.rb_yes_profiling));
        App.tap(view(a, R.id.btn_save));
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The same object is read after the save, so it reflects what the screen sent for each of
        // the three tapped choices.
        assertTrue(d.get("Newsletter").getAsBoolean());
        assertFalse(d.get("NewsletterSms").getAsBoolean());
        assertTrue(d.get("Marketing2").getAsBoolean());
    }

    @Test
    public void noConnectionKeepsTheScreen() {
        JsonObject d = signIn(backend).details;
        ModifyConsentsActivity a = open();
        App.tap(view(a, R.id.rb_yes_commercial_email));
        // The backend is stopped only after the screen has loaded, so only the save fails.
        BackendServer.stop();
        App.tap(view(a, R.id.btn_save));
        until(() -> shown(a).contains(a.getString(R.string.error_connection)));
        assertFalse(a.isFinishing());
        // Newsletter is still false, so the tap on yes was never saved.
        assertFalse(d.get("Newsletter").getAsBoolean());
    }
}
