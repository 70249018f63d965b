/*
 * Opens the notifications and rewards screens through their own getIntent factories after payUser.
 * The notification list is checked against a record added to the wallet, and a stale token against
 * the pay error dialog. The rewards screen's redeem button is checked against its coupon list.
 */
package it.garrito.pay.ui;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.product.DetailsScreen.until;
import static it.garrito.pay.PayScreen.payDialogTitle;
import static it.garrito.pay.PayScreen.payUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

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

/** Pay notifications and the rewards screen, each opened by its getIntent as a host would. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsRewardsTest {

    @Rule public final Backend backend = new Backend();

    private PayNotificationsActivity notifications() {
        // The intent comes from the screen's static getIntent, so any extras it sets are included.
        return Robolectric.buildActivity(PayNotificationsActivity.class, PayNotificationsActivity.getIntent(context())).setup().get();
    }

    @Test
    public void listsTheWalletsNotifications() {
        PayRoutes.Wallet wallet = payUser(backend);
        // The record's service object supplies the name that the list row shows.
        JsonObject service = new JsonObject();
        service.addProperty("name", "Dalsarix Pay");
        wallet.record(1, false, 25, "Ricarica", "topup", new JsonObject(), service); // a declined top-up and its notice
        RecyclerView list = notifications().findViewById(R.id.recycler);
        until(() -> list.getAdapter().getItemCount() == 1);
        // A fixed measure and layout make the RecyclerView create its view holders; without them
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        // The row's text id comes from it.garrito.R, not from the app's R.
        assertEquals("Dalsarix Pay", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(it.garrito.R.id.text)).getText().toString());
    }

    @Test
    public void rejectedTokenShowsPayError() {
        payUser(backend);
        // Overwriting the stored auth after payUser makes the backend refuse the token, so the
        // screen's first load fails and shows code 1002.
        PayShared.setAuthData(context(), "Bearer stale");
        notifications();
        until(() -> payDialogTitle() != null);
        assertEquals("Operazione non riuscita (codice 1002)", payDialogTitle());
    }

    @Test
    public void redeemIsReadyOnlyWithACodeAndAddsTheCoupon() {
        payUser(backend);
        // The rewards intent comes from the Kotlin companion's getIntent.
        PayRewardsActivity rewards = Robolectric.buildActivity(PayRewardsActivity.class, PayRewardsActivity.Companion.getIntent(context())).setup().get();
        // Redeem is disabled while the code field is empty, and setting text enables it.
        assertFalse(rewards.findViewById(R.id.btn_redeem).isEnabled());
        ((EditText) rewards.findViewById(R.id.coupon_numbers)).setText("SCONTO15");
        assertTrue(rewards.findViewById(R.id.btn_redeem).isEnabled());
        // the code is redeemed the same way as a coupon code in "My pocket", and the user's coupons are listed again
        App.tap(rewards.findViewById(R.id.btn_redeem));
        RecyclerView coupons = rewards.findViewById(R.id.rcv_coupons);
        // Waits until the coupon list, reloaded after the redeem, holds one item.
        until(() -> coupons.getAdapter().getItemCount() == 1);
    }
}
