/*
 * Drives the customer-care menu under Robolectric. setUp starts the app and then the menu from the
 * intent its companion builds. Each test taps a row, starts the page screen that the tap asked
 * for, and reads the HTML its WebView was handed. One test checks the title and the styled page
 * body. The other stops the stub server first, waits for the connection-error view, restarts the
 * server, taps retry, and expects the page to load and the dol overlay to hide.
 */
package it.garrito.app.cms;

import static it.garrito.app.cms.Screens.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.dalsarix.model.utils.CmsType;
import it.garrito.app.R;
import it.garrito.app.WebContentActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;

/** Customer-care pages (GET cms/{slug}) from the Account tab's "Customer care". */
@RunWith(RobolectricTestRunner.class)
public class CustomerCareTest {

    @Rule public final Backend backend = new Backend();

    private CustomerCareCMSActivity menu;

    @Before
    public void setUp() {
        App.start();
        menu = start(CustomerCareCMSActivity.Companion.getIntent(context()));
    }

    @Test
    public void readsThePages() {
        WebContentActivity page = openPage(menu, R.id.txv_returns_and_refunds);
        // The screen's visible text must contain the CMS type's title in upper case.
        assertTrue(shown(page).contains(CmsType.CMS_RESI_E_RIMBORSI.getTitle(page).toUpperCase()));
        String html = page(view(page, R.id.web_view));
        // The HTML must open with the style block and close it before the page heading, so the CMS
        // body follows the stylesheet rules.
        assertTrue(html, html.startsWith("<style>") && html.indexOf("</style>") < html.indexOf("<h1>Resi e rimborsi</h1>")); // the page after the css/cms.css rules
        assertTrue(page(view(openPage(menu, R.id.txv_food_alerts), R.id.web_view)).contains("<h1>Allerte alimentari</h1>"));
    }

    @Test
    public void offlineThenRetry() throws Exception {
        BackendServer.stop();
        App.tap(view(menu, R.id.txv_payment_and_security));
        WebContentActivity page = start(App.nextStarted());
        until(() -> view(page, R.id.dol).findViewById(R.id.llt_connection_error).isShown());
        // The restarted server is stored back on the rule, so the rule holds the live instance.
        backend.server = BackendServer.start();
        clickText(page, page.getString(R.string.lbl_retry));
        until(() -> page(view(page, R.id.web_view)) != null);
        assertTrue(page(view(page, R.id.web_view)).contains("<h1>Pagamento e sicurezza</h1>"));
        assertEquals(false, visible(page, R.id.dol));
    }
}
