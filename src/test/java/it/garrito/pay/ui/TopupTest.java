/*
 * Drives PayTopupActivity in two roles. In one it is an amount keypad that opens a card chooser
 * for a result; in list mode it lists the cards and sends the user to PayAddCardActivity when
 * there are none. The first test adds a card to the shop account, enters an amount, picks the card
 * and feeds the chooser's result to the amount screen twice, first with paid off and then with it
 * on. PayRoutes.paid is static, so @After resets it for later tests.
 */
package it.garrito.pay.ui;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.product.DetailsScreen.text;
import static it.garrito.app.product.DetailsScreen.until;
import static it.garrito.pay.PayScreen.payDialogTitle;
import static it.garrito.pay.PayScreen.payUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.pay.helper.PayShared;
import stubs.backend.AccountRoutes;
import stubs.backend.PayRoutes;

/** The top-up: amount keypad, card choice, top-up declined (billing) or, switched by the test, paid. */
@RunWith(RobolectricTestRunner.class)
public class TopupTest {

    @Rule public final Backend backend = new Backend();

    @After
    public void unpaid() {
        // Resets the static switch so a paid top-up here can't let the next test's payments
        // succeed.
        PayRoutes.paid = false;
    }

    private static void press(Activity a, int... keys) {
        // Taps the given ids in order; keypad digits are view ids.
        for (int k : keys) App.tap(a.findViewById(k));
    }

    @Test
    public void keypadCardChoiceAndDeclinedThenPaidTopup() {
        PayRoutes.Wallet wallet = payUser(backend);
        UserKey key = Shared.getUserData(context());
        // The card is added to the shop user found by the stored session id and token, so the
        // chooser has one card to list.
        AccountRoutes.addCard(backend.server.users.session(key.getSessionId(), key.getUserToken()).user(), "Ada Rossi", "4242424242424242", 12, 2030);

        PayTopupActivity amount = Robolectric.buildActivity(PayTopupActivity.class, new Intent(context(), PayTopupActivity.class)).setup().get();
        // Keys 2, 6 and 0 give "250" and show minimum_amount_text; del then drops the last digit,
        // leaving "25".
        press(amount, R.id.code2, R.id.code6, R.id.code0);
        assertEquals("250", text(amount, R.id.amount_input));
        assertTrue(amount.findViewById(R.id.minimum_amount_text).getVisibility() == View.VISIBLE);
        press(amount, R.id.del);
        assertEquals("25", text(amount, R.id.amount_input));
        press(amount, R.id.btn_next);
        // Next starts the chooser, another PayTopupActivity; its intent is kept to deliver the
        // result later.
        Intent choose = App.nextStarted();

        org.robolectric.android.controller.ActivityController<PayTopupActivity> chooser = Robolectric.buildActivity(PayTopupActivity.class, choose);
        // The calling activity must be set before setup, so the screen sees that it was started
        // for a result when it is created.
        shadowOf(chooser.get()).setCallingActivity(new ComponentName(context(), PayTopupActivity.class)); // started for a result
        PayTopupActivity list = chooser.setup().get();
        RecyclerView cards = list.findViewById(R.id.recycler);
        until(() -> cards.getAdapter().getItemCount() == 1);
        // Tapping the card row sets the result intent with the chosen card and finishes the
        // chooser.
        App.tap(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main));
        Intent chosen = shadowOf(list).getResultIntent();
        assertTrue(list.isFinishing());

        // Delivering the chooser's result to the amount screen starts the top-up for 25 with the
        // chosen card.
        shadowOf(amount).receiveResult(choose, Activity.RESULT_OK, chosen);
        until(() -> payDialogTitle() != null);
        assertEquals("Operazione non riuscita (codice 4002)", payDialogTitle()); // refused with a code: not "unreachable"
        // The declined top-up is recorded in the wallet with status "4".
        assertEquals("4", wallet.transactions.get(0).get("status").getAsString());

        PayRoutes.paid = true;
        // The same result is delivered again with paid on, and the top-up of 25 now completes.
        shadowOf(amount).receiveResult(choose, Activity.RESULT_OK, chosen);
        until(() -> "Top-up completed".equals(payDialogTitle()));
        assertEquals(25.0, wallet.balance(), 0); // the amount stays after a failure
    }

    @Test
    public void noCardOpensAddCardAndTheAddedCardIsListed() {
        payUser(backend);
        // A cards count of 0 makes list mode start PayAddCardActivity as soon as it is set up.
        PayShared.setCardsCount(context(), 0);
        // The extra is given by its literal key.
        Intent listMode = new Intent(context(), PayTopupActivity.class).putExtra("pay_extra_card_list_mode", true);
        org.robolectric.android.controller.ActivityController<PayTopupActivity> list = Robolectric.buildActivity(PayTopupActivity.class, listMode).setup();
        Intent add = App.nextStarted();
        assertEquals(PayAddCardActivity.class.getName(), add.getComponent().getClassName());
        PayAddCardActivity card = Robolectric.buildActivity(PayAddCardActivity.class, add).setup().get();
        ((EditText) card.findViewById(R.id.met_credit_card_number)).setText("4111111111111111");
        ((EditText) card.findViewById(R.id.met_expiration_date)).setText("1230");
        ((EditText) card.findViewById(R.id.met_owner)).setText("Ada Rossi");
        App.tap(card.findViewById(R.id.btn_save));
        until(card::isFinishing); // saved through the cart host's creditcard

        // The add-card result is delivered by hand, and pause then resume makes the list load
        // again with the new card.
        shadowOf(list.get()).receiveResult(add, Activity.RESULT_OK, null);
        list.pause().resume();
        RecyclerView cards = list.get().findViewById(R.id.recycler);
        until(() -> cards.getAdapter().getItemCount() == 1);
        // Adding a card needed no payment, so the switch is still off.
        assertFalse(PayRoutes.paid);
    }
}
