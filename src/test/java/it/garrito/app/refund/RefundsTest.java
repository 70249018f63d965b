/*
 * Tests the returns list reached from Account "My refunds". fileReturn files a return straight
 * through the stub's addReturn, with the form fields the request screen sends. RefundDetailTest
 * also uses it to get a return to show. The first test checks the listed row and the expandable
 * info sections, then the more-info link, and then that "new return" and a row tap start the order
 * selection and detail screens. The second test checks that a signed-out start finishes the
 * screen, and that a stopped server shows the connection error.
 */
package it.garrito.app.refund;

import static it.garrito.app.order.OrderSteps.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;
import stubs.backend.ReturnRoutes;
import stubs.backend.Users;

/** The returns list from Account "My refunds" (returns/enumreturns), its info texts, "new return". */
@RunWith(RobolectricTestRunner.class)
public class RefundsTest {

    @Rule public final Backend backend = new Backend();

    /** Files a return of the first product of the user's first seeded order, as the request screen does; returns the order id. */
    static int fileReturn(Backend backend, Users.User user) {
        // The first seeded order of a user with id 3 is 301, and its one article is 301 * 10 =
        // 3010.
        int order = user.id * 100 + 1;
        // The body is form-encoded: %40 is "@" and "+" is a space, so the motivation is "Troppo
        // stretto". The call must return null.
        assertEquals(null, ReturnRoutes.addReturn(backend.server, user, "IDOrdine=" + order + "&IDCategoria=11&Email=ada%40shop.example"
                + "&Nome=Ada&Cognome=Rossi&Motivazione=Troppo+stretto&IDArticoli=" + order * 10));
        return order;
    }

    @Test
    public void listsReturnsAndInfo() {
        Users.User user = signedIn(backend);
        int order = fileReturn(backend, user);
        // The screen is opened through its Account entry rather than its own intent.
        RefundsActivity a = start(RefundsActivity.class, fromAccount(R.id.txv_my_refunds));
        RecyclerView list = view(a, R.id.rcv_last_refunds);
        until(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        // The row shows the order id with a "W" before it.
        assertEquals("W" + order, ((TextView) row.findViewById(R.id.txv_order_id)).getText().toString());
        assertEquals(a.getString(R.string.status_pending), ((TextView) row.findViewById(R.id.txv_refund_state)).getText().toString());

        assertTrue(visible(a, R.id.llt_return)); // country IT
        App.tap(view(a, R.id.txv_info));
        // Tapping each title expands its section.
        assertTrue(((ExpandableLayout) view(a, R.id.exl_info)).isExpanded());
        App.tap(view(a, R.id.txv_refund));
        assertTrue(((ExpandableLayout) view(a, R.id.exl_return)).isExpanded());
        App.tap(view(a, R.id.txv_more_info));
        // The more-info tap starts an intent whose data is the URL taken from the resource.
        assertEquals(a.getString(R.string.refunds_more_info_url), App.nextStarted().getDataString());

        App.tap(view(a, R.id.btn_new_refund));
        assertEquals(RefundOrderSelectionActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        // Tapping the row fetched earlier opens that return's detail.
        App.tap(row);
        assertEquals(RefundDetailActivity.class.getName(), App.nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedOutAndServerDown() {
        App.start();
        RefundsActivity out = start(RefundsActivity.class, RefundsActivity.getIntent(context()));
        // Signed out, the screen finishes at once with result code 53.
        assertEquals(53, shadowOf(out).getResultCode());
        assertTrue(out.isFinishing());

        signIn(backend);
        // The server is stopped after sign-in, so only the list request fails.
        BackendServer.stop();
        RefundsActivity down = start(RefundsActivity.class, RefundsActivity.getIntent(context()));
        until(() -> visible(down, R.id.llt_connection_error));
    }
}
