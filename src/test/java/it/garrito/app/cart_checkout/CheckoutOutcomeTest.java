/*
 * Tests the outcome screen. showsTheOrder pays a cart fully with pocket credit and checks the
 * recap, the cart count reset and the result returned when going back to shopping. noRecapOrNoCart
 * builds the outcome screen directly from success and failure intents that carry no order recap.
 */
package it.garrito.app.cart_checkout;

import static it.garrito.app.cart_checkout.CheckoutScreen.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.dalsarix.model.server.cart_checkout.PaymentType;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.CheckoutRoutes;

/** The outcome: the order recap (user order/{id}), cart count 0, back to shopping; an order number without recap, a failure without its cart. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutOutcomeTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void showsTheOrder() {
        CheckoutRoutes.Checkout c = ready(backend, "1001-S", "1002-M");
        // 200 € of credit covers the 99.80 € of the two pieces, so the total becomes 0.00 €.
        credit(c.user, 200f);
        // The stored cart count is set to 2 so the later check can show that the outcome screen
        // reset it to 0.
        Shared.setCartItemsCount(context(), 2);
        CheckoutActivity a = open();
        App.tap(view(a, R.id.swt_pocket));
        until(() -> text(a, R.id.txv_checkout_total).equals("0.00 €"));
        CheckoutThankYouActivity t = outcome(pay(a));
        until(() -> text(t, R.id.txv_order_address).equals("Via Roma 1, Milano"));
        assertEquals(0, Shared.getCartItemsCount(context()));
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) view(t, R.id.rcv_order_products)).getAdapter().getItemCount());

        // the review prompt needs the Play Store's review service, absent here: back to shopping closes at once
        App.tap(view(t, R.id.btn_back_to_shopping));
        assertEquals(CheckoutThankYouActivity.RESULT_CHECKOUT_DONE, shadowOf(t).getResultCode());
        assertTrue(t.isFinishing());
    }

    @Test
    public void noRecapOrNoCart() {
        signIn(backend);
        App.start();
        // A success intent carrying only an order number and a payment type must hide the recap
        // and still show the number.
        CheckoutThankYouActivity t = outcome(CheckoutThankYouActivity.getSuccessIntent(context(), "ORD-X", PaymentType.CARDS));
        until(() -> !visible(t, R.id.llt_recap));
        assertEquals("ORD-X", text(t, R.id.txv_order_number));

        CheckoutThankYouActivity noCart = Robolectric.buildActivity(CheckoutThankYouActivity.class,
                CheckoutThankYouActivity.getCreditCardFailureIntent(context(), "", "")).setup().get();
        // As in follow, an always-true wait gives the screen's loading a turn before the message
        // is read.
        until(() -> true);
        assertEquals("", text(noCart, R.id.txv_checkout_result_message));
    }
}
