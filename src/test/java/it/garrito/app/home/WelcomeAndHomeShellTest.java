/*
 * Covers the first-run welcome and the Home shell. The welcome test checks the country label
 * against the stored country description, the country picker, and the skip that records the
 * welcome as seen and opens Home. The Home test walks the bottom navigation by tapping each tab
 * and idling the main looper so the fragment change commits. It then checks the toolbar's search
 * and cart entries and the two-step back press that exits. Each screen a tap opens is read from
 * App.nextStarted in tap order.
 */
package it.garrito.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.cart_checkout.CartActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.app.user.SignActivity;
import it.garrito.fragment.AccountFragment;
import it.garrito.fragment.BrandFragment;
import it.garrito.fragment.CatalogFragment;
import it.garrito.fragment.TrendFragment;

/** The first-run welcome and the home shell. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeAndHomeShellTest {

    @Rule public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startApp() {
        App.start();
    }

    @Test
    public void welcomeSetsTheCountryAndSkipGoesHome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, WelcomeActivity.getIntent(context)).setup().get();
        // The country label is polled for because the test cannot assume it exists right after
        // setup.
        Backend.until(() -> welcome.findViewById(R.id.txv_country) != null);
        assertEquals(Shared.getCountryDescription(context), ((TextView) welcome.findViewById(R.id.txv_country)).getText().toString());

        App.tap(welcome.findViewById(R.id.txv_country));
        assertEquals(SelectCountryActivity.class.getName(), App.nextStarted().getComponent().getClassName());

        // The flag is checked before the skip tap, so it is the skip that sets it.
        assertFalse(Shared.isWelcomeShowed(context));
        App.tap(welcome.findViewById(R.id.txv_skip));
        assertEquals(HomeActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        assertTrue(Shared.isWelcomeShowed(context));
    }

    /**
     * Returns the first visible fragment in the manager's list, or null when none is visible yet.
     */
    private static Fragment visibleTab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f;
        return null;
    }

    @Test
    public void bottomNavigationToolbarAndBack() {
        Shared.setWelcomeShowed(context);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(context)).setup().get();
        BottomNavigationView bar = home.findViewById(R.id.bottom_navigation_view);
        // Trend is the tab shown first, and the loop below starts from it.
        Backend.until(() -> visibleTab(home) instanceof TrendFragment);
        // The two arrays are parallel: tapping tabs[i] must show shown[i]. Ending on the home tab
        // checks the return to Trend.
        int[] tabs = {R.id.bottom_bar_catalog, R.id.bottom_bar_brand, R.id.bottom_bar_account, R.id.bottom_bar_home};
        Class<?>[] shown = {CatalogFragment.class, BrandFragment.class, AccountFragment.class, TrendFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            App.tap(bar.findViewById(tabs[i]));
            // The fragment transaction commits on the main looper, so it is idled before the
            // visible tab is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(shown[i], visibleTab(home).getClass());
        }

        // logged out, the wishlist tab asks to sign in
        App.tap(bar.findViewById(R.id.bottom_bar_wishlist));
        // A signed-out user gets the sign-in screen instead of the wishlist.
        assertEquals(SignActivity.class.getName(), App.nextStarted().getComponent().getClassName());

        shadowOf(home).clickMenuItem(R.id.mni_search);
        assertEquals(SearchActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        // The cart item uses an action view, so the test taps that view rather than clicking the
        // menu item.
        View cart = shadowOf(home).getOptionsMenu().findItem(R.id.mni_cart).getActionView();
        App.tap(cart);
        assertEquals(CartActivity.class.getName(), App.nextStarted().getComponent().getClassName());

        // The first back press only shows the exit confirmation snackbar once the looper is idled.
        home.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView snack = home.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(context.getString(R.string.exit_confirmation), snack.getText().toString());
        home.getOnBackPressedDispatcher().onBackPressed();
        // A second back press while the confirmation is up finishes Home.
        assertTrue(home.isFinishing());
    }
}
