/*
 * Pays with Satispay from a checkout set up with payBy(c, 3, phone). The static
 * CheckoutRoutes.paid flag decides whether the stub processor declines or pays. It is reset after
 * each test so later tests do not start with a paying processor. The test first expects a decline
 * and no order, then sets the flag and expects the thank-you screen with the stored order number.
 */
package it.garrito.app.cart_checkout;

import static it.garrito.app.cart_checkout.CheckoutScreen.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.Backend;
import stubs.backend.CheckoutRoutes;

/** Pay with Satispay (POST, then PUT finalizer): declined by the processor, then paid when a test allows it. */
@RunWith(RobolectricTestRunner.class)
public class SatispayPaymentTest {

    @Rule public final Backend backend = new Backend();

    @After
    public void unpaid() {
        CheckoutRoutes.paid = false;
    }

    @Test
    public void declinedThenPaid() {
        CheckoutRoutes.Checkout c = ready(backend, "1001-S");
        payBy(c, 3, "3331234567");
        CheckoutActivity a = open();
        assertEquals(a.getString(R.string.satispay), text(a, R.id.txv_payment_primary_info));
        // The phone passed to payBy is shown as the secondary payment info.
        assertEquals("3331234567", text(a, R.id.txv_payment_secondary_info));
        failure(pay(a), R.string.error_checkout_satispay, CheckoutRoutes.DECLINED);
        assertNull(placed(backend, c.user));

        CheckoutRoutes.paid = true;
        // A fresh checkout is opened for the second payment.
        CheckoutThankYouActivity t = outcome(pay(open()));
        assertEquals(t.getString(R.string.success_checkout_title), text(t, R.id.txv_checkout_result_title));
        assertEquals(placed(backend, c.user).get("NumOrdine").getAsString(), text(t, R.id.txv_order_number));
    }
}
