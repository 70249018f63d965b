/*
 * Walks the product details screen against the backend rule's server. It checks the loaded
 * product, its sizes, banner and related products. It then checks the taps that lead away from it:
 * the video switch, the attachment viewer, the payment info dialog, the brand link, and the
 * fullscreen gallery, whose page comes back as a result. It also covers an out-of-stock product,
 * the error state for a missing id or no network, and a stored session the server rejects, which
 * closes the screen with result code 53.
 */
package it.garrito.app.product;

import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import it.garrito.app.FullscreenGalleryActivity;
import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;

/** The product details screen, from products/{id}, banner/0/0 and products/{id}/recommended. */
@RunWith(RobolectricTestRunner.class)
public class ViewProductDetailsTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void showsTheProduct() {
        ProductDetailsActivity a = open(1001);
        assertEquals("Abito midi a fiori", text(a, R.id.txv_name));
        assertEquals("Aurora", text(a, R.id.txv_brand_name));
        // Only checks that the cashback text contains 4, whatever formatting surrounds it.
        assertTrue(text(a, R.id.txv_cashback).contains("4"));
        assertEquals("Paga in 3 rate senza interessi", text(a, R.id.txv_payment));
        // view skips list rows, so this is the screen's own size list and not a row inside a
        // related product.
        RecyclerView sizes = view(a, R.id.rcv_sizes);
        assertEquals(3, sizes.getAdapter().getItemCount());
        // banner/0/0: the last banner of Tipologia 2; related products from products/1001/recommended
        until(() -> visible(a, R.id.cnt_banner) && visible(a, R.id.llt_recommended_products));
        assertEquals("Tutto per la casa", text(a, R.id.txv_title));
        RecyclerView related = view(a, R.id.rcv_recommended_products);
        assertEquals(4, related.getAdapter().getItemCount()); // the other womenswear in stock

        // video attachment: the gallery switches to the video
        App.tap(view(a, R.id.change_gallery));
        assertTrue(visible(a, R.id.rlt_video));
        App.tap(view(a, R.id.change_gallery));
        // PDF attachment opens a viewer
        App.tap(view(a, R.id.button_info));
        // The attachment opens as a started intent whose data is the document's address.
        assertEquals("https://cdn.shop.example/doc/abito-midi-fiori.pdf", App.nextStarted().getDataString());
        // Scalapay info dialog
        App.tap(view(a, R.id.llt_payment_info));
        Dialog scalapay = ShadowDialog.getLatestDialog();
        assertNotNull(scalapay.findViewById(R.id.btn_discover));
        // Closing the dialog keeps it from covering the taps that follow.
        scalapay.findViewById(R.id.btn_close).performClick();
        // brand link: the brand's product list
        App.tap(view(a, R.id.txv_brand_name));
        Intent brand = App.nextStarted();
        assertEquals(ProductsListActivity.class.getName(), brand.getComponent().getClassName());

        // gallery: a tap opens the fullscreen gallery on the same images; back returns its page
        ViewPager pager = view(a, R.id.vpg_image_slider);
        assertEquals(2, pager.getAdapter().getCount());
        ((AppBarLayout) view(a, R.id.app_bar)).setExpanded(true, false);  // the user scrolls back up to the gallery
        App.tap(((ViewGroup) pager).getChildAt(0));
        Intent full = App.nextStarted();
        // The started intent is run by hand, since Robolectric only records started activities and
        // does not launch them.
        FullscreenGalleryActivity gallery = Robolectric.buildActivity(FullscreenGalleryActivity.class, full).setup().get();
        ViewPager fullPager = gallery.findViewById(R.id.vpg_image_slider);
        assertEquals(2, fullPager.getAdapter().getCount());
        fullPager.setCurrentItem(1);
        // Going back from page 1 sets a result, and delivering it to the first screen must move
        // its pager to page 1.
        gallery.onBackPressed();
        shadowOf(a).receiveResult(full, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        until(() -> pager.getCurrentItem() == 1);

        // out of stock: marked unavailable, nothing to add
        ProductDetailsActivity none = open(1003);
        assertEquals(none.getString(R.string.availability_enum_unavailable), text(none, R.id.txv_availability));
        assertFalse(visible(none, R.id.btn_add_to_cart));
    }

    @Test
    public void errors() {
        // no id extra: unrecoverable, its button closes the screen
        Activity noId = open(new Intent(context(), ProductDetailsActivity.class));
        until(() -> visible(noId, R.id.txv_error_text));
        assertEquals(noId.getString(R.string.error_unrecoverable_product), text(noId, R.id.txv_error_text));
        App.tap(view(noId, R.id.btn_retry));
        // On this error the button finishes the activity instead of reloading.
        assertTrue(noId.isFinishing());

        // offline: the error state, no details
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity offline = open(ProductDetailsActivity.getIntent(context(), 1001));
        // open with an intent does not wait, so the offline error state is checked right after
        // setup.
        assertTrue(visible(offline, R.id.txv_error_text));
        assertEquals(View.GONE, view(offline, R.id.content_item_details).getVisibility());
    }

    @Test
    public void expiredSessionClosesWith53() {
        // The server does not know these tokens, so loading the product ends in a session fault
        // dialog.
        Shared.setLoginData(context(), new UserKey("stale-token", "stale-session"), "ada@shop.example", "Ada");
        Activity a = open(ProductDetailsActivity.getIntent(context(), 1001));
        until(() -> a.getString(R.string.session_fault).equals(dialogMessage()));
        confirmDialog();
        // Confirming the dialog finishes the screen with result code 53.
        assertEquals(53, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
