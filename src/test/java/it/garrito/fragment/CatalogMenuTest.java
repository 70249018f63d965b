/*
 * Tests the Catalog tab's menu: its department tabs, categories that expand in place, the See all
 * list, and the search suggestions built from the menu. The offline test shows that the menu, once
 * fetched, is kept locally, because a new HomeActivity still shows it with the server stopped.
 */
package it.garrito.fragment;

import static it.garrito.fragment.HomeScreen.count;
import static it.garrito.fragment.HomeScreen.tapRow;
import static it.garrito.fragment.HomeScreen.until;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.home.SearchActivity;
import it.garrito.app.product.ProductsListActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;

/** The Catalog tab (catalog menu, kept in Room, a category's "See all", and the search suggestions it rebuilds). */
@RunWith(RobolectricTestRunner.class)
public class CatalogMenuTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void menuOpensCategoriesDealsAndFeedsSearchSuggestions() {
        HomeScreen h = new HomeScreen().tab(R.id.bottom_bar_catalog);
        // Three department tabs mean the menu has loaded; the first tab holds four top rows.
        until(() -> h.tabs(R.id.tbl_catalog).getTabCount() == 3);
        RecyclerView rows = h.view(R.id.rcv_catalog);
        assertEquals(4, count(rows));
        // Tapping the header expands row 0 and shows its subcategory list; subcategory 1 opens
        // maglieria-donna.
        tapRow(rows, 0, R.id.rlt_header);
        tapRow(rows.getChildAt(0).findViewById(R.id.rcv_categories), 1, R.id.txv_title);
        assertEquals("maglieria-donna", App.nextStarted().getStringExtra("entity_id"));
        App.tap(rows.getChildAt(0).findViewById(R.id.txv_see_all)); // the category, with its own id as the list's root id
        // Builds the products list from the See all intent and waits until it shows a known
        // product.
        ProductsListActivity all = Robolectric.buildActivity(ProductsListActivity.class, App.nextStarted()).setup().get();
        until(() -> count(all.findViewById(R.id.rcv_products)) > 0 && App.shows(all.findViewById(R.id.rcv_products), "Abito midi a fiori"));

        // Tab 1 has three rows, and the header of its third row opens uomo-ufficio directly.
        h.tabs(R.id.tbl_catalog).getTabAt(1).select();
        assertEquals(3, count(rows));
        tapRow(rows, 2, R.id.rlt_header);
        assertEquals("uomo-ufficio", App.nextStarted().getStringExtra("entity_id"));

        App.tap(h.view(R.id.txv_search));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, App.nextStarted()).setup().get();
        ((SearchView) search.findViewById(R.id.search_view)).setQuery("cucina", false);
        until(() -> count(search.findViewById(R.id.rcv_search_suggestions)) == 2);
    }

    @Test
    public void offlineShowsTheErrorThenTheCachedMenu() throws Exception {
        BackendServer.stop();
        HomeScreen h = new HomeScreen().tab(R.id.bottom_bar_catalog);
        // Offline on the first open there is no stored menu yet, so the connection error shows.
        until(() -> h.error().equals(h.activity.getString(R.string.error_connection)));
        backend.server = BackendServer.start();
        h.retry();
        until(() -> h.tabs(R.id.tbl_catalog).getTabCount() == 3);

        // After one successful load, a second HomeActivity still gets its three tabs while the
        // server is stopped.
        BackendServer.stop();
        HomeScreen again = new HomeScreen(h.activity.getIntent()).tab(R.id.bottom_bar_catalog);
        until(() -> again.tabs(R.id.tbl_catalog).getTabCount() == 3);
    }
}
