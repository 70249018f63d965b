/*
 * Covers an order paid wholly from pocket credit. coveredByPocket builds a one-item cart and
 * credits the user 50 €. It turns on the pocket switch and waits for the total to reach 0.00 €,
 * storing the checkout in c for both tests. One test places the order and checks the balance and
 * the recorded credit; the other spends the credit first and expects a refusal.
 */
package it.garrito.app.cart_checkout;

import static it.garrito.app.cart_checkout.CheckoutScreen.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.CheckoutRoutes;
import stubs.backend.PocketRoutes;

/** An order the pocket credit covers (nopay-finalizer): placed for real, the balance goes down; refused when the credit is gone. */
@RunWith(RobolectricTestRunner.class)
public class NoPayCheckoutTest {

    @Rule public final Backend backend = new Backend();

    private CheckoutRoutes.Checkout c;

    /** A cart of 44.80 € and a pocket of 50 €, the credit switched on in checkout. */
    private CheckoutActivity coveredByPocket() {
        c = ready(backend, "1001-S");
        credit(c.user, 50f);
        CheckoutActivity a = open();
        App.tap(view(a, R.id.swt_pocket));
        until(() -> text(a, R.id.txv_checkout_total).equals("0.00 €"));
        // With nothing left to pay, the payment card is hidden.
        assertFalse(visible(a, R.id.cdv_payment));
        return a;
    }

    @Test
    public void placesTheOrder() {
        CheckoutThankYouActivity t = outcome(pay(coveredByPocket()));
        until(() -> text(t, R.id.txv_all_total).equals("0.00 €"));
        // 50 − 44.80 leaves 5.20 in the pocket, and the placed order records 44.80 as the credit
        // used.
        assertEquals(5.2f, PocketRoutes.pocket(c.user).balance(), 0.001f);
        assertEquals(44.8f, placed(backend, c.user).get("PocketCredit").getAsFloat(), 0.001f);
    }

    @Test
    public void refusedWhenTheCreditIsGone() {
        CheckoutActivity a = coveredByPocket();
        // Spending 40 of the 50 leaves 10, less than the 44.80 needed, so paying fails with the
        // backend's message and no order is placed.
        PocketRoutes.pocket(c.user).spend(40f); // spent elsewhere meanwhile
        failure(pay(a), R.string.error_checkout_generic, "Credito pocket insufficiente");
        assertNull(placed(backend, c.user));
    }
}
