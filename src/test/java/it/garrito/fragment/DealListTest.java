/*
 * Covers a department's sub-home, opened by tapping a department tile on Home, and its error
 * states. The sub-home replaces the visible fragment, so HomeScreen.view finds its lists there,
 * and its retry button sits inside the deal list itself.
 */
package it.garrito.fragment;

import static it.garrito.fragment.HomeScreen.count;
import static it.garrito.fragment.HomeScreen.tapRow;
import static it.garrito.fragment.HomeScreen.texts;
import static it.garrito.fragment.HomeScreen.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.home.HomeActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;

/** A department's sub-home (catalog v3 department/{url}). */
@RunWith(RobolectricTestRunner.class)
public class DealListTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void departmentTileShowsItsDealsAndADealOpensItsProducts() {
        HomeScreen h = new HomeScreen().trend();
        // Tile 0 opens its department's sub-home, whose first deal list should have two rows.
        tapRow(h.view(R.id.rcv_departments), 0, R.id.txv_department_title);
        until(() -> count(h.view(R.id.rcv_deal_list_1)) == 2);
        assertEquals(2, count(h.view(R.id.rcv_categories)));
        assertEquals(5, count(h.view(R.id.rcv_products_1)));
        assertEquals(5, count(h.view(R.id.rcv_products_2)));

        // childId 0 taps the whole row; deal row 1 carries entity scarpe-saldi and deal id 4.
        tapRow(h.view(R.id.rcv_deal_list_1), 1, 0);
        Intent deal = App.nextStarted();
        assertEquals("scarpe-saldi", deal.getStringExtra("entity_id"));
        assertEquals(4, deal.getIntExtra("dealId", 0));
    }

    @Test
    public void unknownDepartmentAndNoConnectionShowErrors() throws Exception {
        HomeScreen h = new HomeScreen().trend();
        // A department the backend does not know makes the sub-home show the server error inside
        // its deal list.
        HomeScreen unknown = new HomeScreen(HomeActivity.getIntent(h.activity, "bambino", "Bambino", "bambino", -1));
        until(() -> texts(unknown.view(R.id.rcv_deal_list_1)).contains(h.activity.getString(R.string.error_comm_server)));

        BackendServer.stop();
        tapRow(h.view(R.id.rcv_departments), 0, R.id.txv_department_title);
        // With the server stopped, the error shown is the connection one instead.
        until(() -> texts(h.view(R.id.rcv_deal_list_1)).contains(h.activity.getString(R.string.error_connection)));
        backend.server = BackendServer.start();
        // The retry button in the error row reloads the deals from the restarted server.
        tapRow(h.view(R.id.rcv_deal_list_1), 0, R.id.btn_retry);
        until(() -> count(h.view(R.id.rcv_deal_list_1)) == 2);
    }
}
