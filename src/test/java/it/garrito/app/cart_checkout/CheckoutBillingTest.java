/*
 * Tests the billing form that checkout opens. openBilling stores the checkout screen, the intent
 * it started and the form's controller in fields. The tests need these later: receiveResult hands
 * the form's result back to that same checkout, and recreate simulates a rotation. Each test
 * changes the stub's billing before opening the form, then checks what the form shows or the stub
 * stores after Save.
 */
package it.garrito.app.cart_checkout;

import static it.garrito.app.cart_checkout.CheckoutScreen.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.CheckoutRoutes;

/** Billing data in checkout (GET/POST carts/{id}/billing); the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutBillingTest {

    @Rule public final Backend backend = new Backend();

    private CheckoutActivity checkout;
    private Intent intent;
    /**
     * The controller is kept, not just the activity, because theProvincesSheetAfterARotation
     * recreates the form through it.
     */
    private ActivityController<CheckoutBillingActivity> screen;

    private CheckoutBillingActivity openBilling() {
        checkout = open();
        // The preview row is hidden while the billing-as-shipping switch is on. Tapping the switch
        // first makes the preview tappable.
        if (!visible(checkout, R.id.rlt_billing_preview)) App.tap(view(checkout, R.id.swt_billing_as_shipping)); // "billing as shipping" hides it: off first, as a user does
        App.tap(view(checkout, R.id.rlt_billing_preview));
        intent = App.nextStarted();
        screen = Robolectric.buildActivity(CheckoutBillingActivity.class, intent).setup();
        CheckoutBillingActivity a = screen.get();
        // Waits until the R.id.dol view is hidden or the Save button shows before any field is
        // read.
        until(() -> !visible(a, R.id.dol) || visible(a, R.id.btn_save));
        return a;
    }

    private static String error(Activity a, int id) {
        CharSequence e = ((EditText) view(a, id)).getError();
        // Returns null when the field has no error, so assertEquals can also compare against a
        // missing error.
        return e == null ? null : e.toString();
    }

    @Test
    public void editsTheBilling() {
        CheckoutRoutes.Checkout c = ready(backend, "1001-S");
        c.billing.addProperty("Nome", "Ada");
        CheckoutBillingActivity a = openBilling();
        until(() -> text(a, R.id.met_name).equals("Ada"));
        assertEquals("Via Roma", text(a, R.id.met_address));
        ((EditText) view(a, R.id.met_name)).setText("Carla");
        ((EditText) view(a, R.id.met_city)).setText("Firenze");
        App.tap(view(a, R.id.met_province));
        AddressScreen.province("Firenze");
        // Saving sends the form to the stub. The name and province code below are read from what
        // the stub stored, not from the screen.
        App.tap(view(a, R.id.btn_save));
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Carla", c.billing.get("Nome").getAsString());
        assertEquals("FI", c.billing.get("SiglaProvincia").getAsString());

        // Delivers the form's OK result to the same checkout that started it. Checkout then shows
        // the new name together with the seeded surname, Rossi.
        shadowOf(checkout).receiveResult(intent, Activity.RESULT_OK, null);
        until(() -> text(checkout, R.id.txv_billing_name).equals("Carla Rossi"));
    }

    @Test
    public void theProvincesSheetAfterARotation() {
        CheckoutRoutes.Checkout c = ready(backend, "1001-S");
        CheckoutBillingActivity before = openBilling();
        until(() -> text(before, R.id.met_address).equals("Via Roma"));
        App.tap(view(before, R.id.met_province));
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // recreate replaces the form while the provinces sheet is open. The new instance must
        // reload the address and let the sheet be opened and used again.
        CheckoutBillingActivity a = screen.recreate().get();
        until(() -> text(a, R.id.met_address).equals("Via Roma"));
        App.tap(view(a, R.id.met_province));
        AddressScreen.province("Firenze");
        App.tap(view(a, R.id.btn_save));
        until(a::isFinishing);
        assertEquals("FI", c.billing.get("SiglaProvincia").getAsString());
    }

    @Test
    public void checksTheForm() {
        // With billing null, every field starts empty. The four-digit phone adds a too-short
        // value, so each field reports its own error and the form stays open.
        ready(backend, "1001-S").billing = null;
        CheckoutBillingActivity a = openBilling();
        ((EditText) view(a, R.id.met_phone)).setText("1234");
        App.tap(view(a, R.id.btn_save));
        assertEquals(a.getString(R.string.insert_address), error(a, R.id.met_address));
        assertEquals(a.getString(R.string.insert_civic_number), error(a, R.id.met_civic_number));
        assertEquals(a.getString(R.string.insert_name), error(a, R.id.met_name));
        assertEquals(a.getString(R.string.insert_surname), error(a, R.id.met_surname));
        assertEquals(a.getString(R.string.insert_cap), error(a, R.id.met_cap));
        assertEquals(a.getString(R.string.insert_valid_phone), error(a, R.id.met_phone));
        assertEquals(a.getString(R.string.insert_city), error(a, R.id.met_city));
        assertEquals(a.getString(R.string.insert_shipping_province), error(a, R.id.met_province));
        assertFalse(a.isFinishing());
    }
}
