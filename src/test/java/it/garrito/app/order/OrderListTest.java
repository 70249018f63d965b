/*
 * Checks the order history opened from the Account tab's "My orders". Six extra orders are seeded
 * so the user has eight, which load as a first page of six and a second page fetched on scroll.
 * Tapping the oldest row must open the detail with that order's id. The second test walks three
 * backend states: no orders, a stopped server, and a restarted server that no longer knows the
 * session.
 */
package it.garrito.app.order;

import static it.garrito.app.order.OrderSteps.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;
import stubs.backend.OrderRoutes;
import stubs.backend.Users;

/** Order history from Account "My orders" (GET user orders?offset&limit=6), paged on scroll; a tap opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void pagesOnScrollAndOpensAnOrder() {
        Users.User user = signedIn(backend);
        // n runs from 3 to 8, adding six orders to the two seeded ones for eight in all.
        for (int n = 3; n <= 8; n++) // 8 orders: two pages
            OrderRoutes.orders(backend.server.catalog, user).add(OrderRoutes.order(backend.server.catalog, user, n, "In lavorazione", 0, "1004-S"));
        OrderListActivity a = start(OrderListActivity.class, fromAccount(R.id.txv_my_orders));
        RecyclerView list = view(a, R.id.rcv_orders);
        // The first page holds six orders.
        until(() -> list.getAdapter().getItemCount() == 6);
        // Laying out row 0 first gives the list something to scroll from.
        row(list, 0);
        list.smoothScrollBy(0, 400);
        // The scroll loads the second page, which brings the list to all eight.
        until(() -> list.getAdapter().getItemCount() == 8);

        // Row 7 is the last of eight, and newest first puts order 1 there.
        View first = row(list, 7); // newest first: the last row is the first seeded order
        // The order number is "W" followed by the order id, for example W701 for a user with id 7.
        assertEquals("W" + (user.id * 100 + 1), ((TextView) first.findViewById(R.id.txv_order_number)).getText().toString());
        App.tap(first);
        Intent detail = App.nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the id under order_id; the default 0 makes a missing extra
        // fail.
        assertEquals(user.id * 100 + 1, detail.getIntExtra("order_id", 0));
    }

    @Test
    public void emptyOfflineAndExpiredSession() throws Exception {
        Users.User user = signedIn(backend);
        // Empties the user's orders so the list shows its empty layout.
        OrderRoutes.orders(backend.server.catalog, user).clear();
        OrderListActivity empty = start(OrderListActivity.class, new Intent(context(), OrderListActivity.class));
        until(() -> visible(empty, R.id.llt_empty));

        // With the server stopped, requests fail and the screen shows the connection error.
        BackendServer.stop();
        OrderListActivity offline = start(OrderListActivity.class, new Intent(context(), OrderListActivity.class));
        until(() -> shown(offline).contains(offline.getString(R.string.error_connection)));

        backend.server = BackendServer.start(); // a fresh backend: the stored session is unknown there
        OrderListActivity expired = start(OrderListActivity.class, new Intent(context(), OrderListActivity.class));
        until(() -> expired.getString(R.string.session_fault).equals(dialogMessage()));
        confirmDialog();
        assertEquals(53, shadowOf(expired).getResultCode());
        // Besides result code 53, the screen must also be finishing.
        assertTrue(expired.isFinishing());
    }
}
