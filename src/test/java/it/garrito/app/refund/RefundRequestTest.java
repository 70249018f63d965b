/*
 * Drives the new-return flow end to end: the returns list, then order selection, then the request
 * screen, where products are picked in a fragment and a causal and category are chosen in
 * spinners. The form is then filled and submitted, and the test checks what the stub stored. A
 * system property for real spinner selection is set before each test and cleared after it. Because
 * a spinner tells its listener of a selection only once laid out, layOut measures and lays out
 * both spinners after each choice. The fields keep the chain of screens, so the result can be
 * forwarded to the list and the request screen can be recreated. The tests cover a rotation with
 * the picker open, a successful request, the prefilled email, form checks with a required photo,
 * and a failed upload.
 */
package it.garrito.app.refund;

import static it.garrito.app.order.OrderSteps.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.ReturnRoutes;
import stubs.backend.Users;

/**
 * "new return" → order selection (returns/enumorders) → request (returns/order/{id},
 * returns/getcausals, cart returnsInstructions/{category}), products picked in
 * RefundSelectProductFragment, sent with returns/addreturn.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundRequestTest {

    @Rule public final Backend backend = new Backend();

    private Users.User user;

    /** Spinners select as Android does: their listener hears of a selection once they are laid out, with the row shown. */
    @Before
    public void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void plainSpinners() {
        // System properties are shared by the whole JVM, so clearing this one keeps real spinner
        // selection from reaching other test classes.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }
    /**
     * Set by request(). The returns list and its order-selection intent are kept so the request's
     * result can be forwarded to the list. The controller is kept so the request screen can be
     * recreated.
     */
    private RefundsActivity refunds;
    private Intent selection;
    private ActivityController<RefundRequestActivity> screen;

    /** From the returns list, "new return", then the order at row. */
    private RefundRequestActivity request(int row) {
        user = signedIn(backend);
        refunds = start(RefundsActivity.class, RefundsActivity.getIntent(context()));
        App.tap(view(refunds, R.id.btn_new_refund));
        selection = App.nextStarted();
        RefundOrderSelectionActivity orders = start(RefundOrderSelectionActivity.class, selection);
        RecyclerView list = view(orders, R.id.rcv_list);
        // The stub seeds two orders, so the test waits for both rows before tapping the one asked
        // for.
        until(() -> list.getAdapter().getItemCount() == 2);
        App.tap(row(list, row));
        // The screen is built through a controller rather than start(...) so that recreate() is
        // available later.
        screen = Robolectric.buildActivity(RefundRequestActivity.class, App.nextStarted()).setup();
        RefundRequestActivity a = screen.get();
        // The form is ready once the causal spinner shows and the email field holds the account's
        // address.
        until(() -> visible(a, R.id.spinner_causal_choice) && text(a, R.id.met_email).equals("ada@shop.example"));
        return a;
    }

    /** Picks the causal at position, then its category at category (0: the causal's only one is picked by the screen). */
    private static void choose(Activity a, int position, int category) {
        ((Spinner) view(a, R.id.spinner_causal_choice)).setSelection(position);
        // Laying out after the causal choice lets its listener run before the category spinner is
        // touched.
        layOut(a);
        // A category of 0 skips this selection, leaving the category the screen picked itself.
        if (category > 0) ((Spinner) view(a, R.id.spinner_category_choice)).setSelection(category);
        layOut(a);
    }

    private static void layOut(Activity a) {
        // Three passes give a change that one spinner's listener makes to the other spinner a
        // later layout of its own, so that change is reported too.
        for (int i = 0; i < 3; i++) { // lays the spinners out, which tells their listeners
            for (int id : new int[] {R.id.spinner_causal_choice, R.id.spinner_category_choice}) {
                View s = view(a, id);
                // Exact 1080×150 specs give each spinner a non-zero size, whatever its parent
                // would allow.
                s.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
                s.layout(0, 0, 1080, 150);
            }
            // Idling the main looper runs the selection callbacks that the layout posted.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** Picks the first product in the selection fragment and confirms. */
    private static void pickProduct(RefundRequestActivity a) {
        App.tap(view(a, R.id.llt_select_product));
        // The confirm button exists only once the product fragment has been added.
        until(() -> a.findViewById(R.id.btn_confirm) != null);
        // The search starts under fragment_container, so the fragment's rcv_list is the one found
        // and not another list with the same id.
        RecyclerView products = (RecyclerView) a.findViewById(R.id.fragment_container).findViewById(R.id.rcv_list);
        App.tap(row(products, 0).findViewById(R.id.rll_product));
        App.tap(a.findViewById(R.id.btn_confirm));
        // The "modify products" text shows once a product has been chosen and the form is back.
        until(() -> visible(a, R.id.txv_modify_products));
    }

    private static void submit(RefundRequestActivity a) {
        App.tap(view(a, R.id.btn_create_request));
    }

    @Test
    public void theProductPickerAfterARotation() {
        RefundRequestActivity a = request(1);
        App.tap(view(a, R.id.llt_select_product));
        until(() -> a.findViewById(R.id.btn_confirm) != null);
        // recreate() stands in for a rotation, and from here on only the new instance is used.
        RefundRequestActivity rotated = screen.recreate().get();
        until(() -> visible(rotated, R.id.spinner_causal_choice) && text(rotated, R.id.met_email).equals("ada@shop.example"));
        // Picking has to work on the recreated screen, with the fragment that was open before.
        pickProduct(rotated);
    }

    @Test
    public void requestsAReturn() {
        RefundRequestActivity a = request(1); // newest first: row 1 is the first seeded order
        // Same formula as RefundsTest.fileReturn: a user with id 7 has first order 701.
        int order = user.id * 100 + 1;
        pickProduct(a);
        choose(a, 1, 1); // "Reso", "Taglia errata"
        until(() -> text(a, R.id.txt_returns_instructions).contains("tutte le etichette"));
        ((TextView) view(a, R.id.met_email)).setText("ada@shop.it"); // the app takes top-level domains of 2-4 letters
        ((TextView) view(a, R.id.met_name)).setText("Ada");
        ((TextView) view(a, R.id.met_surname)).setText("Rossi");
        ((TextView) view(a, R.id.met_note)).setText("Cucitura aperta");

        submit(a);
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JsonObject sent = ReturnRoutes.returns(user).get(0);
        // The stub stored the order of row 1 and the note as "Motivazione".
        assertEquals(order, sent.get("IDOrdine").getAsInt());
        assertEquals("Cucitura aperta", sent.get("Motivazione").getAsString());
        // 11 is the category id that the choice "Reso" / "Taglia errata" sends.
        assertEquals(11, sent.getAsJsonObject("Categoria").get("IDCategoria").getAsInt());
        // A single product was picked, so a single article was sent.
        assertEquals(1, sent.getAsJsonArray("Articoli").size());

        // the request's result reaches the returns list (forwarded through the order selection)
        shadowOf(refunds).receiveResult(selection, Activity.RESULT_OK, null);
        // The forwarded RESULT_OK makes the list show its success message.
        until(() -> shown(refunds).contains(refunds.getString(R.string.add_refund_successful)));
        // The list reloads and now holds the new return.
        until(() -> ((RecyclerView) view(refunds, R.id.rcv_last_refunds)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void sendsWithThePrefilledEmail() {
        RefundRequestActivity a = request(1);
        pickProduct(a);
        choose(a, 1, 1); // "Reso", "Taglia errata"
        until(() -> text(a, R.id.txt_returns_instructions).contains("tutte le etichette"));
        ((TextView) view(a, R.id.met_name)).setText("Ada");
        ((TextView) view(a, R.id.met_surname)).setText("Rossi");
        ((TextView) view(a, R.id.met_note)).setText("Cucitura aperta");

        submit(a);
        // No error right after the submit means the prefilled email passed validation untouched.
        assertNull(((TextView) view(a, R.id.met_email)).getError());
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The stub received the prefilled address, not an edited one.
        assertEquals("ada@shop.example", ReturnRoutes.returns(user).get(0).get("Email").getAsString());
    }

    /** Then the photo is picked from the gallery, uploaded (returns/addimage) and the return sent with it. */
    @Test
    public void checksTheFormThenSendsWithThePhoto() throws java.io.IOException {
        // Row 0 is the newest order, the second one seeded (id user.id * 100 + 2).
        RefundRequestActivity a = request(0);
        String incomplete = a.getString(R.string.check_refund_inputs_error);
        submit(a); // nothing chosen
        until(() -> shown(a).contains(incomplete));
        // With nothing filled, the name and note fields get their own errors next to the general
        // message.
        assertEquals(a.getString(R.string.met_name_error), ((TextView) view(a, R.id.met_name)).getError().toString());
        assertEquals(a.getString(R.string.met_note_error), ((TextView) view(a, R.id.met_note)).getError().toString());

        ((TextView) view(a, R.id.met_email)).setText("ada@");
        // "ada@" has no domain, so the email field is flagged as not valid.
        submit(a);
        assertEquals(a.getString(R.string.dialog_not_valid_email), ((TextView) view(a, R.id.met_email)).getError().toString());

        // products, causal and category chosen, texts filled, but the category needs a photo
        ((TextView) view(a, R.id.met_email)).setText("ada@shop.it");
        ((TextView) view(a, R.id.met_name)).setText("Ada");
        ((TextView) view(a, R.id.met_surname)).setText("Rossi");
        ((TextView) view(a, R.id.met_note)).setText("Rotto");
        pickProduct(a);
        choose(a, 2, 0); // "Prodotto difettoso": its one category, picked at once, needs a photo
        // The button's text says a photo is required for this category.
        assertEquals(a.getString(R.string.add_image_obligatory), text(a, R.id.btn_attachments));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4)); // the first message has gone meanwhile
        submit(a);
        // The form is otherwise complete, but without a photo the submit is refused again.
        until(() -> shown(a).contains(incomplete));
        // Nothing was stored, so no request was sent.
        assertEquals(0, ReturnRoutes.returns(user).size());

        App.tap(view(a, R.id.btn_attachments));
        pickPhoto(a);
        RecyclerView photos = view(a, R.id.rcv_attachments);
        // The attachments list shows once the upload has succeeded and the photo has been added.
        until(() -> photos.isShown() && photos.getAdapter().getItemCount() == 1);
        submit(a);
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The stub builds the URL from the order id and the image number: a user with id 7 gets
        // 702-1.jpg for the first image of order 702.
        assertEquals("[\"https://cdn.shop.example/img/returns/" + (user.id * 100 + 2) + "-1.jpg\"]",
                ReturnRoutes.returns(user).get(0).get("Attachments").toString());
    }

    @Test
    public void showsAnUploadError() throws java.io.IOException {
        RefundRequestActivity a = request(0);
        // The server is stopped before the photo is picked, so the upload fails.
        stubs.backend.BackendServer.stop();
        App.tap(view(a, R.id.btn_attachments));
        pickPhoto(a);
        until(() -> a.getString(R.string.error_upload_image).equals(dialogMessage()));
        // A failed upload adds no attachment.
        assertEquals(0, ((RecyclerView) view(a, R.id.rcv_attachments)).getAdapter().getItemCount());
    }
}
