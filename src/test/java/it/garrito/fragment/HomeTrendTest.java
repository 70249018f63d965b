package it.garrito.fragment;

import static it.garrito.fragment.HomeScreen.count;
import static it.garrito.fragment.HomeScreen.tapRow;
import static it.garrito.fragment.HomeScreen.until;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;

/** The Home tab's trend (catalog trend/home). */
@RunWith(RobolectricTestRunner.class)
public class HomeTrendTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void homeShowsTheTrendAndOpensItsItems() {
        HomeScreen h = new HomeScreen().trend();
        until(() -> h.text(R.id.txv_promotion_text).equals("Vestiti fino al -50%"));
        assertEquals("Fino al -50% sui vestiti", h.text(R.id.txv_home_info));
        assertEquals(3, count(h.view(R.id.rcv_banners)));
        assertEquals(8, count(h.view(R.id.rcv_prod_selection)));
        assertEquals(1, count(h.view(R.id.rcv_highlighted_deals)));
        assertEquals(2, count(h.view(R.id.rcv_top_deals)));

        tapRow(h.view(R.id.rcv_prod_selection), 0, 0);
        assertEquals(3002, App.nextStarted().getIntExtra("id", 0));
        tapRow(h.view(R.id.rcv_highlighted_deals), 0, 0);
        assertEquals("estate-donna", App.nextStarted().getStringExtra("entity_id"));
    }

    @Test
    public void noConnectionShowsTheErrorUntilRetry() throws Exception {
        BackendServer.stop();
        HomeScreen h = new HomeScreen();
        until(() -> h.error().equals(h.activity.getString(R.string.error_connection)));
        backend.server = BackendServer.start();
        h.retry();
        h.trend();
        assertEquals("", h.error());
    }
}
