/*
 * Checks OrderDetailActivity against orders seeded on the stub backend. It covers the status,
 * address and total, the product rows with their tracking link and coupon QR code, the refund
 * request, and a support ticket that carries the order id. The ticket flow runs through
 * TicketRequestActivity: choose the single causal, then its first category, fill the form, send,
 * and wait for the screen to finish. The second test covers an order id of -1, which shows
 * nothing, and a stale session, which ends in the session-fault dialog and result code 53.
 */
package it.garrito.app.order;

import static it.garrito.app.order.OrderSteps.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.QRCodeDetailActivity;
import it.garrito.app.R;
import it.garrito.app.helpdesk.TicketRequestActivity;
import it.garrito.app.refund.RefundRequestActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.utils.Utils;
import stubs.backend.HelpdeskRoutes;
import stubs.backend.Users;

/** An order's details (GET user order/{id}, returns/enumorders): products, totals, address, tracking, QR code, refund and support (a ticket naming the order). */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Rule public final Backend backend = new Backend();

    /**
     * Builds the screen from the activity's own intent factory, so the order id travels as the
     * screen expects it.
     */
    private static OrderDetailActivity open(int orderId) {
        return start(OrderDetailActivity.class, OrderDetailActivity.Companion.getIntent(context(), orderId));
    }

    /**
     * Class name of the next activity the app started.
     */
    private static String next() {
        return App.nextStarted().getComponent().getClassName();
    }

    @Test
    public void showsTheOrderAndItsActions() {
        Users.User user = signedIn(backend);
        // Seeded order ids follow user.id * 100 + n; for a user with id 7 this order is 702.
        int id = user.id * 100 + 2; // seeded: a shirt and a city-deal coupon, shipped 3 days ago
        OrderDetailActivity a = open(id);
        // The refund action only gets a click listener once the order is known to be refundable,
        // so its listener also shows that loading has finished.
        until(() -> view(a, R.id.txv_request_refund).hasOnClickListeners()); // refundable: listed by returns/enumorders
        assertEquals("Spedito", text(a, R.id.txv_order_status));
        assertEquals("Via Roma 1, 20121 Milano (MI)", text(a, R.id.txv_order_address));
        // The expected total is formatted with the app's own formatter, so the comparison does not
        // depend on the number format.
        assertEquals(Utils.getInverseFormattedPrice(54.9f, null), ((TextView) a.findViewById(R.id.txv_recap_total)).getText().toString());
        RecyclerView products = view(a, R.id.rcv_order_products);
        assertEquals(2, products.getAdapter().getItemCount());

        App.tap(row(products, 0).findViewById(R.id.txv_tracking));
        Intent tracking = App.nextStarted();
        assertEquals(Intent.ACTION_VIEW, tracking.getAction());
        // The tracking link ends with the order id.
        assertEquals("https://tracking.shop.example/" + id, tracking.getDataString());
        App.tap(row(products, 1).findViewById(R.id.btn_coupon_code));
        assertEquals(QRCodeDetailActivity.class.getName(), next());

        App.tap(view(a, R.id.txv_request_refund));
        Intent refund = App.nextStarted();
        assertEquals(RefundRequestActivity.class.getName(), refund.getComponent().getClassName());
        // The refund screen receives the same order id under ORDER_INTENT; the default 0 makes a
        // missing extra fail.
        assertEquals(id, refund.getIntExtra(RefundRequestActivity.ORDER_INTENT, 0));
        App.tap(view(a, R.id.txv_request_support));
        TicketRequestActivity t = start(TicketRequestActivity.class, App.nextStarted());
        RecyclerView causals = view(t, R.id.rcv_causals);
        // Polls until the causals have loaded; exactly one causal is expected.
        until(() -> causals.getAdapter() != null && causals.getAdapter().getItemCount() == 1); // the causals with order categories
        clickRow(causals, 0);
        // Opens the first causal, then picks the first row of the category list inside that
        // causal's row.
        clickRow(causals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rcv_categories), 0);
        until(() -> t.findViewById(R.id.et_message) != null);
        ((EditText) view(t, R.id.et_name)).setText("Ada");
        ((EditText) view(t, R.id.et_surname)).setText("Rossi");
        ((EditText) view(t, R.id.et_message)).setText("Il pacco non arriva");
        App.tap(view(t, R.id.btn_send_ticket));
        until(t::isFinishing);
        // The first ticket stored for the user names this order in Idordine.
        assertEquals(id, HelpdeskRoutes.desk(user).tickets.get(0).get("Idordine").getAsInt());
    }

    @Test
    public void noOrderAndExpiredSession() {
        signedIn(backend);
        // With -1 no request is made, so after idling the status stays empty and no connection
        // error is shown.
        OrderDetailActivity none = open(-1); // the local 404: nothing is asked, nothing shown
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", text(none, R.id.txv_order_status));
        assertTrue(!visible(none, R.id.llt_connection_error));

        // Login data the stub server does not know makes the next request fail as an expired
        // session.
        Shared.setLoginData(context(), new UserKey("gone", "gone"), "ada@shop.example", "Ada");
        OrderDetailActivity expired = open(100);
        until(() -> expired.getString(R.string.session_fault).equals(dialogMessage()));
        confirmDialog();
        // Confirming the session-fault dialog closes the screen with result code 53.
        assertEquals(53, shadowOf(expired).getResultCode());
    }
}
