/*
 * Exercises the filter drawer of the product list: picking a brand value, reading the selection
 * summary, clearing filters and sort, dragging the price range bar, and using the drawer after the
 * activity is recreated. Opening, tapping and waiting come from ProductListScreen. Its settle
 * returns only after the list's response has stayed non-loading for 20 polls. So every step that
 * reloads the list is followed by settle before the names or item count are read.
 */
package it.garrito.app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.appyvet.materialrangebar.RangeBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import it.garrito.app.R;

public class ProductListFilterTest extends ProductListScreen {

    @Test
    public void aFilterNarrowsTheListAndClearResetsFiltersAndSort() {
        open();
        Spinner sort = activity.findViewById(R.id.spinner_filter_sort);
        // Position 4 is a sort other than the default, so clearing must bring the spinner back to
        // 0.
        sort.setSelection(4);
        settle();
        tap(R.id.frame_container, R.id.btn_filter);
        // Opens the Brand facet and then picks its value Cirro, which leaves one product in the
        // list.
        tap(R.id.nav_view, "Brand");
        tap(R.id.nav_view, "Cirro");
        settle();
        assertEquals("Cardigan in cashmere", names());

        // Going back returns to the facet list, where the Brand row shows its selection count.
        tap(R.id.nav_view, R.id.imv_back);
        waitFor(() -> shown(R.id.nav_view, "Brand (1)") != null);
        // Cirro, and the list's own category, which the category bar selects by itself
        assertEquals("2 filters selected", ((TextView) shown(R.id.nav_view, R.id.txv_filters_selected)).getText().toString());

        // Clearing restores the full first page: 20 products plus the loading footer make 21
        // items.
        tap(R.id.nav_view, "Clear filters");
        settle();
        assertNotNull(shown(R.id.nav_view, "Brand"));
        assertEquals(0, sort.getSelectedItemPosition());
        assertTrue(names().startsWith("Abito midi a fiori|Abito lungo in lino"));
        assertEquals(21, products().getAdapter().getItemCount());
    }

    @Test
    public void aPriceRangeWithoutProductsKeepsThePreviousFilters() {
        open();
        tap(R.id.frame_container, R.id.btn_filter);
        dragPrice(89, 30);  // 9-30 €
        // Eighteen products fall inside that range.
        assertEquals(18, products().getAdapter().getItemCount());
        // This range holds no product, so the drawer warns and keeps the previous filters, which
        // is why the price facet is still listed.
        dragPrice(9, 25);  // 25-30 €: nothing
        assertNotNull(shown(R.id.nav_view, "No products match these filters"));
        assertNotNull(shown(R.id.nav_view, "Prezzi"));
        assertNotNull(shown(R.id.rcv_products, "No products found"));
    }

    @Test
    public void theFilterPanelAfterARotation() {
        // The controller is built here instead of through open, so that it can be recreated as on
        // a rotation.
        ActivityController<ProductsListActivity> c = Robolectric.buildActivity(ProductsListActivity.class, ProductsListActivity.getIntentCategory(context, "donna", "abbigliamento-donna", "Abbigliamento", "abbigliamento-donna", "11")).setup();
        activity = c.get();
        settle();
        // recreate yields a new activity, and the field must point at it so that tap and waitFor
        // search the live window.
        activity = c.recreate().get();
        settle();
        tap(R.id.frame_container, R.id.btn_filter);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        waitFor(() -> drawer.isDrawerOpen(GravityCompat.END));
        // Confirming the products closes the drawer, which shows the drawer still works after
        // recreation.
        tap(R.id.nav_view, R.id.btn_check_products);
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
    }

    /** Drags a pin of the drawer's price bar from one price to another. */
    private void dragPrice(float from, float to) {
        waitFor(() -> shown(R.id.nav_view, R.id.rgb_facet) != null);
        RangeBar bar = (RangeBar) shown(R.id.nav_view, R.id.rgb_facet);
        // Prices become x positions: the track keeps pad, half the bar height, free on each side,
        // and each tick spans step pixels. For example, a width of 400, a height of 40 and ticks 0
        // to 90 give pad 20 and step 360/90 = 4, so price 30 lies at 20 + 4·30 = 140.
        float pad = bar.getHeight() / 2f, step = (bar.getWidth() - 2 * pad) / (bar.getTickEnd() - bar.getTickStart());
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down goes at the from price, then move and up at the to price, all with one timestamp
        // and y at the bar's middle, pad.
        for (int i = 0; i < 3; i++)
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], pad + step * ((i == 0 ? from : to) - bar.getTickStart()), pad, 0));
        settle();
    }
}
