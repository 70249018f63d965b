/*
 * Opens the cart screen and checks what it shows. The first test signs in with two of 1001-S and
 * one 1002-M, then starts HomeActivity with the welcome already shown and a push token stored. It
 * taps the cart action, builds the started CartActivity, and checks the titles, totals, rows, the
 * Scalapay dialog and the intent a row starts. The second test runs the cart through four states
 * in order: signed out, empty, server stopped and server restarted.
 */
package it.garrito.app.cart_checkout;

import static it.garrito.app.cart_checkout.CartScreen.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.home.HomeActivity;
import it.garrito.app.product.ProductDetailsActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.app.user.SignActivity;
import stubs.backend.BackendServer;

/** View the cart (POST carts): lines, totals, "N products", the empty state, Scalapay info. */
@RunWith(RobolectricTestRunner.class)
public class ViewCartTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void showsTheCartFromTheToolbar() {
        signInWith(backend, "1001-S", "1001-S", "1002-M");
        Shared.setWelcomeShowed(context());
        Shared.storePushToken(context(), "push-token"); // a device already registered for push
        App.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(context())).setup().get();
        App.tap(shadowOf(home).getOptionsMenu().findItem(R.id.mni_cart).getActionView());
        Intent intent = App.nextStarted();
        CartActivity a = Robolectric.buildActivity(CartActivity.class, intent).setup().get();
        // Two rows for three items: the repeated 1001-S is one line with quantity 2.
        until(() -> rows(a) == 2);

        assertEquals("Products (3)", text(a, R.id.txv_cart_title));
        assertEquals("139.70 €", text(a, R.id.txv_total));
        // The stored cart count follows items, not lines: 2 + 1 = 3.
        assertEquals(3, Shared.getCartItemsCount(context()));
        TextView name = row(a, 0).findViewById(R.id.txv_name), quantity = row(a, 0).findViewById(R.id.txv_quantity);
        assertEquals("Abito midi a fiori", name.getText().toString());
        assertEquals("2", quantity.getText().toString());
        // The first row shows 79.80 € for its two pieces; 139.70 − 79.80 leaves 59.90 € for the
        // 1002-M line.
        assertEquals("79.80 €", ((TextView) row(a, 0).findViewById(R.id.txv_each_price)).getText().toString());
        assertEquals("M, Blu", ((TextView) row(a, 1).findViewById(R.id.txv_variant_info)).getText().toString());

        // Tapping llt_ opens a dialog with a discover button, which is dismissed so later taps
        // reach the cart.
        App.tap(view(a, R.id.llt_));
        Dialog scalapay = ShadowDialog.getLatestDialog();
        assertTrue(scalapay.isShowing() && scalapay.findViewById(R.id.btn_discover) != null);
        scalapay.dismiss();

        App.tap(row(a, 1).findViewById(R.id.ctl_clickable));
        Intent details = App.nextStarted();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries product id 1002 and the from_cart flag.
        assertEquals(1002, details.getIntExtra("id", 0));
        assertTrue(details.getBooleanExtra("from_cart", false));
    }

    @Test
    public void emptySignedOutAndErrors() throws Exception {
        // signed out: sign in first
        openCart();
        // Signed out, opening the cart starts SignActivity.
        assertEquals(SignActivity.class.getName(), App.nextStarted().getComponent().getClassName());

        // an empty cart
        signInWith(backend);
        CartActivity empty = openCart(0);
        assertEquals("Products (0)", text(empty, R.id.txv_cart_title));
        assertTrue(visible(empty, R.id.rlt_empty));
        assertFalse(visible(empty, R.id.btn_proceed));

        // no answer from the server
        BackendServer.stop();
        // With the server stopped, the cart shows the connection error.
        CartActivity down = openCart();
        until(() -> shown(down).contains(down.getString(R.string.error_connection)));

        // back, restarted: it no longer knows the session, and the session-fault dialog closes the cart with 53
        BackendServer.start();
        CartActivity expired = openCart();
        until(() -> expired.getString(R.string.session_fault).equals(dialogMessage()));
        confirmDialog();
        assertEquals(53, shadowOf(expired).getResultCode());
        assertTrue(expired.isFinishing());
    }
}
