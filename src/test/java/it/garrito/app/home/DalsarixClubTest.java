/*
 * Checks the loyalty club screen opened the way the Account tab opens it. Signed in, it shows the
 * tier and money figures read from the server's loyalty data. Signed out, it shows the club's CMS
 * page in a WebView. With the server stopped, each path shows its own connection error. Helpers
 * such as start, signIn, text, view, until and shown come from the static imports of Screens and
 * DetailsScreen.
 */
package it.garrito.app.home;

import static it.garrito.app.cms.Screens.*;
import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import it.dalsarix.model.utils.CmsType;
import it.garrito.app.R;
import it.garrito.app.WebContentActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.BackendServer;
import stubs.backend.LoyaltyRoutes;

/** Dalsarix Club status (GET user loyaltystatus) when signed in, the club's CMS page (GET cms/dalsarix-club) when not. */
@RunWith(RobolectricTestRunner.class)
public class DalsarixClubTest {

    @Rule public final Backend backend = new Backend();

    @Before
    public void setUp() {
        App.start();
    }

    /** Opens the club as the Account tab does. */
    private static DalsarixClubFromAccountActivity open() {
        return start(new Intent(context(), DalsarixClubFromAccountActivity.class));
    }

    @Test
    public void showsTierAndSpending() {
        // Only the spending is set; the tier and the other figures asserted below come from the
        // server's loyalty data for this user.
        LoyaltyRoutes.loyalty(signIn(backend)).spending = 620.5;
        DalsarixClubFromAccountActivity a = open();
        until(() -> text(a, R.id.txv_user_tier).equals("GOLD!"));
        assertEquals("GOLD 3%", text(a, R.id.txv_info_0));
        // Expected amounts are formatted with the default locale, so the decimal separator matches
        // the screen's own formatting.
        assertEquals(String.format(Locale.getDefault(), "€ %.2f", 18.62), text(a, R.id.txv_info_1));
        assertEquals(String.format(Locale.getDefault(), "€ %.2f", 620.5), text(a, R.id.txv_info_2));
        assertEquals(String.format(Locale.getDefault(), "€ %.2f", 879.5), text(a, R.id.txv_info_3));
        App.tap(view(a, R.id.vc_click_here));
        Intent terms = App.nextStarted();
        // Intent has no value equality, so the test compares the extras' string forms with the
        // intent WebContentActivity builds for the club's terms.
        assertEquals(WebContentActivity.getIntent(CmsType.CMS_TERMS_AND_CONDITIONS_VC, a).getExtras().toString(), terms.getExtras().toString());
    }

    @Test
    public void showsTheClubPageWhenSignedOut() {
        DalsarixClubFromAccountActivity a = open();
        // page returns null until the WebView has content, so the check waits for the CMS page to
        // be loaded.
        until(() -> page(view(a, R.id.wb_dalsarix_club)) != null);
        assertTrue(page(view(a, R.id.wb_dalsarix_club)).contains("<h1>Dalsarix Club</h1>"));
        assertTrue(visible(a, R.id.wb_dalsarix_club));
    }

    @Test
    public void offline() throws Exception {
        // The server is stopped first, so the signed-out CMS load fails. After signIn the loyalty
        // load fails too, and each path shows a different error view.
        BackendServer.stop();
        DalsarixClubFromAccountActivity out = open();
        until(() -> view(out, R.id.dol_cms).findViewById(R.id.llt_connection_error).isShown());
        signIn(backend);
        DalsarixClubFromAccountActivity in = open();
        until(() -> shown(in).contains(in.getString(R.string.error_connection)));
    }
}
