/*
 * Checks "My pocket", opened as the Account tab opens it, with no cart and read-only. It shows the
 * pocket credit and the coupons from the stub backend: a credit redeem raises the balance and a
 * coupon redeem adds a row. The second test covers an empty pocket, then each section's connection
 * error when the server is stopped, then the session fault from a restarted server.
 */
package it.garrito.app.pocket;

import static it.garrito.app.cms.Screens.start;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;
import stubs.backend.PocketRoutes;

/** Pocket credit and coupons (GET cart pocket/balance, GET user coupons), from the Account tab's "My pocket". */
@RunWith(RobolectricTestRunner.class)
public class PocketCouponsTest {

    @Rule public final Backend backend = new Backend();

    @Before
    public void setUp() {
        // Starts the app before each test; these tests sign in themselves.
        App.start();
    }

    /** Opens the screen as the Account tab does (no cart: read-only). */
    static PocketCouponsActivity open() {
        // The two nulls and false open the screen without a cart.
        return start(PocketCouponsActivity.getIntent(context(), null, null, false));
    }

    /**
     * Reads the error text inside the given section's error layout, so each section's error can be
     * checked on its own.
     */
    static String errorText(PocketCouponsActivity a, int dol) {
        return ((android.widget.TextView) view(a, dol).findViewById(R.id.txv_error_text)).getText().toString();
    }

    @Test
    public void showsCreditAndCoupons() {
        PocketRoutes.Pocket pocket = PocketRoutes.pocket(signIn(backend));
        pocket.redeem("BENVENUTO10");
        pocket.redeem("SCONTO15");
        PocketCouponsActivity a = open();
        // The balance is polled because it arrives after the screen is set up.
        until(() -> text(a, R.id.txv_pocket_balance).equals("10.0"));
        RecyclerView coupons = view(a, R.id.rcv_coupons);
        // One of the two redeemed codes shows as a coupon row, and the other as credit.
        until(() -> coupons.getAdapter().getItemCount() == 1);
        assertTrue(shown(a).contains("Sconto moda"));
        // The expiry dates button is visible once the pocket has credit.
        assertTrue(visible(a, R.id.btn_see_expiry_dates));
    }

    @Test
    public void nothingYetOfflineAndSessionFault() throws Exception {
        signIn(backend);
        PocketCouponsActivity a = open();
        // A new user has balance 0.0 and no coupons, so the coupon section shows its empty layout.
        until(() -> text(a, R.id.txv_pocket_balance).equals("0.0") && view(a, R.id.dol_coupon).findViewById(R.id.llt_empty).isShown());
        // With no credit there are no expiry dates to show.
        assertFalse(visible(a, R.id.btn_see_expiry_dates));

        BackendServer.stop();
        PocketCouponsActivity offline = open();
        String noConnection = offline.getString(R.string.error_connection);
        // Both sections load separately, and each must show the connection error.
        until(() -> noConnection.equals(errorText(offline, R.id.dol_pocket)) && noConnection.equals(errorText(offline, R.id.dol_coupon)));
        assertTrue(visible(offline, R.id.dol_pocket) && visible(offline, R.id.dol_coupon));

        // The restarted backend does not know the stored session.
        backend.server = BackendServer.start(); // a new backend: the stored session is unknown there
        PocketCouponsActivity expired = open();
        until(() -> expired.getString(R.string.session_fault).equals(dialogMessage()));
        confirmDialog();
        assertEquals(53, shadowOf(expired).getResultCode());
        assertTrue(expired.isFinishing());
    }
}
