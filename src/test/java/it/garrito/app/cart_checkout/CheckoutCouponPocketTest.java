/*
 * Tests the coupon screen and the pocket switch in checkout. addCoupon stores the checkout and the
 * intent it started, and the test hands the coupon screen's result back to that checkout through
 * them. Totals follow from two 1001-S pieces at 39.90 € each, which make 79.80 € before any
 * discount. The stub's coupon, credit and pocket state is checked next to the totals shown.
 */
package it.garrito.app.cart_checkout;

import static it.garrito.app.cart_checkout.CheckoutScreen.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.pocket.PocketCouponsActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.CheckoutRoutes;
import stubs.backend.PocketRoutes;

/** A coupon through the coupon screen (user coupon, carts/{id}/coupon), its removal, the pocket switch (pocket/assigntocart); a refused coupon, a refused credit. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutCouponPocketTest {

    @Rule public final Backend backend = new Backend();

    private CheckoutActivity checkout;
    private Intent intent;

    /** Opens the coupon screen from checkout's coupon row and sends code. */
    private PocketCouponsActivity addCoupon(String code) {
        checkout = open();
        App.tap(view(checkout, R.id.llt_coupon));
        intent = App.nextStarted();
        PocketCouponsActivity coupons = follow(PocketCouponsActivity.class, intent);
        ((EditText) view(coupons, R.id.et_new_code)).setText(code);
        App.tap(view(coupons, R.id.btn_proceed));
        return coupons;
    }

    @Test
    public void appliesThenRemovesACoupon() {
        CheckoutRoutes.Checkout c = ready(backend, "1001-S", "1001-S");
        PocketCouponsActivity coupons = addCoupon("sconto15");
        until(coupons::isFinishing);
        // The code was typed in lower case, yet the cart holds it as SCONTO15.
        assertEquals("SCONTO15", c.coupon);
        shadowOf(checkout).receiveResult(intent, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        // 15 % of 79.80 € is 11.97 €, and 79.80 − 11.97 = 67.83 €.
        until(() -> text(checkout, R.id.txv_checkout_total).equals("67.83 €"));
        assertTrue(shown(checkout).contains(checkout.getString(R.string.add_and_apply_coupon_to_cart)));
        assertEquals("11.97 €", text(checkout, R.id.txv_coupon_value));

        // Tapping the coupon row while a coupon is applied asks to remove it. Confirming restores
        // the full total and clears the cart's coupon.
        App.tap(view(checkout, R.id.llt_coupon));
        assertEquals(checkout.getString(R.string.remove_coupon), dialogMessage());
        confirmDialog();
        until(() -> text(checkout, R.id.txv_checkout_total).equals("79.80 €"));
        assertEquals(null, c.coupon);
    }

    @Test
    public void aRefusedCouponShowsWhy() {
        ready(backend, "1001-S");
        PocketCouponsActivity coupons = addCoupon("SCONTO15");
        // A single piece is 39.90 €, below the coupon's minimum. The server's message is shown in
        // a dialog and the coupon screen stays open.
        until(() -> "Coupon valido per ordini da almeno 50 €".equals(dialogMessage()));
        assertTrue(!coupons.isFinishing());
    }

    @Test
    public void usesThePocketCredit() {
        CheckoutRoutes.Checkout c = ready(backend, "1001-S", "1001-S");
        credit(c.user, 12.5f);
        checkout = open();
        App.tap(view(checkout, R.id.swt_pocket));
        // 79.80 − 12.50 = 67.30 €. Switching off restores 79.80 €.
        until(() -> text(checkout, R.id.txv_checkout_total).equals("67.30 €"));
        assertEquals("-12.50 €", text(checkout, R.id.txv_recap_selected_pocket));
        App.tap(view(checkout, R.id.swt_pocket));
        until(() -> text(checkout, R.id.txv_checkout_total).equals("79.80 €"));

        // 12.50 − 10.50 leaves 2.00 € of credit, less than the 12.50 € the screen still offers.
        // Switching on is refused and the total stays unchanged.
        PocketRoutes.pocket(c.user).spend(10.5f); // spent meanwhile: the server refuses the credit shown
        App.tap(view(checkout, R.id.swt_pocket));
        until(() -> shown(checkout).contains(checkout.getString(R.string.assign_pocket_to_cart_exception)));
        assertEquals("79.80 €", text(checkout, R.id.txv_checkout_total));
    }
}
