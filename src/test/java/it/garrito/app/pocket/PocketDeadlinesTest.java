/*
 * Checks the pocket expiry-date list opened from "See expiry dates" in "My pocket". Each credit
 * redeem creates a sub-pocket that the list shows with its amount and expiry date. The second test
 * runs the empty list, a stopped server, and then a retry against a restarted server, which ends
 * in the session-fault dialog.
 */
package it.garrito.app.pocket;

import static it.garrito.app.cms.Screens.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;
import stubs.backend.PocketRoutes;

/** Pocket expiry dates (GET cart pocket), from "See expiry dates" in "My pocket". */
@RunWith(RobolectricTestRunner.class)
public class PocketDeadlinesTest {

    @Rule public final Backend backend = new Backend();

    /**
     * Set in setUp for the signed-in user, so each test can redeem or spend before opening the
     * screen.
     */
    private PocketRoutes.Pocket pocket;

    @Before
    public void setUp() {
        App.start();
        pocket = PocketRoutes.pocket(signIn(backend));
    }

    @Test
    public void listsTheSubPockets() {
        // Two credit codes make two sub-pockets.
        pocket.redeem("BENVENUTO10");
        pocket.redeem("ESTATE5");
        // Spending 2 takes it from the first sub-pocket: 10 - 2 = 8.0, while the other stays at
        // 5.0.
        pocket.spend(2);
        PocketCouponsActivity coupons = PocketCouponsTest.open();
        until(() -> visible(coupons, R.id.btn_see_expiry_dates));
        App.tap(view(coupons, R.id.btn_see_expiry_dates));
        // Opens the screen from the intent the button started.
        PocketDeadlinesActivity a = start(App.nextStarted());
        RecyclerView list = view(a, R.id.rcv_sub_pockets);
        until(() -> list.getAdapter().getItemCount() == 2);
        // Lays out the list's rows so their text is on screen to read.
        layout(list);
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        // The full screen text is the failure message, which helps when a date or amount differs.
        assertTrue(shown(a), shown(a).contains("8.0 | ") && shown(a).contains(LocalDate.now().plusDays(30).format(day)));
        // The 5.0 sub-pocket expires 90 days from today and the 8.0 one 30 days from today.
        assertTrue(shown(a).contains("5.0 | ") && shown(a).contains(LocalDate.now().plusDays(90).format(day)));
    }

    @Test
    public void emptyOfflineRetryAndSessionFault() throws Exception {
        PocketDeadlinesActivity a = start(PocketDeadlinesActivity.getIntent(context()));
        // With nothing redeemed, the list shows its empty layout.
        until(() -> view(a, R.id.dol).findViewById(R.id.llt_empty).isShown());

        BackendServer.stop();
        PocketDeadlinesActivity offline = start(PocketDeadlinesActivity.getIntent(context()));
        until(() -> shown(offline).contains(offline.getString(R.string.error_connection)));
        backend.server = BackendServer.start(); // a new backend: the stored session is unknown there
        // Retrying against the new server reaches it, but with a session it does not know, so the
        // fault dialog follows.
        clickText(offline, offline.getString(R.string.lbl_retry));
        until(() -> offline.getString(R.string.session_fault).equals(dialogMessage()));
        confirmDialog();
        assertEquals(53, shadowOf(offline).getResultCode());
    }
}
