/*
 * Tests the heart on a product list row. For a signed-in user, a tap adds the product to the
 * server wishlist and to the ids kept in Shared, and a snackbar link opens the wishlist. A second
 * tap removes the product again. For a guest, the tap starts the sign-in screen instead.
 */
package it.garrito.app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;
import java.util.Set;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.user.SignActivity;
import it.garrito.app.user.WishlistActivity;
import stubs.backend.Users;
import stubs.backend.WishlistRoutes;

public class ProductListWishlistTest extends ProductListScreen {

    @Test
    public void theHeartAddsAndRemovesTheProduct() {
        // Signs in before the list opens; the guest test leaves this step out.
        Users.User user = DetailsScreen.signIn(backend);
        open();
        tap(R.id.rcv_products, R.id.ic_wishlist);  // on Abito midi a fiori
        waitFor(() -> WishlistRoutes.wishlist(user).contains(1001));
        // The stored wishlist ids are kept as strings, so product 1001 appears as "1001".
        assertEquals(List.of("1001"), Shared.getWishlistIds(context));
        tap(R.id.coordinator, "View");  // the snackbar's link
        assertEquals(WishlistActivity.class.getName(), App.nextStarted().getComponent().getClassName());

        tap(R.id.rcv_products, R.id.ic_wishlist);
        waitFor(() -> WishlistRoutes.wishlist(user).isEmpty());
        assertTrue(Shared.getWishlistIds(context).isEmpty());
    }

    @Test
    public void theHeartAsksAGuestToSignIn() {
        open();
        tap(R.id.rcv_products, R.id.ic_wishlist);
        assertEquals(SignActivity.class.getName(), App.nextStarted().getComponent().getClassName());
    }
}
