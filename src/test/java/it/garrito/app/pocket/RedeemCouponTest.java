/*
 * Checks redeeming a coupon code in "My pocket". The setup signs in, opens the screen and waits
 * for the 0.0 balance, so each redeem starts from a loaded, empty pocket. The redeem helper types
 * a code, taps the button and waits for the snackbar message. One test redeems a coupon and a
 * credit code; the other covers an empty code, an unknown code, a duplicate, a stopped server and
 * an unknown session.
 */
package it.garrito.app.pocket;

import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;
import stubs.backend.PocketRoutes;
import stubs.backend.Users;

/** Redeem a coupon code in "My pocket" (POST cart user/{SessionId}/coupon). */
@RunWith(RobolectricTestRunner.class)
public class RedeemCouponTest {

    @Rule public final Backend backend = new Backend();

    private Users.User user;
    /**
     * One screen is shared by every redeem in a test, so the outcomes build on each other.
     */
    private PocketCouponsActivity a;

    @Before
    public void setUp() {
        App.start();
        user = signIn(backend);
        a = PocketCouponsTest.open();
        // Waiting for the initial 0.0 means the first redeem does not race the initial load.
        until(() -> text(a, R.id.txv_pocket_balance).equals("0.0"));
    }

    /** Types the code, presses the button and waits for the snackbar with message. */
    private void redeem(String code, int message) {
        ((EditText) view(a, R.id.et_new_code)).setText(code);
        App.tap(view(a, R.id.btn_proceed));
        // Waits until the expected message appears anywhere in the screen's shown text.
        until(() -> shown(a).contains(a.getString(message)));
    }

    @Test
    public void redeemsCodes() {
        // A coupon code adds a coupon row but no credit.
        redeem("SCONTO15", R.string.add_coupon);
        RecyclerView coupons = view(a, R.id.rcv_coupons);
        until(() -> coupons.getAdapter().getItemCount() == 1);
        // The lower-case code is accepted and adds 10.0 of credit.
        redeem("benvenuto10", R.string.add_coupon);
        until(() -> text(a, R.id.txv_pocket_balance).equals("10.0"));
        assertTrue(visible(a, R.id.btn_see_expiry_dates));
        // The stub pocket itself must also hold the 10 credited.
        assertEquals(10f, PocketRoutes.pocket(user).balance(), 0);
    }

    @Test
    public void errors() throws Exception {
        // An empty code gets the not-valid message.
        redeem("", R.string.add_coupon_not_valid);
        redeem("NOPE", R.string.error_add_coupon);
        PocketRoutes.pocket(user).redeem("ESTATE5");
        // The code is redeemed on the backend first, so the app's attempt is refused as a
        // duplicate.
        redeem("ESTATE5", R.string.add_coupon_duplicated);
        // The refused duplicate leaves the balance at the single 5 credited.
        assertEquals(5f, PocketRoutes.pocket(user).balance(), 0);

        BackendServer.stop();
        redeem("SCONTO15", R.string.error_connection);
        // The restarted backend does not know the stored session.
        backend.server = BackendServer.start(); // a new backend: the stored session is unknown there
        ((EditText) view(a, R.id.et_new_code)).setText("SCONTO15");
        App.tap(view(a, R.id.btn_proceed));
        until(() -> a.getString(R.string.session_fault).equals(dialogMessage()));
        confirmDialog();
        assertEquals(53, shadowOf(a).getResultCode());
    }
}
