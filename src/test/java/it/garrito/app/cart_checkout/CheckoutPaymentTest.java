/*
 * Tests the payment selection screen. openPayment opens it from checkout's payment row, keeps the
 * checkout and the intent for the result hand-back, and waits for the 4 payment methods. Cards are
 * seeded with CheckoutScreen.card. Each test checks what the stub stored for the cart's pay type
 * and data, or which message the screen shows when it refuses to confirm.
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
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.CheckoutRoutes;

/** Choose the payment method (PaymentTypes, the user's cards, PaymentType); a Satispay phone of 8-15 characters, a card to select or add. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutPaymentTest {

    @Rule public final Backend backend = new Backend();

    private CheckoutActivity checkout;
    private Intent intent;

    private CheckoutPaymentSelectionActivity openPayment() {
        checkout = open();
        App.tap(view(checkout, R.id.rlt_payment));
        intent = App.nextStarted();
        CheckoutPaymentSelectionActivity a = follow(CheckoutPaymentSelectionActivity.class, intent);
        until(() -> count(a, R.id.rcv_payment_methods) == 4);
        return a;
    }

    private static int count(Activity a, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) view(a, list)).getAdapter();
        // Returns 0 when the list has no adapter yet, so the waits can poll before the screen has
        // loaded.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void paysByASavedCard() {
        CheckoutRoutes.Checkout c = ready(backend, "1001-S");
        CheckoutScreen.card(c.user);
        CheckoutPaymentSelectionActivity a = openPayment();
        until(() -> count(a, R.id.rcv_cards) == 1);
        clickRow(view(a, R.id.rcv_cards), 0);
        App.tap(view(a, R.id.btn_confirm));
        until(a::isFinishing);
        // Type 1 is the saved-card payment, as payBy in CheckoutScreen uses it.
        assertEquals(1, c.payType);

        // Hands the OK result back to checkout, which must then show the card and the holder's
        // name.
        shadowOf(checkout).receiveResult(intent, Activity.RESULT_OK, null);
        until(() -> text(checkout, R.id.txv_payment_primary_info).equals("Visa •••• 1111"));
        assertEquals("Ada Rossi", text(checkout, R.id.txv_payment_secondary_info));
    }

    @Test
    public void removesTheOnlyCardThenAsksForOne() {
        CheckoutRoutes.Checkout c = ready(backend, "1001-S");
        CheckoutScreen.card(c.user);
        CheckoutPaymentSelectionActivity a = openPayment();
        RecyclerView cards = view(a, R.id.rcv_cards);
        until(() -> count(a, R.id.rcv_cards) == 1 && cards.findViewHolderForAdapterPosition(0) != null);
        App.tap(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txv_remove));
        assertEquals(a.getString(R.string.confirm_delete_card), dialogMessage());
        confirmDialog();
        until(() -> count(a, R.id.rcv_cards) == 0);
        App.tap(view(a, R.id.btn_confirm));
        // nothing is sent: the screen asks for a card (its wording depends on the emptied list) rather than refusing the removed one
        String refused = a.getString(R.string.error_payment_selection);
        // The wait accepts the refusal message too, so that the assertion below, not a timeout,
        // reports it if it appears.
        until(() -> shown(a).contains(refused) || shown(a).contains(a.getString(R.string.select_a_valid_credit_card))
                || shown(a).contains(a.getString(R.string.add_a_valid_credit_card)));
        assertFalse(shown(a).contains(refused));
    }

    @Test
    public void checksSatispayPhoneAndCards() {
        CheckoutRoutes.Checkout c = ready(backend, "1001-S");
        CheckoutPaymentSelectionActivity a = openPayment();
        // With no saved card the list is empty and hidden. Confirming must ask the user to add a
        // card.
        until(() -> count(a, R.id.rcv_cards) == 0 && !visible(a, R.id.rcv_cards));
        App.tap(view(a, R.id.btn_confirm));
        until(() -> shown(a).contains(a.getString(R.string.add_a_valid_credit_card)));

        clickRow(view(a, R.id.rcv_payment_methods), 2); // Satispay
        EditText phone = view(a, R.id.met_phone);
        // Seven digits is one below the 8-character minimum, so the phone gets an error and the
        // screen stays open.
        phone.setText("1234567");
        App.tap(view(a, R.id.btn_confirm));
        assertEquals(a.getString(R.string.error_phone_number), String.valueOf(phone.getError()));
        assertFalse(a.isFinishing());
        phone.setText("3331234567");
        App.tap(view(a, R.id.btn_confirm));
        until(a::isFinishing);
        // Type 3 is Satispay, and its data is the phone number as typed.
        assertEquals(3, c.payType);
        assertEquals("3331234567", c.payData);
    }
}
