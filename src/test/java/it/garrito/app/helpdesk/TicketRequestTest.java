/*
 * Drives the new-ticket form. The form helper opens the ticket list from the Account tab and waits
 * until the empty list has loaded and the new-ticket button is wired. It taps the button, builds
 * the request screen from the started intent, and picks a causal and one of its categories. It
 * then waits for the details fragment to hide its dol view. The list screen and the request intent
 * stay in fields, so the first test can later deliver the form's result back to the list. The
 * first test fills in everything and checks the stored ticket; the second checks validation and
 * the offline causal-list error.
 */
package it.garrito.app.helpdesk;

import static it.garrito.app.helpdesk.HelpdeskScreens.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;
import stubs.backend.HelpdeskRoutes;
import stubs.backend.OrderRoutes;
import stubs.backend.Users;

/** Open a ticket from "new ticket": causal and category (user/causals), the order (category/{c}/orders), an image (helpdesk/addimage), PUT ticket. */
@RunWith(RobolectricTestRunner.class)
public class TicketRequestTest {

    @Rule public final Backend backend = new Backend();

    /**
     * Set by form, so a test can hand the form's result back to the screen that started it.
     */
    private HelpdeskActivity tickets;
    private Intent request;

    /** From Account > tickets > "new ticket", picks the category of the causal and waits for the form (and its orders). */
    private TicketRequestActivity form(int causal, int category) {
        tickets = fromAccount(R.id.txv_ticketing, HelpdeskActivity.class);
        until(() -> visible(tickets, R.id.rlt_empty) && view(tickets, R.id.btn_new_ticket).hasOnClickListeners()); // the button works once the list has loaded
        App.tap(view(tickets, R.id.btn_new_ticket));
        request = App.nextStarted();
        TicketRequestActivity a = Robolectric.buildActivity(TicketRequestActivity.class, request).setup().get();
        RecyclerView causals = view(a, R.id.rcv_causals);
        until(() -> count(causals) == 2);
        clickRow(causals, causal);
        // Categories are a list nested in the causal's row, reachable once that row has been
        // clicked.
        clickRow(causals.findViewHolderForAdapterPosition(causal).itemView.findViewById(R.id.rcv_categories), category);
        // The fragment, its view and its dol view appear in steps, so each is checked in turn; the
        // form is ready when dol is GONE.
        until(() -> a.getSupportFragmentManager().findFragmentByTag("ticket_request_details") != null
                && a.getSupportFragmentManager().findFragmentByTag("ticket_request_details").getView() != null
                && a.getSupportFragmentManager().findFragmentByTag("ticket_request_details").getView().findViewById(R.id.dol).getVisibility() == View.GONE);
        return a;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    @Test
    public void opensATicketAboutAnOrderWithAnImage() {
        Users.User user = signIn(backend);
        TicketRequestActivity a = form(0, 0);
        assertEquals("Ordini - Ritardo nella consegna", text(a, R.id.txv_recap_causal_category));

        App.tap(view(a, R.id.llt_order_selection));
        clickRow(dialogList(), 0); // the seeded order that is shipped
        assertEquals("W" + (user.id * 100 + 2), text(a, R.id.txv_select_order_subtitle));

        App.tap(view(a, R.id.btn_attachments));
        // Chooses the gallery option of the attachment dialog by its label text.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && a.getString(R.string.gallery).contentEquals(((TextView) v).getText())).performClick();
        Uri picked = Uri.parse("content://media/picker/0/1");
        // The picker URI is backed by 2048 bytes in the shadow content resolver, so the form can
        // read an image from it.
        shadowOf(context().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[2048]));
        // Returns the picked URI as the result of the intent that the gallery choice started.
        shadowOf(a).receiveResult(App.nextStarted(), Activity.RESULT_OK, new Intent().setData(picked));
        until(() -> visible(a, R.id.llt_image_attachment));
        // The info line is the string formatted with 1 attached image and 5 as its second
        // argument.
        assertEquals(a.getString(R.string.ticket_images_attached, 1, 5), text(a, R.id.txv_image_info));

        type(a, R.id.et_name, "Ada");
        type(a, R.id.et_surname, "Rossi");
        type(a, R.id.et_message, "Il pacco non arriva");
        App.tap(view(a, R.id.btn_send_ticket));
        // A successful send finishes the form with RESULT_OK, checked next.
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject ticket = HelpdeskRoutes.desk(user).tickets.get(0);
        // The stored ticket refers to the seeded shipped order picked in the dialog.
        assertEquals(user.id * 100 + 2, ticket.get("Idordine").getAsInt());
        assertEquals("Ada", ticket.get("Nome").getAsString());
        assertEquals(1, ticket.getAsJsonArray("Attachments").size());

        // Hands the form's OK result to the list screen, which must show the success message and
        // reload with one ticket.
        shadowOf(tickets).receiveResult(request, Activity.RESULT_OK, null);
        until(() -> shown(tickets).contains(tickets.getString(R.string.add_ticket_success_message))
                && count(view(tickets, R.id.rcv_open_tickets)) == 1);
    }

    @Test
    public void checksTheFormAndShowsErrors() {
        // The stub's orders are emptied before the form loads them.
        OrderRoutes.orders(backend.server.catalog, signIn(backend)).clear();
        TicketRequestActivity a = form(0, 0); // the order is required, and the user has none
        App.tap(view(a, R.id.llt_order_selection));
        until(() -> shown(a).contains(a.getString(R.string.ticket_no_orders)));
        App.tap(view(a, R.id.btn_send_ticket));
        // Idling the main looper lets the posted validation run before the errors are read.
        shadowOf(Looper.getMainLooper()).idle();
        // getError returns a CharSequence, so it is turned into a String to compare.
        assertEquals(a.getString(R.string.insert_name), String.valueOf(((TextInputLayout) view(a, R.id.til_name)).getError()));
        assertTrue(shown(a).contains(a.getString(R.string.ticket_select_order_error)));

        BackendServer.stop();
        // With the server down, a fresh form fails to load the causals and shows that error.
        TicketRequestActivity failed = Robolectric.buildActivity(TicketRequestActivity.class, TicketRequestActivity.getIntent(context())).setup().get();
        until(() -> shown(failed).contains(failed.getString(R.string.causal_list_error)));
    }
}
