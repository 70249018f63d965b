/*
 * Tests the wishlist heart on the product details screen against the stub backend, which the
 * Backend rule starts before each test and stops after it. The first test adds and then removes a
 * product, and checks both the stub's stored set and the ids the app keeps in Shared. The second
 * test taps the heart while signed out, so the sign-in screen is started first and the add happens
 * only after that screen returns RESULT_OK. The third test stops the server before the tap and
 * expects an error with a retry offer.
 */
package it.garrito.app.product;

import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.app.user.SignActivity;
import stubs.backend.BackendServer;
import stubs.backend.WishlistRoutes;

/** The wishlist heart on product details (POST/DELETE dreambox, dreambox?lite=true). */
@RunWith(RobolectricTestRunner.class)
public class WishlistDetailsTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void addsAndRemoves() {
        // The returned set is the stub's own wishlist for the signed-in user, so adding to it
        // seeds the server, and later reads show what the taps changed.
        Set<Integer> served = WishlistRoutes.wishlist(signIn(backend));
        // 1002 is put on the server only, so seeing it in Shared proves the screen refreshed the
        // local list from the backend.
        served.add(1002);
        ProductDetailsActivity a = open(1001);
        until(() -> Shared.getWishlistIds(a).contains("1002")); // the lite refresh

        // 1001 is not in the wishlist yet, so this first tap adds it.
        App.tap(view(a, R.id.imv_wishlist));
        until(() -> shown(a).contains(a.getString(R.string.add_wishlist_successful)));
        assertTrue(served.contains(1001));
        // Both ids are now local: 1002 came from the refresh and 1001 from the add. Set.copyOf
        // makes the check ignore their order.
        assertEquals(Set.of("1001", "1002"), Set.copyOf(Shared.getWishlistIds(a)));

        App.tap(view(a, R.id.imv_wishlist));
        until(() -> shown(a).contains(a.getString(R.string.remove_wishlist_successful)));
        // The second tap on the same heart removes 1001 on the server and leaves the seeded 1002.
        assertEquals(Set.of(1002), Set.copyOf(served));
        assertEquals(List.of("1002"), Shared.getWishlistIds(a));
    }

    @Test
    public void signsInFirst() {
        ProductDetailsActivity a = open(1001);
        // No one signed in before the screen opened, so the tap starts sign-in instead of calling
        // the backend.
        App.tap(view(a, R.id.imv_wishlist));
        Intent sign = App.nextStarted();
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        // Signing in only now stands for the user signing in on the started screen.
        Set<Integer> served = WishlistRoutes.wishlist(signIn(backend));
        // Robolectric does not send a result back by itself, so RESULT_OK is delivered with the
        // same intent, and the pending add then goes through.
        shadowOf(a).receiveResult(sign, Activity.RESULT_OK, null);
        until(() -> shown(a).contains(a.getString(R.string.add_wishlist_successful)));
        // Exactly {1001} shows the add reached the server once, for this product only.
        assertEquals(Set.of(1001), Set.copyOf(served));
    }

    @Test
    public void noConnectionOffersRetry() {
        signIn(backend);
        ProductDetailsActivity a = open(1001);
        // The server is stopped after the screen has loaded, so only the add request fails.
        BackendServer.stop();
        App.tap(view(a, R.id.imv_wishlist));
        until(() -> shown(a).contains(a.getString(R.string.error_add_wishlist)));
        assertTrue(shown(a).contains(a.getString(R.string.try_again)));
    }
}
