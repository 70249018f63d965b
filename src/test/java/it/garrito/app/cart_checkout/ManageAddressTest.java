/*
 * Runs the address form of ShippingActivity against the stub backend's address routes. Small
 * helpers type into fields, read field errors, read the first stored address and the first list
 * row, tap a row's edit or delete action, and pick the first entry of a dialog list.
 * addsEditsAndDeletes goes from the empty add form through add, edit and delete and back to the
 * form. formChecks covers an offline save, the per-field validation errors and the exit prompt.
 * serverErrors covers deleting an address already gone, and an edit saved while the server is
 * stopped.
 */
package it.garrito.app.cart_checkout;

import static it.garrito.app.cart_checkout.AddressScreen.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.AddressRoutes;
import stubs.backend.BackendServer;
import stubs.backend.Users;

/** Add (POST address, PUT address/{id}/0), edit (PUT address, PUT address/{id}/0), delete (DELETE address/{id}) an address. */
@RunWith(RobolectricTestRunner.class)
public class ManageAddressTest {

    @Rule public final Backend backend = new Backend();

    private static void type(ShippingActivity a, int id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    /**
     * Returns null when the field has no error, so assertNull can tell an untouched field from one
     * flagged by validation.
     */
    private static String error(ShippingActivity a, int id) {
        CharSequence e = ((TextView) view(a, id)).getError();
        return e == null ? null : e.toString();
    }

    /**
     * Reads key from the first address stored for user in the stub backend, so tests check what
     * the app sent rather than what it shows.
     */
    private static String field(Users.User user, String key) {
        return AddressRoutes.addresses(user).get(0).get(key).getAsString();
    }

    /**
     * Text of view id in the first row of the list that rows(a, 1) returns.
     */
    private static String row(ShippingActivity a, int id) {
        return ((TextView) rows(a, 1).getChildAt(0).findViewById(id)).getText().toString();
    }

    /** The row's edit or delete action. */
    private static void clickAction(ShippingActivity a, int id) {
        App.tap(rows(a, 1).getChildAt(0).findViewById(id));
        until(() -> true);
    }

    /** The first row of the list of the dialog on screen, once it has rows (area codes from store/countries). */
    private static void pickFirst(int list) {
        // Waits until the latest dialog is showing and its list has at least one item, since the
        // items come from a request and an earlier click on row 0 would find nothing.
        until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // A dismissed dialog counts as absent, so a dialog left over from an earlier step is
            // not taken.
            RecyclerView r = d == null || !d.isShowing() ? null : d.findViewById(list);
            return r != null && r.getAdapter().getItemCount() > 0;
        });
        clickRow(ShadowDialog.getLatestDialog().findViewById(list), 0);
    }

    /** With no addresses the add form opens. */
    private static ShippingActivity addForm() {
        // Opened with no addresses seeded, so the save button appearing shows the empty list has
        // switched to the add form.
        ShippingActivity a = open();
        until(() -> view(a, R.id.btn_save) != null);
        return a;
    }

    @Test
    public void addsEditsAndDeletes() {
        Users.User user = signIn(backend);
        ShippingActivity a = addForm();
        type(a, R.id.met_name, "Ada");
        type(a, R.id.met_surname, "Rossi");
        type(a, R.id.met_address, "Via Roma");
        type(a, R.id.met_civic_number, "3");
        type(a, R.id.met_cap, "24100");
        type(a, R.id.met_city, "Bergamo");
        type(a, R.id.met_phone, "3331234567");
        // The tap is repeated inside until because the area-code dialog opens only after the
        // countries answer; a single early tap would open nothing.
        until(() -> {
            App.tap(view(a, R.id.met_phone)); // opens the area codes once store/countries has answered
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // The first area code in the list is the one later stored as "+39".
        pickFirst(R.id.rcv_area_codes);
        App.tap(view(a, R.id.met_province));
        // The province picker takes the name: the form shows "Bergamo" while the backend stores
        // the code "BG".
        province("Bergamo");
        assertEquals("Bergamo", text(a, R.id.met_province));
        App.tap(view(a, R.id.btn_save));

        assertEquals("Ada Rossi", row(a, R.id.txv_name));
        // AreaCode and SiglaProv come from the two pickers, not from typed text.
        assertEquals("+39", field(user, "AreaCode"));
        assertEquals("BG", field(user, "SiglaProv"));

        clickAction(a, R.id.txv_edit);
        assertEquals("Bergamo", text(a, R.id.met_city));
        type(a, R.id.met_city, "Treviglio");
        App.tap(view(a, R.id.btn_save));
        // The row's city line is built from this format string, here with Treviglio, 24100 and BG,
        // so the expected text follows any change to the resource.
        String shown = a.getString(R.string.address_city_cap_and_province, "Treviglio", "24100", "BG");
        // Waits for the form to close and the row to show the new city, because the edit goes
        // through two requests before the list shows it.
        until(() -> view(a, R.id.btn_save) == null && shown.equals(row(a, R.id.txv_city_cap_province)));
        assertEquals("Treviglio", field(user, "Citta"));

        clickAction(a, R.id.txv_delete);
        // Delete asks first; the address is only removed after the dialog is confirmed.
        assertEquals(a.getString(R.string.delete_address_confirm_message), dialogMessage());
        confirmDialog();
        until(() -> AddressRoutes.addresses(user).isEmpty() && view(a, R.id.btn_save) != null); // empty again: the add form
    }

    @Test
    public void formChecks() {
        Users.User user = signIn(backend);
        ShippingActivity a = addForm();
        // A 51-character civic number and a 7-digit phone are filled in yet still draw errors
        // below, so the checks go beyond requiring a value.
        type(a, R.id.met_civic_number, "1".repeat(51));
        type(a, R.id.met_phone, "1234567");

        ConnectivityManager cm = context().getSystemService(ConnectivityManager.class);
        // Kept so the same network can be restored for the second save.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        App.tap(view(a, R.id.btn_save));
        until(() -> shown(a).contains(a.getString(R.string.error_connection)));
        // Offline, save stops at the connection error before validating, so no field error is set
        // yet.
        assertNull(error(a, R.id.met_name));

        shadowOf(cm).setActiveNetworkInfo(network);
        App.tap(view(a, R.id.btn_save));
        assertEquals(a.getString(R.string.insert_address), error(a, R.id.met_address));
        assertEquals(a.getString(R.string.insert_name), error(a, R.id.met_name));
        assertEquals(a.getString(R.string.insert_surname), error(a, R.id.met_surname));
        assertEquals(a.getString(R.string.insert_city), error(a, R.id.met_city));
        assertEquals(a.getString(R.string.insert_civic_number), error(a, R.id.met_civic_number));
        assertEquals(a.getString(R.string.insert_cap), error(a, R.id.met_cap));
        assertEquals(a.getString(R.string.insert_valid_phone), error(a, R.id.met_phone));
        // The area code has no field of its own; its error sits on the phone's TextInputLayout.
        assertEquals(a.getString(R.string.tvi_areaCode_error), ((TextInputLayout) view(a, R.id.tvi_phone)).getError().toString());
        assertEquals(a.getString(R.string.insert_shipping_province), error(a, R.id.met_province));
        // Failed validation sends nothing to the backend.
        assertTrue(AddressRoutes.addresses(user).isEmpty());

        a.onBackPressed(); // unsaved changes: asks first
        assertEquals(a.getString(R.string.dialog_confirm_exit), dialogMessage());
        confirmDialog();
        assertNull(view(a, R.id.btn_save));
    }

    @Test
    public void serverErrors() {
        Users.User user = signIn(backend);
        seed(user, 7, "Ada", "Milano");
        ShippingActivity a = open();
        // Called only to wait: the list with the seeded row is in place before the store is
        // emptied.
        rows(a, 1);
        AddressRoutes.addresses(user).clear(); // deleted elsewhere meanwhile: 404
        clickAction(a, R.id.txv_delete);
        confirmDialog();
        until(() -> shown(a).contains(a.getString(R.string.error_comm_server)));
        until(() -> !shown(a).contains(a.getString(R.string.error_comm_server))); // the message goes, as a user sees it go, before the next step

        // Re-seeds the same id 7 and keeps the stored object, so the end of the test can check it
        // was not changed.
        JsonObject back = seed(user, 7, "Ada", "Milano");
        clickAction(a, R.id.txv_edit);
        until(() -> text(a, R.id.met_city).equals("Milano")); // the form is filled from the address before the user types
        type(a, R.id.met_city, "Monza");
        // With the server stopped, saving the edit fails with a connection error and the stored
        // city stays Milano.
        BackendServer.stop();
        App.tap(view(a, R.id.btn_save));
        until(() -> shown(a).contains(a.getString(R.string.error_connection)));
        assertEquals("Milano", back.get("Citta").getAsString());
    }
}
