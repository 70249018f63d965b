/*
 * Opens the size chart from the details screen and reads its bottom sheet. The sheet has a spinner
 * of size systems, a fixed first column and one row per size. The second column's header follows
 * the spinner's choice. A product whose chart request ends in an error keeps the chart button
 * hidden.
 */
package it.garrito.app.product;

import it.garrito.app.testing.App;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.Backend;
import it.garrito.viewmodel.SizeChartViewModel;
import it.dalsarix.model.GenericResponse;

/** The size chart of item/sizetable/{id} in its bottom sheet. */
@RunWith(RobolectricTestRunner.class)
public class SizeChartTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void showsTheChart() {
        ProductDetailsActivity a = open(1001);
        // open waits only for the product name, so the chart button is waited for separately.
        until(() -> visible(a, R.id.btn_size_chart));
        App.tap(view(a, R.id.btn_size_chart));
        // Lets the fragment transaction run, so the sheet is present in the fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is found by its type among the activity's fragments; get throws if it was
        // never added.
        Fragment sheet = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomSheetSizeChartFragment).findFirst().get();
        View v = sheet.requireView();
        Spinner headers = v.findViewById(R.id.spinner_header);
        assertEquals(3, headers.getCount()); // IT, FR, UK: Taglia is the fixed column
        assertEquals("Taglia", ((TextView) v.findViewById(R.id.txv_first_col_header)).getText().toString());
        assertEquals("IT", ((TextView) v.findViewById(R.id.txv_second_col_header)).getText().toString());
        assertEquals(3, ((RecyclerView) v.findViewById(R.id.rcv_size_chart_sizes)).getAdapter().getItemCount()); // S, M, L
        // Position 2 is UK, and the header change is waited for because it comes through the
        // looper.
        headers.setSelection(2);
        until(() -> "UK".equals(((TextView) v.findViewById(R.id.txv_second_col_header)).getText().toString()));
    }

    @Test
    public void noChartFromTheServerHidesTheButton() {
        // 3004 says it has a size table, the server has none for it (an empty list)
        ProductDetailsActivity a = open(3004);
        // Backend.await yields the view model's response, and an empty chart list from the server
        // ends as ERROR.
        assertEquals(GenericResponse.Status.ERROR,
                Backend.await(new ViewModelProvider(a).get(SizeChartViewModel.class).getSizeChartResponse()).getStatus());
        assertFalse(visible(a, R.id.btn_size_chart));
    }
}
