/*
 * Covers the ticket list screen. The first test seeds two tickets on the stub desk and backdates
 * the first one. It opens the list from the Account tab, expects the other ticket in row 0, and
 * checks that ticket's number label, the order number shown and the id passed to the detail
 * screen. The second test starts the screen signed out: cancelling sign-in finishes it, a
 * successful sign-in loads an empty list, and with the server stopped the communication error
 * appears.
 */
package it.garrito.app.helpdesk;

import static it.garrito.app.helpdesk.HelpdeskScreens.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.app.user.SignActivity;
import stubs.backend.BackendServer;
import stubs.backend.HelpdeskRoutes;
import stubs.backend.Users;

/** My tickets (GET user/{sessionId}/ticket), newest first, a row opens its detail; signed out, sign-in first. */
@RunWith(RobolectricTestRunner.class)
public class HelpdeskTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void listsTicketsNewestFirstAndOpensOne() {
        Users.User user = signIn(backend);
        HelpdeskRoutes.open(user, 21, null, "Vorrei cambiare email");
        // This ticket carries the seeded order, whose number is the user id times 100 plus 2; open
        // returns the new ticket's id.
        int recent = HelpdeskRoutes.open(user, 11, user.id * 100 + 2, "Il pacco non arriva"); // seeded, shipped
        // Backdating the desk's first ticket makes the second one newest, so the second one must
        // sort to row 0.
        HelpdeskRoutes.desk(user).tickets.get(0).addProperty("DataRichiesta", "2024-01-10T09:00:00");

        HelpdeskActivity a = fromAccount(R.id.txv_ticketing, HelpdeskActivity.class);
        RecyclerView rows = view(a, R.id.rcv_open_tickets);
        until(() -> count(rows) == 2);
        clickRow(rows, 0);
        TextView number = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txv_ticket_number);
        // The row label is the ticket id with an HD- prefix.
        assertEquals("HD-" + recent, number.getText().toString());
        assertTrue(shown(a).contains("W" + (user.id * 100 + 2)));
        assertEquals(recent, started(TicketDetailActivity.class).getIntent().getIntExtra("ticketIdExtra", 0));
    }

    @Test
    public void signsInFirstAndShowsTheError() {
        App.start();
        HelpdeskActivity cancelled = Robolectric.buildActivity(HelpdeskActivity.class, HelpdeskActivity.Companion.getIntent(context())).setup().get();
        Intent sign = App.nextStarted();
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        // A cancelled result for the sign-in intent must make the screen finish.
        shadowOf(cancelled).receiveResult(sign, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());

        HelpdeskActivity a = Robolectric.buildActivity(HelpdeskActivity.class, HelpdeskActivity.Companion.getIntent(context())).setup().get();
        sign = App.nextStarted();
        // The user signs in on the stub before the OK result arrives, so the reload that follows
        // finds a session.
        signIn(backend);
        shadowOf(a).receiveResult(sign, Activity.RESULT_OK, null);
        until(() -> visible(a, R.id.rlt_empty));

        BackendServer.stop();
        HelpdeskActivity failed = Robolectric.buildActivity(HelpdeskActivity.class, HelpdeskActivity.Companion.getIntent(context())).setup().get();
        until(() -> shown(failed).contains(failed.getString(R.string.error_comm_server)));
    }
}
