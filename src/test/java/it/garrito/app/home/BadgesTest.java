package it.garrito.app.home;

import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.ActionMenuItemView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.CartRoutes;
import stubs.backend.HelpdeskRoutes;
import stubs.backend.Users;

import static org.robolectric.Shadows.shadowOf;

/** On resume Home reads the cart count and the unread tickets (signed in); signed out both are 0 without a call. */
@RunWith(RobolectricTestRunner.class)
public class BadgesTest {

    @Rule public final Backend backend = new Backend();

    @Before
    public void device() {
        App.start();
        Shared.setWelcomeShowed(context());
        Shared.storePushToken(context(), "push-token");
    }

    private static BadgeDrawable accountBadge(HomeActivity home) {
        return ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).getOrCreateBadge(R.id.bottom_bar_account);
    }

    /** The toolbar's button of a menu item, as a user sees it (null when it is not in the toolbar). */
    private static View toolbarItem(View root, int itemId) {
        if (root instanceof ActionMenuItemView && ((ActionMenuItemView) root).getItemData().getItemId() == itemId) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = toolbarItem(((ViewGroup) root).getChildAt(i), itemId);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's width: the toolbar has room for search, the flag and the cart
    public void showsTheCartAndUnreadTicketCounts() {
        Users.User user = signIn(backend);
        CartRoutes.cart(user).add(backend.server.catalog, "1002-M");
        HelpdeskRoutes.operatorReply(user, HelpdeskRoutes.open(user, 21, null, "Vorrei cambiare email"), "Ci scriva la nuova email");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(context())).setup().get();
        android.widget.TextView cartCount = shadowOf(home).getOptionsMenu().findItem(R.id.mni_cart).getActionView().findViewById(R.id.txv_cart_items_count);
        until(() -> accountBadge(home).isVisible() && accountBadge(home).getNumber() == 1 && cartCount.isShown() && "1".contentEquals(cartCount.getText()));

        // With the cart's count shown, the toolbar's search and country flag keep their room and take a tap.
        App.tap(toolbarItem(home.findViewById(R.id.toolbar), R.id.mni_search));
        assertEquals(SearchActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        App.tap(toolbarItem(home.findViewById(R.id.toolbar), R.id.mni_language_icon));
        assertEquals(SelectCountryActivity.class.getName(), App.nextStarted().getComponent().getClassName());
    }

    @Test
    public void signedOutShowsNone() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(context())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(accountBadge(home).isVisible());
        assertFalse(visible(home, R.id.rlt_badge));
        assertEquals(0, Shared.getUnreadTicketsCount(context()));
    }
}
