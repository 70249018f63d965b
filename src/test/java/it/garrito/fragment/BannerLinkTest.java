/*
 * Taps the Home tab's banners and its rotating promotion text, and checks which activity each link
 * starts by reading the started intents from App.nextStarted. HomeScreen lays each list out before
 * a row is tapped.
 */
package it.garrito.fragment;

import static it.garrito.fragment.HomeScreen.count;
import static it.garrito.fragment.HomeScreen.tapRow;
import static it.garrito.fragment.HomeScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import it.garrito.app.R;
import it.garrito.app.WebContentActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;

/** Banner and promo links on Home, routed locally. */
@RunWith(RobolectricTestRunner.class)
public class BannerLinkTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void bannersAndPromoTextsOpenTheirPagesAndHashIsIgnored() {
        HomeScreen h = new HomeScreen().trend();
        RecyclerView banners = h.view(R.id.rcv_banners);
        // Banner 0 links to a deal page, so its intent carries the deal's entity id and department
        // id.
        tapRow(banners, 0, R.id.cnt_banner);
        Intent deal = App.nextStarted();
        assertEquals("uomo-ufficio", deal.getStringExtra("entity_id"));
        assertEquals("2", deal.getStringExtra("department_id"));

        // The promo texts rotate every 5 s: a deal, member-get-member, then "#", which opens nothing.
        until(() -> h.text(R.id.txv_promotion_text).equals("Vestiti fino al -50%"));
        // The first promotion opens the estate-donna deal.
        App.tap(h.view(R.id.txv_promotion_text));
        assertEquals("estate-donna", App.nextStarted().getStringExtra("entity_id"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        App.tap(h.view(R.id.txv_promotion_text));
        // The second promotion opens a web page.
        assertEquals(WebContentActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        App.tap(h.view(R.id.txv_promotion_text));
        // A condition that already holds makes until idle the main looper just once, so any start
        // caused by the tap has happened before the null check.
        until(() -> true);
        assertNull(shadowOf(h.activity).getNextStartedActivity());

        // "/casa": the department's sub-home in a new HomeActivity
        tapRow(banners, 2, R.id.cnt_banner);
        // The banner's intent opens a new HomeActivity, wrapped here so that its deal list can be
        // read.
        HomeScreen casa = new HomeScreen(App.nextStarted());
        until(() -> count(casa.view(R.id.rcv_deal_list_1)) == 1);
    }
}
