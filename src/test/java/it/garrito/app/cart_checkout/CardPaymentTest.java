/*
 * Tests paying with a saved card. Each test readies a cart with CheckoutScreen.ready, sets the
 * payment with payBy, opens checkout and follows the intents the app starts, through the 3-D
 * Secure page to the outcome screen. The static CheckoutRoutes.paid flag decides whether the stub
 * accepts the payment. That flag outlives a test, so the @After reset must run. checksBeforePaying
 * changes a single Checkout between fresh checkout screens so that each refusal is reached in
 * turn.
 */
package it.garrito.app.cart_checkout;

import static it.garrito.app.cart_checkout.CheckoutScreen.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import it.garrito.app.R;
import it.garrito.app.testing.Backend;
import stubs.backend.CartRoutes;
import stubs.backend.CheckoutRoutes;

/** Pay by a saved card (finalizerv2, 3-D Secure page); the processor declines; the checks before paying. */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest {

    @Rule public final Backend backend = new Backend();

    @After
    public void unpaid() {
        // paid is static, so without this reset a test that set it to true would let a later test,
        // such as theProcessorDeclines, pay successfully.
        CheckoutRoutes.paid = false;
    }

    @Test
    public void theProcessorDeclines() {
        CheckoutRoutes.Checkout c = ready(backend, "1001-S");
        payBy(c, 1, null);
        CheckoutActivity a = open();
        assertEquals("Visa •••• 1111", text(a, R.id.txv_payment_primary_info));
        // paid is still false here. The outcome screen must show the generic error followed by the
        // DECLINED description, and placed must return null because no order was stored.
        failure(pay(a), R.string.error_checkout_generic, CheckoutRoutes.DECLINED);
        assertNull(placed(backend, c.user));
    }

    @Test
    public void paidThrough3dSecure() {
        CheckoutRoutes.Checkout c = ready(backend, "1001-S");
        payBy(c, 1, null);
        CheckoutRoutes.paid = true;
        Intent next = pay(open());
        assertEquals(Checkout3dsProcessActivity.class.getName(), next.getComponent().getClassName());
        Checkout3dsProcessActivity page = follow(Checkout3dsProcessActivity.class, next);
        // The page ends on the address that CheckoutRoutes.page builds for this cart's id, and
        // that address is what makes the page start the outcome screen.
        pageEnds(page, CheckoutRoutes.page(backend.server, CartRoutes.cart(c.user).id));
        CheckoutThankYouActivity t = outcome(shadowOf(page).getNextStartedActivity());
        until(() -> text(t, R.id.txv_all_total).equals("44.80 €"));
        assertEquals(placed(backend, c.user).get("NumOrdine").getAsString(), text(t, R.id.txv_order_number));
        assertEquals(0, CartRoutes.cart(c.user).count());
    }

    @Test
    public void opensOfflineThenRetriesAndTakesAnyOrderNumber() {
        CheckoutRoutes.Checkout c = ready(backend, "1001-S");
        payBy(c, 1, null);
        CheckoutRoutes.paid = true;
        Intent next = pay(open());
        ConnectivityManager network = context().getSystemService(ConnectivityManager.class);
        // The current NetworkInfo is kept so it can be restored once the page has been seen
        // offline.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        Checkout3dsProcessActivity page = follow(Checkout3dsProcessActivity.class, next);
        until(() -> shown(page).contains(page.getString(R.string.lbl_retry)));
        shadowOf(network).setActiveNetworkInfo(online);
        clickText(page, page.getString(R.string.lbl_retry));
        ShadowWebView web = shadowOf((WebView) view(page, R.id.web_view));
        assertTrue(web.getLastLoadedUrl() != null || web.getLastLoadDataWithBaseURL() != null); // the 3-D Secure page, not a reload of nothing

        // This address carries its own order number, 12345. The outcome screen must show it even
        // though no stored order has that number.
        pageEnds(page, "https://www.shop.example/cart/thankyou?ordernumber=12345&lang=it");
        CheckoutThankYouActivity t = outcome(shadowOf(page).getNextStartedActivity());
        assertEquals("12345", text(t, R.id.txv_order_number));
    }

    @Test
    public void checksBeforePaying() {
        CheckoutRoutes.Checkout c = ready(backend, "1001-S");
        // With payment, shipping and billing all missing, only the payment alert is expected. Each
        // later block fills one gap and opens a new checkout, so the checks show up in this order:
        // payment, then shipping, then billing.
        c.shipping = null;
        c.billing = null;
        CheckoutActivity a = open();
        proceed(a);
        until(() -> shown(a).contains(a.getString(R.string.alert_select_payment)));

        payBy(c, 1, null);
        CheckoutActivity noShipping = open();
        proceed(noShipping);
        until(() -> shown(noShipping).contains(noShipping.getString(R.string.alert_select_shipping)));

        c.shipping = address("Ada");
        CheckoutActivity noBilling = open();
        proceed(noBilling);
        until(() -> shown(noBilling).contains(noBilling.getString(R.string.alert_insert_billing)));
    }
}
