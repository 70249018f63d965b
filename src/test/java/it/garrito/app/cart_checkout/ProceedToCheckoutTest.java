/*
 * Checks the cart's proceed button against the stub cart routes: which activity it starts, or
 * which dialog or message it shows instead. proceedTo taps proceed and asserts the class of the
 * next started intent. The tests cover a plain cart, a quantity over stock followed by an
 * adults-only item that needs age confirmation, and carts first loaded with no network.
 */
package it.garrito.app.cart_checkout;

import static it.garrito.app.cart_checkout.CartScreen.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.CartRoutes;

/** Proceed from the cart to checkout; a cart not salable, the age check, an empty cart, offline. */
@RunWith(RobolectricTestRunner.class)
public class ProceedToCheckoutTest {

    @Rule public final Backend backend = new Backend();

    private static void proceedTo(Class<?> next, CartActivity a) {
        App.tap(view(a, R.id.btn_proceed));
        // Compares class names, since the next activity is only recorded as an intent and never
        // built.
        assertEquals(next.getName(), App.nextStarted().getComponent().getClassName());
    }

    @Test
    public void proceedsToCheckout() {
        signInWith(backend, "1001-S");
        proceedTo(CheckoutActivity.class, openCart(1));
    }

    @Test
    public void notSalableThenAgeCheck() {
        CartRoutes.Cart cart = signInWith(backend, "1002-S", "3003-Unica");
        cart.lines.get(0).quantity = 2; // 1002-S has one piece left: the cart holds more than the stock
        CartActivity short_ = openCart(2);
        App.tap(view(short_, R.id.btn_proceed));
        until(() -> short_.getString(R.string.cart_not_salable).equals(dialogMessage()));
        confirmDialog();

        // Back within stock, the cart passes the salable check, and the 3003-Unica line brings the
        // adults-only disclaimer and the age dialog.
        cart.lines.get(0).quantity = 1;
        CartActivity adults = openCart(2);
        // The disclaimer is the alert string, a newline and the item's own notice.
        assertEquals(adults.getString(R.string.dialog_alert) + "\nVendita riservata ai maggiorenni", text(adults, R.id.txv_wine_disclaimer));
        App.tap(view(adults, R.id.btn_proceed));
        until(() -> adults.getString(R.string.age_confirm_dialog_message).equals(dialogMessage()));
        confirmDialog();
        assertEquals(CheckoutActivity.class.getName(), App.nextStarted().getComponent().getClassName());
    }

    @Test
    public void offlineThenEmpty() {
        signInWith(backend);
        ConnectivityManager network = context().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        CartActivity a = openCart(); // the first load waits for a network
        // Still offline, proceed shows the connection error rather than starting checkout.
        App.tap(view(a, R.id.btn_proceed));
        until(() -> shown(a).contains(a.getString(R.string.error_connection)));

        shadowOf(network).setActiveNetworkInfo(online);
        App.tap(view(a, R.id.btn_proceed));
        // Back online with no items, proceed is refused as an empty cart.
        until(() -> shown(a).contains(a.getString(R.string.alert_cart_empty)));
    }

    @Test
    public void offlineThenProceeds() {
        signInWith(backend, "1001-S");
        ConnectivityManager network = context().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        CartActivity a = openCart(); // the first load waits for a network
        // Restoring the network before proceeding lets the cart load its one line, which the row
        // count confirms.
        shadowOf(network).setActiveNetworkInfo(online);
        proceedTo(CheckoutActivity.class, a);
        assertEquals(1, rows(a));
    }
}
