/*
 * Covers paging of the product list and its offline state. The 21-product category fills a first
 * page of 20 plus a loading footer. Scrolling to the end brings the last product and drops the
 * footer, and tapping a row starts the details screen with that product's id. Offline, the list
 * shows a connection error, and its retry button reloads the list once the network is back.
 */
package it.garrito.app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;

import it.garrito.adapter.product.ProductPaginationAdapter;
import it.garrito.app.R;
import it.garrito.app.testing.App;

public class ProductListTest extends ProductListScreen {

    @Test
    public void scrollingLoadsTheNextPageAndATapOpensTheProduct() {
        open();
        ProductPaginationAdapter adapter = (ProductPaginationAdapter) products().getAdapter();
        assertTrue(names().startsWith("Abito midi a fiori|Abito lungo in lino"));
        assertEquals(21, adapter.getItemCount());
        assertTrue(adapter.isFooter(20));  // 20 products, then the loading footer

        // A large scroll reaches the end of the list, which is what asks for the next page.
        products().scrollBy(0, 100_000);
        settle();
        // Still 21 items, because the footer's slot is taken by the 21st product.
        assertEquals(21, adapter.getItemCount());
        assertFalse(adapter.isFooter(20));  // the 21st product: the last page
        assertTrue(names().endsWith("Canotta basic 17"));

        tap(R.id.rcv_products, "Canotta basic 17");
        Intent next = App.nextStarted();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The row passes its product id as the int extra named id.
        assertEquals(1117, next.getIntExtra("id", 0));
    }

    @Test
    public void offlineShowsAConnectionErrorAndRetryLoadsAnEmptyList() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be restored before retrying.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // a brand without products in the department, as the link /casa/b/elios opens it
        launch(ProductsListActivity.getIntentBrand(context, "casa", "elios", "Casa", "Elios", "5", -1));
        waitFor(() -> shown(R.id.rcv_products, "Connection error. Check your network.") != null);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Retry reloads the brand's list, and since the brand has no products here, the empty
        // message shows.
        tap(R.id.rcv_products, R.id.btn_retry);
        settle();
        assertNotNull(shown(R.id.rcv_products, "No products found"));
    }
}
