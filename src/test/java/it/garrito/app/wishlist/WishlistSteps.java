package it.garrito.app.wishlist;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.product.DetailsScreen.until;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import org.robolectric.Robolectric;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.home.HomeActivity;
import it.garrito.app.testing.App;
import it.garrito.fragment.WishlistFragment;

/** Steps the wishlist tests share: open Home, pick a bottom-bar tab, read the wishlist tab. */
final class WishlistSteps {
    private WishlistSteps() {
    }

    static HomeActivity home(Intent intent) {
        App.start();
        Shared.setWelcomeShowed(context());
        Shared.storePushToken(context(), "device-token"); // as on a device: Robolectric has no Firebase instance-id service
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    static void tab(HomeActivity home, int item) {
        App.tap(home.findViewById(R.id.bottom_navigation_view).findViewById(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Wishlist tab's view, once the user picked the tab. */
    static View wishlistTab(HomeActivity home) {
        tab(home, R.id.bottom_bar_wishlist);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof WishlistFragment) return f.requireView();
        throw new AssertionError("no wishlist tab");
    }

    /** The product list under root, once it shows count products. */
    static RecyclerView products(View root, int count) {
        RecyclerView list = root.findViewById(R.id.rcv_products);
        until(() -> list.getAdapter().getItemCount() == count && list.isShown() && list.getWidth() > 0); // shown and laid out, as the user sees it
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getWidth(), 4000);
        return list;
    }

    /** Taps the heart of the product at position. */
    static void heart(RecyclerView list, int position) {
        App.tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ic_wishlist));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
