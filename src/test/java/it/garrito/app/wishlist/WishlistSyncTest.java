/*
 * Checks that HomeActivity refreshes the stored wishlist ids and the Wishlist tab's badge count
 * from the backend after sign-in, and again whenever the Account tab is selected. The test edits
 * the server's live id set between tab switches and waits for the badge to follow. It then removes
 * the active network to see the badge hide.
 */
package it.garrito.app.wishlist;

import static it.garrito.app.product.DetailsScreen.*;
import static it.garrito.app.wishlist.WishlistSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.home.HomeActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.app.user.SignActivity;
import stubs.backend.WishlistRoutes;

/** The wishlist ids and the Wishlist tab's badge follow dreambox?lite=true after login and on the Account tab. */
@RunWith(RobolectricTestRunner.class)
public class WishlistSyncTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void loginAndAccountTabSyncIdsAndBadge() {
        HomeActivity home = home(HomeActivity.getIntent(context()));
        assertNull(dialogMessage()); // the Wishlist tab's first load, signed out, is an empty list
        tab(home, R.id.bottom_bar_wishlist);
        // Signed out, picking the Wishlist tab starts SignActivity.
        Intent sign = App.nextStarted();
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        Set<Integer> served = WishlistRoutes.wishlist(signIn(backend));
        served.addAll(List.of(1001, 1002, 1003));
        // The sign-in result arrives after the server already holds three ids, so the badge should
        // read 3.
        shadowOf(home).receiveResult(sign, Activity.RESULT_OK, null);

        View item = home.findViewById(R.id.bottom_bar_wishlist), badge = item.findViewById(R.id.rlt_badge);
        TextView count = item.findViewById(R.id.txv_cart_items_count);
        until(() -> badge.isShown() && count.getText().toString().equals("3"));
        assertEquals(Set.of("1001", "1002", "1003"), Set.copyOf(Shared.getWishlistIds(home)));

        // Dropping 1003 and then passing through Home to Account triggers a new sync, which brings
        // both the count and the stored ids to 2.
        served.remove(1003);
        tab(home, R.id.bottom_bar_home);
        tab(home, R.id.bottom_bar_account);
        until(() -> count.getText().toString().equals("2") && Shared.getWishlistIds(home).size() == 2);

        // offline the badge hides
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network, the next visit to Account cannot sync and the badge is hidden.
        tab(home, R.id.bottom_bar_home);
        tab(home, R.id.bottom_bar_account);
        until(() -> !badge.isShown());
    }
}
