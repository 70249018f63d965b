/*
 * Checks that two rows of the services menu and two rows of the corporate menu each open a page
 * screen whose WebView is handed HTML with the matching heading. Both menus are started from the
 * intents their companions build, after App.start.
 */
package it.garrito.app.cms;

import static it.garrito.app.cms.Screens.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;

/** "services for you" pages (GET cms/{slug}) from the Account tab, and the corporate screen its own intent opens. */
@RunWith(RobolectricTestRunner.class)
public class ServicesForYouTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void readsThePages() {
        App.start();
        ServicesForYouActivity menu = start(ServicesForYouActivity.Companion.getIntent(context()));
        assertTrue(page(view(openPage(menu, R.id.txv_invite_your_friends), R.id.web_view)).contains("<h1>Invita i tuoi amici</h1>"));
        assertTrue(page(view(openPage(menu, R.id.txv_scalapay), R.id.web_view)).contains("<h1>Scalapay</h1>"));

        // The corporate screen is reached by its own intent, not from a row of the services menu.
        CorporateActivity corporate = start(CorporateActivity.Companion.getIntent(context()));
        assertTrue(page(view(openPage(corporate, R.id.txv_chi_siamo), R.id.web_view)).contains("<h1>Chi siamo</h1>"));
        assertTrue(page(view(openPage(corporate, R.id.txv_dalsarix_card), R.id.web_view)).contains("<h1>Dalsarix Card</h1>"));
    }
}
