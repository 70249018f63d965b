/*
 * Checks the Home tab's trend content against the stub catalog, and how the tab behaves when deals
 * expire, a banner lacks its colour field, or the server is down. The middle test edits the stub
 * catalog's private JSON before building each new HomeScreen, so that each screen fetches the
 * changed data.
 */
package it.garrito.fragment;

import static it.garrito.fragment.HomeScreen.count;
import static it.garrito.fragment.HomeScreen.tapRow;
import static it.garrito.fragment.HomeScreen.until;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;
import stubs.backend.Catalog;

/** The Home tab's trend (catalog trend/home). */
@RunWith(RobolectricTestRunner.class)
public class HomeTrendTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void homeShowsTheTrendAndOpensItsItems() {
        HomeScreen h = new HomeScreen().trend();
        // Waits for the promotion text first, then counts each section.
        until(() -> h.text(R.id.txv_promotion_text).equals("Vestiti fino al -50%"));
        assertEquals("Fino al -50% sui vestiti", h.text(R.id.txv_home_info));
        assertEquals(3, count(h.view(R.id.rcv_banners)));
        assertEquals(8, count(h.view(R.id.rcv_prod_selection)));
        assertEquals(1, count(h.view(R.id.rcv_highlighted_deals)));
        assertEquals(2, count(h.view(R.id.rcv_top_deals)));

        // childId 0 taps the whole row: the first selection product opens details for id 3002, and
        // the first highlighted deal opens estate-donna.
        tapRow(h.view(R.id.rcv_prod_selection), 0, 0);
        assertEquals(3002, App.nextStarted().getIntExtra("id", 0));
        tapRow(h.view(R.id.rcv_highlighted_deals), 0, 0);
        assertEquals("estate-donna", App.nextStarted().getStringExtra("entity_id"));
    }

    @Test
    public void fewDealsAndABannerWithoutItsTextColour() throws Exception {
        // Reads Catalog's private data by reflection so the test can change the JSON the server
        // returns.
        Field data = Catalog.class.getDeclaredField("data");
        data.setAccessible(true);
        JsonObject catalog = (JsonObject) data.get(backend.server.catalog);
        JsonArray deals = catalog.getAsJsonArray("deals");
        // Expiring every deal but the first leaves one highlighted deal and no top deals.
        for (int i = 1; i < deals.size(); i++) deals.get(i).getAsJsonObject().addProperty("expiry", "2000-01-01T00:00:00");
        // Banner 2 without Forecolor must still be listed, so three banners are expected.
        catalog.getAsJsonArray("banners").get(2).getAsJsonObject().remove("Forecolor");
        HomeScreen one = new HomeScreen().trend();
        assertEquals(1, count(one.view(R.id.rcv_highlighted_deals)));
        assertEquals(0, count(one.view(R.id.rcv_top_deals)));
        assertEquals(3, count(one.view(R.id.rcv_banners)));

        // Expiring the first deal as well leaves no highlighted deals on a fresh screen.
        deals.get(0).getAsJsonObject().addProperty("expiry", "2000-01-01T00:00:00");
        HomeScreen none = new HomeScreen().trend();
        assertEquals(0, count(none.view(R.id.rcv_highlighted_deals)));
    }

    @Test
    public void noConnectionShowsTheErrorUntilRetry() throws Exception {
        // Starting with the server stopped shows the connection error; restarting it and retrying
        // loads the trend and clears the error.
        BackendServer.stop();
        HomeScreen h = new HomeScreen();
        until(() -> h.error().equals(h.activity.getString(R.string.error_connection)));
        backend.server = BackendServer.start();
        h.retry();
        h.trend();
        assertEquals("", h.error());
    }
}
