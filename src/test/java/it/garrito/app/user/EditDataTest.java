/*
 * Covers the personal-data edit screen. The setup seeds name and birth date on the backend, opens
 * the screen from the Account tab and waits until the name is loaded. One test edits the fields,
 * saves and reads the backend's details to check each stored value, including a birthday typed as
 * ddMMyyyy digits and stored as an ISO timestamp. The other test checks the phone and birthday
 * errors, a save against a stopped backend, and the confirmation that back asks for while edits
 * are unsaved.
 */
package it.garrito.app.user;

import static it.garrito.app.product.DetailsScreen.*;
import static it.garrito.app.user.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;
import stubs.backend.Users;

/** Edit personal data (GET user, area codes, PUT profile). */
@RunWith(RobolectricTestRunner.class)
public class EditDataTest {

    @Rule public final Backend backend = new Backend();

    /**
     * Set in the setup method, so each test sees its own signed-in user and screen.
     */
    private Users.User user;
    private UserDataEditActivity a;

    @Before
    public void openMyData() {
        user = signIn(backend);
        // Seeded before the screen opens, so the screen's load of the user returns these values.
        user.details.addProperty("Nome", "Ada");
        user.details.addProperty("DataNascita", "1979-07-22T00:00:00");
        a = fromAccountTab(R.string.lbl_my_data, UserDataEditActivity.class);
        // The screen fills in asynchronously, and waiting for the name means the other fields are
        // loaded too.
        until(() -> text(a, R.id.met_name).equals("Ada"));
    }

    private void type(int id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    private CharSequence error(int id) {
        return ((EditText) view(a, id)).getError();
    }

    @Test
    public void savesTheData() {
        assertEquals("22071979", text(a, R.id.met_birthday)); // the field holds the digits and draws the slashes
        type(R.id.met_name, "Adele");
        type(R.id.met_phone, "3331234567");
        // Typed as 17 05 1990 in day-month-year order, and stored as 1990-05-17T00:00:00.
        type(R.id.met_birthday, "17051990");
        App.tap(view(a, R.id.checkBox_gourmet));
        App.tap(view(a, R.id.btn_save));
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject d = user.details;
        assertEquals("Adele", d.get("Nome").getAsString());
        // No area code was typed, yet +39 is stored with the phone number.
        assertEquals("+39", d.get("AreaCode").getAsString());
        assertEquals("3331234567", d.get("cellulare").getAsString());
        assertEquals("1990-05-17T00:00:00", d.get("DataNascita").getAsString());
        assertTrue(d.getAsJsonObject("Interests").get("Gourmet").getAsBoolean());
        // Only Gourmet was tapped, so an untouched interest such as Beauty stays false.
        assertFalse(d.getAsJsonObject("Interests").get("Beauty").getAsBoolean());
    }

    @Test
    public void checksPhoneBirthdayUnsavedChangesAndConnection() {
        type(R.id.met_phone, "12345");
        // 31 February does not exist, so the date is rejected even though its digits are well
        // formed.
        type(R.id.met_birthday, "31021990");
        App.tap(view(a, R.id.btn_save));
        assertEquals(a.getString(R.string.insert_valid_phone), error(R.id.met_phone));
        assertEquals(a.getString(R.string.date_of_birth_not_valid), error(R.id.met_birthday));
        // The name is still Ada, so the invalid fields blocked the save.
        assertEquals("Ada", user.details.get("Nome").getAsString());

        // Emptying both fields lets this save pass validation, so it reaches the stopped backend
        // and fails on the connection.
        type(R.id.met_phone, "");
        type(R.id.met_birthday, "");
        BackendServer.stop();
        App.tap(view(a, R.id.btn_save));
        until(() -> shown(a).contains(a.getString(R.string.error_connection)));

        // Back with unsaved edits shows a confirmation dialog, and the screen finishes only after
        // that dialog is confirmed.
        a.onBackPressed();
        until(() -> a.getString(R.string.dialog_confirm_exit).equals(dialogMessage()));
        confirmDialog();
        assertTrue(a.isFinishing());
    }
}
