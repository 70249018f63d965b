/*
 * Opens PayMyCoinsActivity for a pay user whose wallet was credited before the screen starts. The
 * tests check the balance, the per-credit details list and the empty state. The screen loads from
 * the backend after setup, so the checks wait with until.
 */
package it.garrito.pay.ui;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.product.DetailsScreen.text;
import static it.garrito.app.product.DetailsScreen.until;
import static it.garrito.app.product.DetailsScreen.visible;
import static it.garrito.pay.PayScreen.payUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.PayRoutes;

/** My coins reads the pocket with its per-source details; top-up opens the top-up screen. */
@RunWith(RobolectricTestRunner.class)
public class MyCoinsTest {

    @Rule public final Backend backend = new Backend();

    private PayMyCoinsActivity open() {
        // A new screen is built on each call. It reads the wallet as it stands at that moment, so
        // credits must be added first.
        return Robolectric.buildActivity(PayMyCoinsActivity.class, new Intent(context(), PayMyCoinsActivity.class)).setup().get();
    }

    @Test
    public void showsBalanceAndDetailsThenTopsUp() {
        PayRoutes.Wallet wallet = payUser(backend);
        // Credits of 12 and 3.5 add up to 15.50, shown with two decimals, and give two detail
        // rows.
        wallet.credit(12);
        wallet.credit(3.5);
        PayMyCoinsActivity coins = open();
        RecyclerView details = coins.findViewById(R.id.recycler);
        until(() -> details.getAdapter().getItemCount() == 2);
        assertEquals("15.50", text(coins, R.id.available_balance));
        assertTrue(visible(coins, R.id.credits_main));
        // Only the started intent is checked; the top-up screen itself is not built.
        App.tap(coins.findViewById(R.id.btn_topup));
        assertEquals(PayTopupActivity.class.getName(), App.nextStarted().getComponent().getClassName());
    }

    @Test
    public void noCoinsShowsEmpty() {
        payUser(backend);
        PayMyCoinsActivity coins = open();
        // With no credits the balance reads 0.00 and the empty view is shown instead of the
        // credits.
        until(() -> text(coins, R.id.available_balance).equals("0.00"));
        assertTrue(visible(coins, R.id.empty_main));
    }
}
