/*
 * Exercises the Wishlist tab in HomeActivity and the standalone WishlistActivity against the
 * Backend rule's server. WishlistRoutes.wishlist returns the live set of product ids that the
 * server serves for the signed-in user. A test changes what the next request sees by editing that
 * set, and reads it back to check what the app removed or restored. The steps come from
 * WishlistSteps and DetailsScreen: home builds HomeActivity, products waits for the list and lays
 * it out, and heart taps a row's heart and idles the main looper.
 */
package it.garrito.app.wishlist;

import static it.garrito.app.product.DetailsScreen.*;
import static it.garrito.app.wishlist.WishlistSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Set;

import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.home.HomeActivity;
import it.garrito.app.product.ProductDetailsActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.app.user.SignActivity;
import it.garrito.app.user.WishlistActivity;
import stubs.backend.BackendServer;
import stubs.backend.WishlistRoutes;

/** View the wishlist (tab and WishlistActivity), open a product, remove with undo, empty state, errors. */
@RunWith(RobolectricTestRunner.class)
public class ManageWishlistTest {

    @Rule public final Backend backend = new Backend();

    /**
     * Resolves a string resource so it can be compared with what the screen shows.
     */
    private static String s(int res) {
        return context().getString(res);
    }

    @Test
    public void listOpensDetailsAndRemovesWithUndo() {
        // The returned set is the server's state itself, so adding 1001 and 1002 here makes the
        // list show two products.
        Set<Integer> served = WishlistRoutes.wishlist(signIn(backend));
        served.addAll(List.of(1001, 1002));
        HomeActivity home = home(HomeActivity.getIntent(context()));
        View tab = wishlistTab(home);
        RecyclerView list = products(tab, 2);
        // shown joins the visible texts with " | ", so a title followed by the separator matches a
        // whole text view.
        assertTrue(shown(home).contains("Abito midi a fiori | ") && shown(home).contains("Abito lungo in lino | "));

        // Row 1 is product 1002, so the started details intent must carry id 1002.
        clickRow(list, 1);
        Intent details = App.nextStarted();
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1002, details.getIntExtra("id", 0));

        // Removing row 0 (1001) leaves only 1002 on the server and only the string "1002" in the
        // locally stored ids.
        heart(list, 0);
        until(() -> shown(home).contains(s(R.string.remove_wishlist_successful)) && list.getAdapter().getItemCount() == 1);
        assertEquals(Set.of(1002), Set.copyOf(served));
        assertEquals(List.of("1002"), Shared.getWishlistIds(home));

        // Tapping the cancel text shown with the removal notice restores 1001 on the server, and
        // the list goes back to two rows.
        clickText(home, s(R.string.dialog_cancel));
        products(tab, 2);
        assertEquals(Set.of(1001, 1002), Set.copyOf(served));
    }

    @Test
    public void emptyShowsBannersAndRotatingPromotions() {
        signIn(backend);
        View tab = wishlistTab(home(HomeActivity.getIntent(context())));
        RecyclerView banners = tab.findViewById(R.id.rcv_banners);
        until(() -> tab.findViewById(R.id.llt_empty).isShown() && banners.getAdapter() != null);
        assertEquals(3, banners.getAdapter().getItemCount()); // the type-2 banners; the promotions rotate above
        TextView promotion = tab.findViewById(R.id.txv_promotion_text);
        // Advancing the main looper's clock drives the promotion rotation: after 1 s the first
        // text is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Vestiti fino al -50%", promotion.getText().toString());
        // Five more seconds bring the next promotion text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Invita un amico: 10 € per te", promotion.getText().toString());
    }

    @Test
    public void serverErrorRetryAndNoConnection() {
        Set<Integer> served = WishlistRoutes.wishlist(signIn(backend));
        served.add(9999); // no longer in the catalog: the server fails the list
        HomeActivity home = home(HomeActivity.getIntent(context()));
        View tab = wishlistTab(home);
        TextView error = tab.findViewById(R.id.txv_error_text);
        // The unknown id makes the list request fail, so the tab shows the server error text.
        until(() -> error.isShown() && error.getText().toString().equals(s(R.string.error_comm_server)));

        RecyclerView banners = tab.findViewById(R.id.rcv_banners);
        until(() -> banners.getAdapter() != null);
        // Keeps the current banner adapter so that the wait below can tell when Retry has replaced
        // it.
        RecyclerView.Adapter<?> before = banners.getAdapter();
        // Replacing 9999 with 1001 lets the retried request succeed with one product.
        served.remove(9999);
        served.add(1001);
        App.tap(tab.findViewById(R.id.btn_retry));
        until(() -> banners.getAdapter() != before); // Retry reloads the banners above the list too; they move the list down
        RecyclerView list = products(tab, 1);
        // With the server stopped, the heart tap cannot reach it: the connection error shows and
        // the row stays.
        BackendServer.stop();
        heart(list, 0);
        until(() -> shown(home).contains(s(R.string.error_connection)));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void sessionFaultOnTheTabLogsOut() {
        // Stores a session the backend does not know, so the tab's first request gets a session
        // fault.
        Shared.setLoginData(context(), new UserKey("expired", "expired"), "ada@shop.example", "Ada");
        HomeActivity home = home(HomeActivity.getIntent(context()));
        until(() -> s(R.string.session_fault).equals(dialogMessage()));
        // Confirming the fault dialog logs the user out on Home.
        confirmDialog();
        until(() -> shown(home).contains(s(R.string.logout_done)));
        assertFalse(Shared.isUserLogged(home));
    }

    @Test
    public void activityFromDeepLinkHandsSessionFaultToHome() {
        WishlistRoutes.wishlist(signIn(backend)).add(1001);
        // A view intent for the dreambox path makes Home start WishlistActivity, which is then
        // built here from that intent.
        HomeActivity home = home(HomeActivity.getIntent(context()).setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://www.shop.example/myaccount/dreambox")));
        Intent intent = App.nextStarted();
        WishlistActivity w = Robolectric.buildActivity(WishlistActivity.class, intent).setup().get();
        RecyclerView list = products(w.getWindow().getDecorView(), 1);

        // Swaps in an unknown session after the list has loaded, so only the heart tap meets the
        // fault.
        Shared.setLoginData(context(), new UserKey("expired", "expired"), "ada@shop.example", "Ada");
        heart(list, 0);
        until(() -> s(R.string.session_fault).equals(dialogMessage()));
        confirmDialog();
        // After the fault is confirmed, WishlistActivity finishes with result code 53; Home,
        // handed that result, logs the user out.
        assertEquals(53, shadowOf(w).getResultCode());
        shadowOf(home).receiveResult(intent, 53, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Shared.isUserLogged(home));
    }

    @Test
    public void activitySignsInFirst() {
        App.start();
        WishlistActivity w = Robolectric.buildActivity(WishlistActivity.class, new Intent(context(), WishlistActivity.class)).setup().get();
        // With no user signed in, WishlistActivity starts SignActivity first.
        Intent sign = App.nextStarted();
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        WishlistRoutes.wishlist(signIn(backend)).add(1001);
        // Signing in on the backend and then returning RESULT_OK makes the activity load its list,
        // which has one product.
        shadowOf(w).receiveResult(sign, android.app.Activity.RESULT_OK, null);
        products(w.getWindow().getDecorView(), 1);
    }
}
