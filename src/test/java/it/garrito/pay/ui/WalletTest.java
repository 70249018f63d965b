/*
 * Opens the wallet screen the way its launcher entry does, against the test backend, and checks
 * what follows. A Bearer pay token gets stored and the account is registered, and the balance row
 * leads to the coins screen carrying the balance. The top-up button and the notifications menu
 * item start their screens, a coupon shows only its success message, and an outdated token gets
 * replaced. openWallet sets the wallet field, so every test calls it before reading wallet.
 */
package it.garrito.pay.ui;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.product.DetailsScreen.shown;
import static it.garrito.app.product.DetailsScreen.signIn;
import static it.garrito.app.product.DetailsScreen.text;
import static it.garrito.app.product.DetailsScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.home.SplashActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.pay.helper.PayShared;
import it.garrito.pay.server.model.PayPocketBalance;
import stubs.backend.PayRoutes;
import stubs.backend.Users;

/** The wallet, started from its own launcher entry (its host adds it hidden, then shows it), obtains its pay token and shows the coins; a coupon added there. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * A new Backend for each test method, since JUnit creates a fresh instance of the class per
     * test.
     */
    @Rule public final Backend backend = new Backend();

    private PayRoutes.Wallet wallet;

    /**
     * Signs a user in, credits 12 coins to their wallet and builds the activity from a launcher
     * intent. It returns only once the balance text is shown, so every caller starts from a loaded
     * screen.
     */
    private PayWalletActivity openWallet() {
        App.start();
        Shared.setWelcomeShowed(context());
        Users.User user = signIn(backend);
        wallet = PayRoutes.wallet(user);
        wallet.credit(12);
        // setClassName points the intent at the wallet activity while keeping the MAIN action and
        // LAUNCHER category that a home screen would send.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(context(), PayWalletActivity.class.getName());
        PayWalletActivity host = Robolectric.buildActivity(PayWalletActivity.class, launcher).setup().get();
        // A credit of 12 is expected to be shown with one decimal and the word coins, as "12.0
        // coins".
        until(() -> text(host, R.id.available_balance).equals("12.0 coins"));
        return host;
    }

    @Test
    public void obtainsTokenThenShowsCoinsAndOpensMyCoins() {
        PayWalletActivity host = openWallet();
        // The token arrives asynchronously after the screen opens, so the test polls until it is
        // stored with its Bearer prefix.
        until(() -> PayShared.getAuthData(context()) != null && PayShared.getAuthData(context()).startsWith("Bearer "));
        until(() -> wallet.deviceToken != null && wallet.account.get("name").getAsString().startsWith("Ada")); // the shop name sent as the account's

        // Tapping the balance must start the coins screen with a PayPocketBalance under
        // pay_extra_coin; its amount must equal 12.0 exactly, since the tolerance is zero.
        App.tap(host.findViewById(R.id.available_balance));
        Intent coins = App.nextStarted();
        assertEquals(PayMyCoinsActivity.class.getName(), coins.getComponent().getClassName());
        assertEquals(12.0, ((PayPocketBalance) coins.getSerializableExtra("pay_extra_coin")).getAmount(), 0);
    }

    @Test
    public void ownLauncherEntryOpensWalletAndItsMenu() {
        PackageManager pm = context().getPackageManager();
        // The package's default launch intent must stay the splash screen, while the wallet must
        // appear among the package's MAIN/LAUNCHER activities as a second entry.
        assertEquals(SplashActivity.class.getName(), pm.getLaunchIntentForPackage(context().getPackageName()).getComponent().getClassName());
        assertTrue(pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context().getPackageName()), 0)
                .stream().anyMatch(r -> r.activityInfo.name.equals(PayWalletActivity.class.getName())));
        PayWalletActivity host = openWallet();
        // The top-up button must start the top-up screen; then the toolbar's notifications item,
        // fired by id as a menu action, must start the notifications screen.
        App.tap(host.findViewById(R.id.btn_top_up));
        assertEquals(PayTopupActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        ((Toolbar) host.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.mni_notifications, 0);
        assertEquals(PayNotificationsActivity.class.getName(), App.nextStarted().getComponent().getClassName());
    }

    @Test
    public void addsACouponAndSaysOnlyThatItWasAdded() {
        PayWalletActivity host = openWallet();
        ((EditText) host.findViewById(R.id.coupon_numbers)).setText("SCONTO15");
        // Proceed submits the code typed into coupon_numbers.
        App.tap(host.findViewById(R.id.btn_proceed));
        until(() -> shown(host).contains(host.getString(R.string.add_coupon)));
        // Once the success text shows, the main looper is run a further second so that an error
        // message posted later would also be on screen before its absence is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shown(host).contains(host.getString(R.string.error_add_coupon)));
        assertTrue(shown(host).contains(host.getString(R.string.add_coupon)));
    }

    @Test
    public void rejectedTokenIsReplaced() {
        // The stale token is stored before the screen opens, so the first account call sends it.
        PayShared.setAuthData(context(), "Bearer stale");
        openWallet();
        // the coins come from the shop's pocket, which takes no token: wait for the account's refusal and the new token
        until(() -> PayShared.getAuthData(context()) != null && !PayShared.getAuthData(context()).equals("Bearer stale"));
        // The replacement token must also carry the Bearer prefix.
        assertTrue(PayShared.getAuthData(context()).startsWith("Bearer "));
    }
}
