package it.garrito.app.home;

import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.CartRoutes;
import stubs.backend.HelpdeskRoutes;
import stubs.backend.Users;

import static org.robolectric.Shadows.shadowOf;

/** Job 82: on resume Home reads the cart count and the unread tickets (signed in); signed out both are 0 without a call. */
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

    @Test
    public void showsTheCartAndUnreadTicketCounts() {
        Users.User user = signIn(backend);
        CartRoutes.cart(user).add(backend.server.catalog, "1002-M");
        HelpdeskRoutes.operatorReply(user, HelpdeskRoutes.open(user, 21, null, "Vorrei cambiare email"), "Ci scriva la nuova email");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(context())).setup().get();
        android.widget.TextView cartCount = shadowOf(home).getOptionsMenu().findItem(R.id.mni_cart).getActionView().findViewById(R.id.txv_cart_items_count);
        until(() -> accountBadge(home).isVisible() && accountBadge(home).getNumber() == 1 && cartCount.isShown() && "1".contentEquals(cartCount.getText()));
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
