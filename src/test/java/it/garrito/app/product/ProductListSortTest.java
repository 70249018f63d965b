/*
 * Checks that changing the list's sort discards the pages already loaded and reloads from the
 * first page in the new order. It also checks that selecting the sort already in use posts no new
 * response.
 */
package it.garrito.app.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;

import it.dalsarix.model.GenericResponse;
import it.garrito.app.R;
import it.garrito.viewmodel.ProductListViewModel;

public class ProductListSortTest extends ProductListScreen {

    @Test
    public void sortReloadsTheListFromItsFirstPage() {
        open();
        // Scrolling this far reaches the end and loads the next page, which the new sort must then
        // reset.
        products().scrollBy(0, 100_000);
        settle();
        Spinner sort = activity.findViewById(R.id.spinner_filter_sort);
        sort.setSelection(4);  // Price: high to low
        settle();
        products().scrollBy(0, -100_000);
        // One pass of the loop runs the looper and draws the screen, so the rows are laid out
        // again before names reads them.
        waitFor(() -> true);
        assertTrue(names().startsWith("Cardigan in cashmere|Abito lungo in lino|"));  // 89 € and 59.90 €
        assertEquals(21, products().getAdapter().getItemCount());  // the first 20 again, and the loading footer

        // Keeping this exact response object lets assertSame prove that no new value was posted.
        GenericResponse<?> shown = new ViewModelProvider(activity).get(ProductListViewModel.class).getProductListResponse().getValue();
        sort.setSelection(4);  // the same sort: no new request
        settle();
        assertSame(shown, new ViewModelProvider(activity).get(ProductListViewModel.class).getProductListResponse().getValue());
    }
}
