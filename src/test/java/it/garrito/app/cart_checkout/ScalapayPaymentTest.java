/*
 * Pays with Scalapay, set up with payBy(c, 12, plan label); paying leads through the web page of
 * CheckoutScalapayProcessActivity before the outcome screen. payOnPage opens a fresh checkout and
 * follows the started intent into that page. It ends the page at a given URL, or at the stub's own
 * end page for the cart, and returns the intent the page starts next. The static paid flag, reset
 * after each test, chooses between decline and payment. The tests cover a decline, an error URL, a
 * payment, a page opened offline that retries, and an order number read from the end URL.
 */
package it.garrito.app.cart_checkout;

import static it.garrito.app.cart_checkout.CheckoutScreen.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import it.garrito.app.R;
import it.garrito.app.testing.Backend;
import stubs.backend.CartRoutes;
import stubs.backend.CheckoutRoutes;

/** Pay with Scalapay (POST finalizer, then its page): declined, left on the page, then paid when a test allows it. */
@RunWith(RobolectricTestRunner.class)
public class ScalapayPaymentTest {

    @Rule public final Backend backend = new Backend();

    @After
    public void unpaid() {
        CheckoutRoutes.paid = false;
    }

    /** Pays from a new checkout: the Scalapay page opens and ends at url (null: the processor's own end); returns the outcome intent. */
    private static Intent payOnPage(String url, CheckoutRoutes.Checkout c, Backend backend) {
        Intent next = pay(open());
        assertEquals(CheckoutScalapayProcessActivity.class.getName(), next.getComponent().getClassName());
        CheckoutScalapayProcessActivity page = follow(CheckoutScalapayProcessActivity.class, next);
        // A null url ends at CheckoutRoutes.page for this cart's id, the end the stub treats as
        // the processor's own.
        pageEnds(page, url != null ? url : CheckoutRoutes.page(backend.server, CartRoutes.cart(c.user).id));
        return Shadows.shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void declinedLeftThenPaid() {
        CheckoutRoutes.Checkout c = ready(backend, "1001-S");
        payBy(c, 12, "3 rate senza interessi");
        CheckoutActivity a = open();
        assertEquals("3 rate senza interessi", text(a, R.id.txv_scalapay));
        // With paid still false, pay leads straight to the outcome screen with the Scalapay error,
        // without the page.
        CheckoutThankYouActivity declined = outcome(pay(a));
        assertEquals(declined.getString(R.string.error_checkout_scalapay), text(declined, R.id.txv_checkout_result_message));

        CheckoutRoutes.paid = true;
        // Payment is allowed, but the page ends at an error URL, so the outcome is still the error
        // and no order is placed.
        CheckoutThankYouActivity left = outcome(payOnPage("https://www.shop.example/cart/errorcart", c, backend));
        assertEquals(left.getString(R.string.error_checkout_scalapay), text(left, R.id.txv_checkout_result_message));
        assertNull(placed(backend, c.user));

        // Ending at the stub's page places the order, and the outcome shows its stored number.
        CheckoutThankYouActivity t = outcome(payOnPage(null, c, backend));
        assertEquals(placed(backend, c.user).get("NumOrdine").getAsString(), text(t, R.id.txv_order_number));
    }

    @Test
    public void opensOfflineThenRetriesAndTakesAnyOrderNumber() {
        CheckoutRoutes.Checkout c = ready(backend, "1001-S");
        payBy(c, 12, "3 rate senza interessi");
        CheckoutRoutes.paid = true;
        Intent next = pay(open());
        ConnectivityManager network = context().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // The page is opened with no network, so it offers a retry instead of loading.
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        CheckoutScalapayProcessActivity page = follow(CheckoutScalapayProcessActivity.class, next);
        until(() -> shown(page).contains(page.getString(R.string.lbl_retry)));
        Shadows.shadowOf(network).setActiveNetworkInfo(online);
        clickText(page, page.getString(R.string.lbl_retry));
        // After the retry, the web view loads the uri extra that checkout put on the intent.
        assertEquals(next.getStringExtra("uri"), Shadows.shadowOf((WebView) view(page, R.id.web_view)).getLastLoadedUrl());

        // The number comes from the ordernumber parameter of the end URL, here ven-12345, and need
        // not match any order stored by the stub.
        pageEnds(page, "https://www.shop.example/cart/thankyou?ordernumber=ven-12345");
        CheckoutThankYouActivity t = outcome(Shadows.shadowOf(page).getNextStartedActivity());
        assertEquals("ven-12345", text(t, R.id.txv_order_number));
    }
}
