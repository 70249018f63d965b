/*
 * Adds a card from the checkout's payment choice against the stub backend and checks the form's
 * validation: every field is mandatory, the number length depends on the brand, and the expiry
 * month and year are checked.
 */
package it.garrito.app.cart_checkout;

import static it.garrito.app.cart_checkout.CheckoutScreen.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.AccountRoutes;
import stubs.backend.CheckoutRoutes;

/** Add a card from the payment choice (PUT user/{SessionId}/creditcard); mandatory fields, number by brand, expiry. */
@RunWith(RobolectricTestRunner.class)
public class AddCreditCardTest {

    @Rule public final Backend backend = new Backend();

    /**
     * Fills all three fields and then taps save, so every call validates the three fields
     * together.
     */
    private static void type(Activity a, String number, String expiry, String owner) {
        ((EditText) view(a, R.id.met_credit_card_number)).setText(number);
        ((EditText) view(a, R.id.met_expiration_date)).setText(expiry);
        ((EditText) view(a, R.id.met_owner)).setText(owner);
        App.tap(view(a, R.id.btn_save));
    }

    /**
     * String.valueOf turns a missing error into "null", so a field without an error never equals a
     * message.
     */
    private static String error(Activity a, int id) {
        return String.valueOf(((EditText) view(a, id)).getError());
    }

    @Test
    public void addsACard() {
        // ready sets up a checkout whose user, c.user, owns the card list checked after saving.
        CheckoutRoutes.Checkout c = ready(backend, "1001-S");
        CheckoutActivity checkout = open();
        App.tap(view(checkout, R.id.rlt_payment));
        CheckoutPaymentSelectionActivity payment = follow(CheckoutPaymentSelectionActivity.class, App.nextStarted());
        App.tap(view(payment, R.id.txv_add_card));
        Intent intent = App.nextStarted();
        AddCreditCardActivity a = follow(AddCreditCardActivity.class, intent);
        // The expiry is month then year, so "1230" means December 2030.
        type(a, "4111111111111111", "1230", "Ada Rossi");
        // The screen finishes only after the card was saved.
        until(a::isFinishing);
        assertEquals(1, AccountRoutes.cards(c.user).size());
        assertEquals("411111******1111", AccountRoutes.cards(c.user).get(0).get("MaskedPan").getAsString());

        // Robolectric doesn't deliver the result by itself. Handing RESULT_OK back to the payment
        // screen makes it reload its cards.
        shadowOf(payment).receiveResult(intent, Activity.RESULT_OK, null);
        until(() -> ((RecyclerView) view(payment, R.id.rcv_cards)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void checksTheFields() {
        ready(backend, "1001-S");
        App.start();
        // Builds the form directly, outside the checkout flow, and checks only its validation.
        AddCreditCardActivity a = Robolectric.buildActivity(AddCreditCardActivity.class).setup().get();
        type(a, "", "", "");
        assertEquals(a.getString(R.string.mandatory_field), error(a, R.id.met_credit_card_number));
        assertEquals(a.getString(R.string.mandatory_field), error(a, R.id.met_expiration_date));
        assertEquals(a.getString(R.string.mandatory_field), error(a, R.id.met_owner));

        // A 14-digit Visa with 12/20, a past expiry; both errors appear in one save.
        type(a, "41111111111111", "1220", "Ada Rossi"); // a Visa of 14 digits, expired
        assertEquals(a.getString(R.string.credit_card_number_not_valid), error(a, R.id.met_credit_card_number));
        assertEquals(a.getString(R.string.expiration_year_not_valid), error(a, R.id.met_expiration_date));
        // Thirteen digits starting with 5 are too short for a MasterCard.
        type(a, "5111111111111", "1230", "Ada Rossi"); // too short for a MasterCard
        assertEquals(a.getString(R.string.credit_card_number_not_valid), error(a, R.id.met_credit_card_number));
        // Because of the errors, the form stays open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void refusesMonthZero() {
        ready(backend, "1001-S");
        App.start();
        AddCreditCardActivity a = Robolectric.buildActivity(AddCreditCardActivity.class).setup().get();
        // Month 00 is rejected on the expiry field with the same message as a bad year.
        type(a, "4111111111111111", "0030", "Ada Rossi");
        assertEquals(a.getString(R.string.expiration_year_not_valid), error(a, R.id.met_expiration_date));
        assertFalse(a.isFinishing());
    }
}
