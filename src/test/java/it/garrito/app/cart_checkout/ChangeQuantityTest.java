/*
 * Tests the cart's quantity buttons and swipe removal against the stub cart. Each test signs in
 * with lines through CartScreen, opens the cart, and waits on the title's piece count before
 * checking the backend's lines and the total. Row positions follow the order in which the Skus
 * were added, so row 0 is the first Sku.
 */
package it.garrito.app.cart_checkout;

import static it.garrito.app.cart_checkout.CartScreen.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;
import stubs.backend.CartRoutes;

/** Change a line's quantity (POST carts/{id}/item, removeitem?removeall=false) and swipe it away (removeall=true). */
@RunWith(RobolectricTestRunner.class)
public class ChangeQuantityTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void changesQuantityAndRemoves() {
        CartRoutes.Cart cart = signInWith(backend, "1001-S", "1002-M");
        CartActivity a = openCart(2);

        click(a, 0, R.id.imv_increment_quantity);
        // The total going from 99.80 € to 139.70 € means one 1001-S piece costs 39.90 €.
        // Decrementing brings it back to 99.80 €.
        until(() -> text(a, R.id.txv_cart_title).equals("Products (3)"));
        assertEquals(2, cart.lines.get(0).quantity);
        assertEquals("139.70 €", text(a, R.id.txv_total));

        click(a, 0, R.id.imv_decrement_quantity);
        until(() -> text(a, R.id.txv_cart_title).equals("Products (2)"));
        assertEquals("99.80 €", text(a, R.id.txv_total));

        row(a, 1).findViewById(R.id.ctl_clickable).performLongClick(); // opens the row's swipe menu
        // Row 1 is 1002-M, so after removal only the 1001-S line must remain.
        click(a, 1, R.id.bottom_wrapper);
        until(() -> rows(a) == 1 && text(a, R.id.txv_cart_title).equals("Products (1)"));
        assertEquals("1001-S", cart.lines.get(0).sku);
        assertEquals(1, cart.lines.size());
    }

    @Test
    public void stockAndErrors() {
        CartRoutes.Cart cart = signInWith(backend, "1002-S", "1001-S"); // 1002-S: the last piece
        CartActivity a = openCart(2);

        click(a, 0, R.id.imv_increment_quantity);
        until(() -> shown(a).contains(a.getString(R.string.error_product_quantity)));
        // The refused increment leaves the server's line at one piece.
        assertEquals(1, cart.lines.get(0).quantity);

        // meanwhile the other pieces of 1001-S went in from another device: the server refuses one more
        cart.add(backend.server.catalog, "1001-S");
        cart.add(backend.server.catalog, "1001-S");
        // The server's line now holds 3 pieces while the screen still shows 1. This increment is
        // refused with the generic request error, and the quantity stays 3.
        click(a, 1, R.id.imv_increment_quantity);
        until(() -> shown(a).contains(a.getString(R.string.error_request)));
        assertEquals(3, cart.lines.get(1).quantity);

        // With the server stopped, the request cannot reach it, and the test expects the
        // connection error instead of the request error.
        BackendServer.stop();
        click(a, 1, R.id.imv_decrement_quantity);
        until(() -> shown(a).contains(a.getString(R.string.error_connection)));
    }
}
