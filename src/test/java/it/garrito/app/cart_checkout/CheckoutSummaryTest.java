/*
 * Checks what CheckoutActivity shows for a ready cart, and how it behaves with no session or no
 * network. showsTheSummary seeds two of the same item and a pocket credit, then reads each summary
 * field. The pocket switch is awaited because its balance arrives separately. signedOutThenOffline
 * opens checkout twice, first before any sign-in and then with a ready cart but no active network,
 * confirming the dialog each time.
 */
package it.garrito.app.cart_checkout;

import static it.garrito.app.cart_checkout.CheckoutScreen.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.CheckoutRoutes;

/** The checkout summary (carts/current, pocket/balance); terms gate "Proceed"; signed out, offline. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutSummaryTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void showsTheSummary() {
        // Two lines of the same code make the count "Products (2)".
        CheckoutRoutes.Checkout c = ready(backend, "1001-S", "1001-S");
        credit(c.user, 12.5f);
        CheckoutActivity a = open();
        assertEquals("Products (2)", text(a, R.id.txv_products_count));
        assertEquals("Ada Rossi", text(a, R.id.txv_shipping_name));
        assertEquals("Via Roma 1, Milano (MI) 20100", text(a, R.id.txv_billing_address));
        assertEquals(a.getString(R.string.alert_select_payment), text(a, R.id.txv_payment_primary_info));
        assertEquals("79.80 €", text(a, R.id.txv_checkout_total));
        assertEquals("0.00 €", text(a, R.id.txv_recap_shipping));
        assertTrue(visible(a, R.id.txv_countdown_min_and_sec));
        until(() -> view(a, R.id.swt_pocket).isEnabled()); // the pocket balance comes in its own answer, after the cart's total
        assertEquals("(12.50 disponibili)", text(a, R.id.txv_pocket_value));

        // Proceed stays disabled until the terms box is ticked, and one tap enables it.
        assertFalse(view(a, R.id.btn_proceed).isEnabled());
        App.tap(view(a, R.id.ckb_terms_conditions));
        assertTrue(view(a, R.id.btn_proceed).isEnabled());
    }

    @Test
    public void signedOutThenOffline() {
        App.start();
        // Nothing is signed in before opening, so checkout meets a session fault; confirming its
        // dialog sets result code 53.
        CheckoutActivity out = Robolectric.buildActivity(CheckoutActivity.class, CheckoutActivity.getIntent(context())).setup().get();
        until(() -> out.getString(R.string.session_fault).equals(dialogMessage()));
        confirmDialog();
        assertEquals(53, shadowOf(out).getResultCode());

        ready(backend, "1001-S");
        // A null active network makes checkout show the connection error, and confirming it
        // finishes the activity.
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        CheckoutActivity offline = Robolectric.buildActivity(CheckoutActivity.class, CheckoutActivity.getIntent(context())).setup().get();
        until(() -> offline.getString(R.string.error_connection).equals(dialogMessage()));
        confirmDialog();
        assertTrue(offline.isFinishing());
    }
}
