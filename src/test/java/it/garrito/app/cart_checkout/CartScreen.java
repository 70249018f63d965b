package it.garrito.app.cart_checkout;

import static it.garrito.app.product.DetailsScreen.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.CartRoutes;
import stubs.backend.Users;

/** Steps the cart tests share: a signed-in user with lines in the cart, the cart screen as the app opens it, its rows. */
final class CartScreen {
    private CartScreen() {
    }

    /** Signs in and puts one piece of each Sku in the user's current cart. */
    static CartRoutes.Cart signInWith(Backend backend, String... skus) {
        Users.User user = signIn(backend);
        for (String sku : skus) CartRoutes.cart(user).add(backend.server.catalog, sku);
        return CartRoutes.cart(user);
    }

    /** Opens the cart with the intent the toolbar icon and the snackbar build. */
    static CartActivity openCart() {
        App.start();
        return Robolectric.buildActivity(CartActivity.class, CartActivity.getIntent(context())).setup().get();
    }

    /** Opens the cart and waits until it shows count rows. */
    static CartActivity openCart(int count) {
        CartActivity a = openCart();
        until(() -> rows(a) == count && text(a, R.id.txv_cart_title).length() > 0);
        return a;
    }

    static RecyclerView list(CartActivity a) {
        return view(a, R.id.rcv_products);
    }

    static int rows(CartActivity a) {
        return list(a).getAdapter() == null ? -1 : list(a).getAdapter().getItemCount();
    }

    /** The row at position, scrolled into the list as a user scrolls to it. */
    static View row(CartActivity a, int position) {
        RecyclerView list = list(a);
        list.scrollToPosition(position);
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view id of the row at position. */
    static void click(CartActivity a, int position, int id) {
        App.tap(row(a, position).findViewById(id));
    }
}
