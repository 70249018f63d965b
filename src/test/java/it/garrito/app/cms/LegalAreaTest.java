/*
 * Opens the legal menu and checks that two of its rows each open a page screen whose WebView gets
 * the matching CMS heading. It then starts the page screen directly from the terms-and-conditions
 * CMS type, as the app's links would. It checks both the heading in the HTML and the upper-cased
 * title on screen.
 */
package it.garrito.app.cms;

import static it.garrito.app.cms.Screens.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.dalsarix.model.utils.CmsType;
import it.garrito.app.R;
import it.garrito.app.WebContentActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;

/** The legal area (GET cms/{slug}) from the Account tab, and the terms page the sign-up, checkout and deletion links open. */
@RunWith(RobolectricTestRunner.class)
public class LegalAreaTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void readsThePages() {
        App.start();
        LegalAreaActivity menu = start(LegalAreaActivity.Companion.getIntent(context()));
        assertTrue(page(view(openPage(menu, R.id.txv_privacy), R.id.web_view)).contains("<h1>Privacy</h1>"));
        WebContentActivity vc = openPage(menu, R.id.txv_terms_and_conditions_ventisclub);
        assertTrue(page(view(vc, R.id.web_view)).contains("<h1>Termini e condizioni del Club</h1>"));

        // This screen is started directly rather than through openPage, so the wait for the
        // WebView's HTML is done here by hand.
        WebContentActivity terms = start(WebContentActivity.getIntent(CmsType.CMS_TERMS_AND_CONDITIONS, context()));
        until(() -> page(view(terms, R.id.web_view)) != null);
        assertTrue(page(view(terms, R.id.web_view)).contains("<h1>Termini e condizioni</h1>"));
        assertTrue(shown(terms).contains(CmsType.CMS_TERMS_AND_CONDITIONS.getTitle(terms).toUpperCase()));
    }
}
