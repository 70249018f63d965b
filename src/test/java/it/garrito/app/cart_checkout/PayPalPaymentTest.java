/*
 * Sets PayPal as the checkout's payment with payBy(c, 2, ""). It checks that checkout swaps the
 * plain proceed button for a PayPal one, and that a refused payment shows the PayPal error without
 * placing an order.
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

/** Pay with PayPal: Braintree (billing, here without a gateway) refuses, the checkout says so and no order is placed. */
@RunWith(RobolectricTestRunner.class)
public class PayPalPaymentTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void braintreeRefuses() {
        CheckoutRoutes.Checkout c = ready(backend, "1001-S");
        payBy(c, 2, "");
        CheckoutActivity a = open();
        assertEquals(a.getString(R.string.paypal), text(a, R.id.txv_payment_primary_info));
        // With PayPal chosen the regular proceed button is hidden, so btn_proceed_paypal is tapped
        // instead.
        assertFalse(visible(a, R.id.btn_proceed));
        // The terms box is ticked first, since proceeding needs it.
        App.tap(view(a, R.id.ckb_terms_conditions));
        App.tap(view(a, R.id.btn_proceed_paypal));
        until(() -> shown(a).contains(a.getString(R.string.error_checkout_paypal)));
        assertNull(placed(backend, c.user));
    }
}
