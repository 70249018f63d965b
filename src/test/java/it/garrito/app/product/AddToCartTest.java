/*
 * Drives the product details screen through adding a size to the cart against the backend rule's
 * server. The tests check the cart line the server holds, the badge count, the push message the
 * device gets, and the link to the cart. Every step after a tap waits with until, because
 * DetailsScreen runs the main looper only inside that loop. DetailsScreen.signIn stores the
 * session in Shared before the screen opens. signsInFirst opens the screen as a guest instead, and
 * signs in only after the sign-in screen is requested, then feeds that screen's result back.
 */
package it.garrito.app.product;

import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.cart_checkout.CartActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.app.user.SignActivity;
import stubs.backend.CartRoutes;
import stubs.backend.Users;

/** Add to cart from product details (POST carts/current/item), the badge, the push update, sign-in first. */
@RunWith(RobolectricTestRunner.class)
public class AddToCartTest {

    /**
     * signIn registers users on this rule's server, and CartRoutes and pushDevices are read from
     * the same server.
     */
    @Rule public final Backend backend = new Backend();

    /** Clicks "add to cart", which opens the size picker, and picks the size at row. */
    private static void pickSize(ProductDetailsActivity a, int row) {
        // With no size chosen yet, this tap opens the size list instead of adding, so the list is
        // checked to be visible before a row is clicked.
        App.tap(view(a, R.id.btn_add_to_cart));
        assertTrue(visible(a, R.id.rcv_sizes));
        clickRow(view(a, R.id.rcv_sizes), row);
    }

    @Test
    public void addsToTheCart() {
        Users.User user = signIn(backend);
        // Because this line sits at index 0, the line added by the test is expected at index 1
        // further down.
        CartRoutes.cart(user).add(backend.server.catalog, "1002-M"); // already in the cart: the count call shows 1
        // The push token and device id are stored before the screen opens, so the add can be
        // reported under device-1, which the test waits for below.
        Shared.storePushToken(context(), "push-token");
        Shared.setDeviceId(context(), "device-1");
        ProductDetailsActivity a = open(1001);
        // Waiting for the badge to read 1 first means the later 2 proves that the add raised the
        // count, not that it merely loaded.
        until(() -> visible(a, R.id.txv_cart_items_count) && text(a, R.id.txv_cart_items_count).equals("1"));

        // Row 0 is size S, so the expected SKU is the product id joined to the size: 1001-S.
        pickSize(a, 0);
        assertEquals("S", text(a, R.id.txv_size));
        App.tap(view(a, R.id.btn_add_to_cart));
        until(() -> shown(a).contains(a.getString(R.string.add_to_cart_successful)));
        CartRoutes.Line line = CartRoutes.cart(user).lines.get(1);
        assertEquals("1001-S", line.sku);
        assertEquals(1, line.quantity);
        assertEquals("2", text(a, R.id.txv_cart_items_count));
        // The push report arrives separately from the success snackbar, so it needs its own wait.
        until(() -> backend.server.pushDevices.containsKey("device-1"));
        Map<String, String> push = backend.server.pushDevices.get("device-1");
        assertEquals("aggiunta_carrello", push.get("azione"));
        assertEquals("1001", push.get("item_id"));

        // The success message offers completing the order, and clicking it must start the cart
        // screen.
        clickText(a, a.getString(R.string.complete_order));
        assertEquals(CartActivity.class.getName(), App.nextStarted().getComponent().getClassName());
    }

    @Test
    public void signsInFirst() {
        // No session is stored here, so the add must send the user to sign-in first.
        ProductDetailsActivity a = open(1001);
        pickSize(a, 1);
        App.tap(view(a, R.id.btn_add_to_cart));
        Intent sign = App.nextStarted();
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        Users.User user = signIn(backend);
        // Delivering RESULT_OK for the sign-in intent lets the screen go on with the pending add,
        // with row 1 (size M) still picked.
        shadowOf(a).receiveResult(sign, android.app.Activity.RESULT_OK, null);
        until(() -> shown(a).contains(a.getString(R.string.add_to_cart_successful)));
        assertEquals("1001-M", CartRoutes.cart(user).lines.get(0).sku);
    }

    @Test
    public void errors() {
        signIn(backend);
        // a size with two colours: no variant chosen
        ProductDetailsActivity two = open(2003);
        pickSize(two, 0);
        App.tap(view(two, R.id.btn_add_to_cart));
        // Product 2003 offers two colours for this size, so adding without choosing one shows a
        // dialog instead of sending a request.
        until(() -> two.getString(R.string.dialog_select_variant).equals(dialogMessage()));
        // Closes the dialog, since dialogMessage only reads the latest dialog still showing.
        confirmDialog();

        // the last piece: the second add is refused by the server
        ProductDetailsActivity last = open(1005);
        // Size row 2 of product 1005 has one piece left: the first add succeeds and the second is
        // refused by the server.
        pickSize(last, 2);
        App.tap(view(last, R.id.btn_add_to_cart));
        until(() -> shown(last).contains(last.getString(R.string.add_to_cart_successful)));
        App.tap(view(last, R.id.btn_add_to_cart));
        until(() -> shown(last).contains(last.getString(R.string.error_add_to_cart)));

        // offline
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network, the tap ends in a no-connection dialog.
        App.tap(view(last, R.id.btn_add_to_cart));
        until(() -> last.getString(R.string.no_internet_connection).equals(dialogMessage()));
    }
}
