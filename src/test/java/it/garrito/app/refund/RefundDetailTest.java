/*
 * Tests a return's detail screen and the reply sent to it. reply() signs in and files a return
 * through RefundsTest.fileReturn. It then opens the detail for that return's id, waits for the
 * loaded state, taps Reply and starts the reply screen. It keeps the user, the detail screen and
 * the reply intent in fields for the tests. One test checks the detail fields, sends a reply, and
 * hands its OK result back to the detail, which then lists the reply. The other test checks that
 * an empty reply is refused on the form and never reaches the stub.
 */
package it.garrito.app.refund;

import static it.garrito.app.order.OrderSteps.*;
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
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.ReturnRoutes;
import stubs.backend.Users;

/** A return's detail (returns/getreturn/{id}) and a reply to it (returns/addreply). */
@RunWith(RobolectricTestRunner.class)
public class RefundDetailTest {

    @Rule public final Backend backend = new Backend();

    /**
     * These fields are set only by reply(), so each test calls it before reading them.
     */
    private Users.User user;
    private RefundDetailActivity detail;
    private Intent replying;

    /** Opens the detail of a filed return and its "Reply" screen. */
    private RefundReplyActivity reply() {
        user = signedIn(backend);
        RefundsTest.fileReturn(backend, user);
        // The id is read from the first return the stub holds for this user, which is the one just
        // filed.
        int id = ReturnRoutes.returns(user).get(0).get("IDReso").getAsInt();
        detail = start(RefundDetailActivity.class, RefundDetailActivity.getIntent(context(), id));
        // The state text "In attesa" appears only after the return's data has arrived, so the
        // Reply button is tapped on a loaded screen.
        until(() -> text(detail, R.id.txv_refund_state).equals("In attesa"));
        App.tap(view(detail, R.id.btn_reply));
        // The intent is kept so the reply's result can later be delivered to the detail against
        // it.
        replying = App.nextStarted();
        return start(RefundReplyActivity.class, replying);
    }

    @Test
    public void showsAReturnAndSendsAReply() {
        RefundReplyActivity a = reply();
        // These texts come from what fileReturn sent: motivation "Troppo stretto", and category
        // 11, shown as type "Reso" with detail "Taglia errata".
        assertEquals("Troppo stretto", text(detail, R.id.txv_refund_motivation));
        assertEquals("Reso", text(detail, R.id.txv_refund_type));
        assertEquals("Taglia errata", text(detail, R.id.txv_refund_detail));
        // One product row, for the single IDArticoli value that was filed.
        assertEquals(1, ((RecyclerView) view(detail, R.id.rcv_refund_products)).getAdapter().getItemCount());
        // The empty-state view inside the replies layout is shown while the return has no replies.
        assertTrue(view(detail, R.id.dol_replies).findViewById(R.id.llt_empty).isShown()); // no replies yet

        ((TextView) view(a, R.id.met_reply)).setText("Il corriere può passare lunedì?");
        App.tap(view(a, R.id.btn_send_reply));
        // The reply screen finishes itself once the send succeeds.
        until(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The finished screen's result is not routed back by Robolectric, so it is handed to the
        // detail by hand.
        shadowOf(detail).receiveResult(replying, Activity.RESULT_OK, null);
        until(() -> shown(detail).contains(detail.getString(R.string.reply_sent_successful)));
        until(() -> ((RecyclerView) view(detail, R.id.rcv_refund_replies)).getAdapter().getItemCount() == 1);
        // The stub stored the reply text as the first entry of the return's "Repliche".
        assertEquals("Il corriere può passare lunedì?", ReturnRoutes.returns(user).get(0).getAsJsonArray("Repliche").get(0).getAsJsonObject().get("TestoReplica").getAsString());
    }

    @Test
    public void anEmptyReplyIsNotSent() {
        RefundReplyActivity a = reply();
        // The reply field is left empty before the tap.
        App.tap(view(a, R.id.btn_send_reply));
        assertEquals(a.getString(R.string.met_reply_error), ((TextView) view(a, R.id.met_reply)).getError().toString());
        // The screen stays open and the stub still has no replies, so validation stopped the send
        // before any request.
        assertTrue(!a.isFinishing());
        assertEquals(0, ReturnRoutes.returns(user).get(0).getAsJsonArray("Repliche").size());
    }
}
