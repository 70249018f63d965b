/*
 * Exercises the ticket conversation screen. ticketWithAnswer signs in and seeds one ticket with
 * one operator reply, and each test calls it first. The first test reaches the detail screen
 * through the ticket list and checks the header fields. It also checks that opening the ticket
 * clears its unread flag on the desk. It then attaches a photo, sends a reply, and inspects what
 * the stub stored. The second test starts the screen directly and checks three errors: too-short
 * for an empty reply, connection for a send while offline, and the upload-error dialog for an
 * image picked offline.
 */
package it.garrito.app.helpdesk;

import static it.garrito.app.helpdesk.HelpdeskScreens.*;
import static it.garrito.app.order.OrderSteps.pickPhoto;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;
import stubs.backend.HelpdeskRoutes;
import stubs.backend.Users;

/** A ticket's conversation (GET user/{sessionId}/ticket/{id}) and a reply (POST) with an image (helpdesk/addimage), an empty text refused. */
@RunWith(RobolectricTestRunner.class)
public class TicketDetailTest {

    @Rule public final Backend backend = new Backend();

    /**
     * Both fields are set by ticketWithAnswer; id holds the seeded ticket's id.
     */
    private Users.User user;
    private int id;

    private void ticketWithAnswer() {
        user = signIn(backend);
        id = HelpdeskRoutes.open(user, 21, null, "Vorrei cambiare email");
        HelpdeskRoutes.operatorReply(user, id, "Ci scriva la nuova email");
    }

    @Test
    public void readsTheConversationAndRepliesWithAnImage() throws java.io.IOException {
        ticketWithAnswer();
        HelpdeskActivity tickets = fromAccount(R.id.txv_ticketing, HelpdeskActivity.class);
        RecyclerView rows = view(tickets, R.id.rcv_open_tickets);
        until(() -> count(rows) == 1);
        clickRow(rows, 0);
        TicketDetailActivity a = started(TicketDetailActivity.class);
        RecyclerView replies = view(a, R.id.rcv_replies);
        // The one reply is the operator's answer seeded by ticketWithAnswer.
        until(() -> count(replies) == 1);
        assertEquals("Account", text(a, R.id.txv_ticket_causal));
        assertEquals("Vorrei cambiare email", text(a, R.id.txv_ticket_motivation));
        // Reading the conversation must mark the ticket read on the stub desk.
        assertFalse(HelpdeskRoutes.desk(user).tickets.get(0).get("HasUnread").getAsBoolean());

        App.tap(view(a, R.id.imv_attachment));
        pickPhoto(a);
        RecyclerView images = view(a, R.id.rcv_images);
        // The picked photo must appear as one pending attachment before the text is sent.
        until(() -> count(images) == 1);
        ((EditText) view(a, R.id.text_input_reply)).setText("nuova@shop.example");
        App.tap(view(a, R.id.imv_send));
        until(() -> shown(a).contains(a.getString(R.string.send_reply_success_message)) && count(replies) == 2);
        // After a successful send the pending images are cleared.
        assertEquals(0, count(images));
        // Index 1 is the second stored reply, the one just sent; its attachment must be a URL on
        // the stub's helpdesk CDN path.
        JsonObject sent = HelpdeskRoutes.desk(user).tickets.get(0).getAsJsonArray("Repliche").get(1).getAsJsonObject();
        assertEquals("nuova@shop.example", sent.get("TestoReplica").getAsString());
        assertTrue(sent.getAsJsonArray("Attachments").get(0).getAsString().startsWith("https://cdn.shop.example/helpdesk/"));
    }

    @Test
    public void refusesAnEmptyTextAndShowsSendErrors() throws java.io.IOException {
        ticketWithAnswer();
        App.start();
        // The screen is started straight from its intent with the ticket id and its HD- label,
        // skipping the list.
        TicketDetailActivity a = Robolectric.buildActivity(TicketDetailActivity.class, TicketDetailActivity.getIntent(context(), id, "HD-" + id)).setup().get();
        until(() -> count(view(a, R.id.rcv_replies)) == 1);
        App.tap(view(a, R.id.imv_send));
        until(() -> shown(a).contains(a.getString(R.string.ticket_too_short_error_message)));

        BackendServer.stop();
        ((EditText) view(a, R.id.text_input_reply)).setText("ci siete?");
        App.tap(view(a, R.id.imv_send));
        until(() -> shown(a).contains(a.getString(R.string.error_connection)));

        App.tap(view(a, R.id.imv_attachment));
        pickPhoto(a);
        // With the server down, the image upload fails with a dialog and no attachment is kept.
        until(() -> a.getString(R.string.ticket_image_upload_error).equals(dialogMessage()));
        assertEquals(0, count(view(a, R.id.rcv_images)));
    }
}
