/*
 * Checks the Brand tab, where department tabs sit above letter tabs above a brand list, and the
 * error and retry of its download view. HomeScreen drives the tab and lays the lists out before
 * they are counted or tapped.
 */
package it.garrito.fragment;

import static it.garrito.fragment.HomeScreen.count;
import static it.garrito.fragment.HomeScreen.tapRow;
import static it.garrito.fragment.HomeScreen.texts;
import static it.garrito.fragment.HomeScreen.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;

/** The Brand tab, brands A-Z by department (catalog brands/{department}). */
@RunWith(RobolectricTestRunner.class)
public class BrandsTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void brandsByDepartmentAndLetterOpenTheBrandList() {
        HomeScreen h = new HomeScreen().tab(R.id.bottom_bar_brand);
        RecyclerView rows = h.view(R.id.rcv_catalog);
        // Five letter tabs appear once the first department's brands have loaded.
        until(() -> h.tabs(R.id.tbl_brand_a_z).getTabCount() == 5);
        // Letter tab 1 narrows the list to one brand.
        h.tabs(R.id.tbl_brand_a_z).getTabAt(1).select();
        assertEquals(1, count(rows));
        assertEquals("Borea | ", texts(rows));

        // Department tab 2 has brands under fewer letters, so only two letter tabs remain.
        h.tabs(R.id.tbl_brand_category).getTabAt(2).select();
        until(() -> h.tabs(R.id.tbl_brand_a_z).getTabCount() == 2);
        assertEquals(2, count(rows));
        tapRow(rows, 0, R.id.llt_container);
        Intent brand = App.nextStarted();
        // Row 0 opens the brand list for alba-home in department 5.
        assertEquals("alba-home", brand.getStringExtra("entity_id"));
        assertEquals("5", brand.getStringExtra("department_id"));
    }

    @Test
    public void noConnectionShowsTheErrorUntilRetry() throws Exception {
        HomeScreen h = new HomeScreen().tab(R.id.bottom_bar_brand);
        until(() -> h.tabs(R.id.tbl_brand_a_z).getTabCount() == 5);
        BackendServer.stop();
        // Selecting another department while the server is down makes its download fail with the
        // connection error.
        h.tabs(R.id.tbl_brand_category).getTabAt(1).select();
        until(() -> h.error().equals(h.activity.getString(R.string.error_connection)));
        // A fresh server replaces the stopped one in the rule, so the retry can load the brands.
        backend.server = BackendServer.start();
        h.retry();
        until(() -> h.error().isEmpty() && count(h.view(R.id.rcv_catalog)) == 1);
    }
}
