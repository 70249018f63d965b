/*
 * Drives checkout into the shipping-address screen with Robolectric and checks what the stub
 * backend records once an address is confirmed. openShipping builds a cart whose checkout has no
 * shipping address and seeds two addresses. It then opens checkout, follows the started intent
 * into ShippingActivity, picks Bea's row and taps confirm. Both tests start from it and differ
 * only in Bea's phone: a filled phone lets the confirmation go straight through, while an empty
 * one leaves a form that must be saved before confirming.
 */
package it.garrito.app.cart_checkout;

import static it.garrito.app.cart_checkout.CheckoutScreen.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.AddressRoutes;
import stubs.backend.CheckoutRoutes;

/** Choose and confirm the shipping address (carts/{id}/shipping, address/{id}/0), checkout reloads; an incomplete address opens its form. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutShippingTest {

    @Rule public final Backend backend = new Backend();

    /**
     * Set by openShipping, which every test calls first; checkout later receives the result and
     * shipping is watched until it finishes.
     */
    private CheckoutActivity checkout;
    private ShippingActivity shipping;
    /**
     * The intent checkout started for the shipping screen, kept so the test can hand checkout a
     * result for that same request.
     */
    private Intent intent;

    /** Checkout without a shipping address, the user's address book holding Ada's and one of Bea's. */
    private CheckoutRoutes.Checkout openShipping(String beaPhone) {
        CheckoutRoutes.Checkout c = ready(backend, "1001-S");
        // With no shipping on the checkout, the summary shows the select-shipping prompt that the
        // assertion below expects.
        c.shipping = null;
        AddressScreen.seed(c.user, 7, "Ada", "Milano");
        AddressScreen.seed(c.user, 8, "Bea", "Torino").addProperty("Telefono", beaPhone);
        checkout = open();
        assertEquals(checkout.getString(R.string.alert_select_shipping), text(checkout, R.id.txv_shipping_name));
        App.tap(view(checkout, R.id.rlt_shipping_address));
        intent = App.nextStarted();
        shipping = follow(ShippingActivity.class, intent);
        // Taps the radio button in Bea's row; the tests below check that Bea is the address sent.
        App.tap(AddressScreen.row(shipping, 2, 1).findViewById(R.id.rdb_shipping));
        App.tap(view(shipping, R.id.btn_confirm_address));
        return c;
    }

    @Test
    public void confirmsTheChosenAddress() {
        CheckoutRoutes.Checkout c = openShipping("3337654321");
        until(shipping::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(shipping).getResultCode());
        assertEquals("Bea", c.shipping.get("Nome").getAsString());
        until(() -> AddressRoutes.addresses(c.user).get(0).get("ID").getAsInt() == 8); // now the first address

        // The result is handed to checkout by hand for the request it made; checkout then reloads
        // and shows Bea's name and address.
        shadowOf(checkout).receiveResult(intent, Activity.RESULT_OK, null);
        until(() -> text(checkout, R.id.txv_shipping_name).equals("Bea Rossi"));
        assertEquals("Via Roma 1, Torino (MI) 20100", text(checkout, R.id.txv_shipping_address));
    }

    @Test
    public void anIncompleteAddressOpensItsFormAndIsSentAsSaved() {
        CheckoutRoutes.Checkout c = openShipping("");
        // An empty phone makes the chosen address incomplete, so the screen shows its form
        // prefilled from Bea's address instead of finishing, and nothing is sent yet.
        until(() -> view(shipping, R.id.met_phone) != null);
        assertEquals("Bea", text(shipping, R.id.met_name));
        assertEquals(null, c.shipping);

        ((EditText) view(shipping, R.id.met_phone)).setText("3337654321");
        ((EditText) view(shipping, R.id.met_civic_number)).setText("23/B");
        App.tap(view(shipping, R.id.btn_save));
        until(() -> view(shipping, R.id.btn_save) == null && App.shows(AddressScreen.list(shipping), "Via Roma 23/B")); // the list reloaded
        App.tap(view(shipping, R.id.btn_confirm_address));
        until(shipping::isFinishing);
        assertEquals("23/B", c.shipping.get("Civico").getAsString()); // the address as saved, not as it was chosen
        assertEquals("3337654321", c.shipping.get("Telefono").getAsString());
    }
}
