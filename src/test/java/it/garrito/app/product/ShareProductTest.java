/*
 * Checks the share item of the details toolbar menu. Before each test, an activity that accepts
 * plain-text sends is registered, so the share intent has a receiver. Once the product has loaded,
 * sharing starts a chooser that wraps a send intent carrying the product's URL key. Before it
 * loads, nothing is started.
 */
package it.garrito.app.product;

import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;

/** Sharing the product's URL key from the details menu. */
@RunWith(RobolectricTestRunner.class)
public class ShareProductTest {

    @Rule public final Backend backend = new Backend();

    /** A device with an app that receives shared text. */
    @Before
    public void shareTarget() throws Exception {
        // Any component works here; it only needs to match ACTION_SEND with the default category
        // and text/plain.
        ComponentName target = new ComponentName("com.example.messages", "com.example.messages.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(target, filter);
    }

    private static void share(ProductDetailsActivity a) {
        // Runs pending main-thread work first, so the toolbar menu exists before its share item is
        // invoked.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) view(a, R.id.toolbar)).getMenu().performIdentifierAction(R.id.share, 0);
    }

    @Test
    public void sharesTheUrlKey() {
        ProductDetailsActivity a = open(1001);
        share(a);
        Intent chooser = App.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Look what I found: abito-midi-a-fiori-1001", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void nothingToShareBeforeTheProductLoads() {
        // With no network the product never loads, so there is nothing to share yet.
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The id overload of open is avoided because it waits for the product name, which never
        // appears while offline.
        ProductDetailsActivity a = open(ProductDetailsActivity.getIntent(context(), 1001));
        share(a);
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
