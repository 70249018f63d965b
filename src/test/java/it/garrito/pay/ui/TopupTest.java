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

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.pay.helper.PayShared;
import stubs.backend.PayRoutes;

/** Job 70: amount keypad, card choice, top-up declined (billing) or, switched by the test, paid. */
@RunWith(RobolectricTestRunner.class)
public class TopupTest {

    @Rule public final Backend backend = new Backend();

    @After
    public void unpaid() {
        PayRoutes.paid = false;
    }

    private static void press(Activity a, int... keys) {
        for (int k : keys) App.tap(a.findViewById(k));
    }

    @Test
    public void keypadCardChoiceAndDeclinedThenPaidTopup() {
        PayRoutes.Wallet wallet = payUser(backend);
        JsonObject card = new JsonObject();
        card.addProperty("cardHolderName", "Ada Rossi");
        card.addProperty("brand", "VISA");
        card.addProperty("cardNumber", "************4242");
        card.addProperty("cardToken", "tok-4242");
        wallet.cards.add(card);

        PayTopupActivity amount = Robolectric.buildActivity(PayTopupActivity.class, new Intent(context(), PayTopupActivity.class)).setup().get();
        press(amount, R.id.code2, R.id.code6, R.id.code0);
        assertEquals("250", text(amount, R.id.amount_input));
        assertTrue(amount.findViewById(R.id.minimum_amount_text).getVisibility() == View.VISIBLE);
        press(amount, R.id.del);
        assertEquals("25", text(amount, R.id.amount_input));
        press(amount, R.id.btn_next);
        Intent choose = App.nextStarted();

        org.robolectric.android.controller.ActivityController<PayTopupActivity> chooser = Robolectric.buildActivity(PayTopupActivity.class, choose);
        shadowOf(chooser.get()).setCallingActivity(new ComponentName(context(), PayTopupActivity.class)); // started for a result
        PayTopupActivity list = chooser.setup().get();
        RecyclerView cards = list.findViewById(R.id.recycler);
        until(() -> cards.getAdapter().getItemCount() == 1);
        App.tap(cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.main));
        Intent chosen = shadowOf(list).getResultIntent();
        assertTrue(list.isFinishing());

        shadowOf(amount).receiveResult(choose, Activity.RESULT_OK, chosen);
        until(() -> payDialogTitle() != null);
        assertEquals("Servizio non raggiungibile, riprova più tardi", payDialogTitle()); // 4002 is no PayResultCode: the handler's general message
        assertEquals("4", wallet.transactions.get(0).get("status").getAsString());

        PayRoutes.paid = true;
        shadowOf(amount).receiveResult(choose, Activity.RESULT_OK, chosen);
        until(() -> "Top-up completed".equals(payDialogTitle()));
        assertEquals(25.0, wallet.balance(), 0); // the amount stays after a failure
    }

    @Test
    public void noCardOpensAddCard() {
        payUser(backend);
        PayShared.setCardsCount(context(), 0);
        Intent listMode = new Intent(context(), PayTopupActivity.class).putExtra("pay_extra_card_list_mode", true);
        Robolectric.buildActivity(PayTopupActivity.class, listMode).setup();
        assertEquals(PayAddCardActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        assertFalse(PayRoutes.paid);
    }
}
