/*
 * Checks Home's Account tab in three states. Signed in with a stub loyalty spending of 600, the
 * tab shows the GOLD level, the user's name and logout, and three labelled entries each start
 * their screen. Signed out, it shows the sign block, and the sign-up button opens the sign screen
 * in sign-up mode. With the server stopped, the club level stays hidden but logout still shows.
 */
package it.garrito.app.home;

import static it.garrito.app.product.DetailsScreen.*;
import static it.garrito.app.user.AccountSteps.accountTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.garrito.app.MyCardsSectionActivity;
import it.garrito.app.R;
import it.garrito.app.helpdesk.NewFaqActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.app.user.SignActivity;
import it.garrito.app.user.UserDataEditActivity;
import stubs.backend.BackendServer;
import stubs.backend.LoyaltyRoutes;

/** The Account tab hub (GET loyaltystatus for the club level). */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {

    @Rule public final Backend backend = new Backend();

    /**
     * Clicks the entry by its label text and returns the class name of the activity the click
     * asked to start, without building it.
     */
    private static String started(HomeActivity home, int label) {
        clickText(home, home.getString(label));
        return App.nextStarted().getComponent().getClassName();
    }

    @Test
    public void signedInShowsNameClubLevelAndEntries() {
        // The stub's loyalty spending is set to 600, which the tab must then display as GOLD.
        LoyaltyRoutes.loyalty(signIn(backend)).spending = 600;
        HomeActivity home = accountTab();
        until(() -> "GOLD".equals(text(home, R.id.txv_dalsarix_club_level)));
        assertEquals("Ada", text(home, R.id.txv_user_name));
        assertTrue(visible(home, R.id.txv_logout));
        assertFalse(visible(home, R.id.llt_sign));
        assertEquals(UserDataEditActivity.class.getName(), started(home, R.string.lbl_my_data));
        assertEquals(MyCardsSectionActivity.class.getName(), started(home, R.string.lbl_my_cards));
        assertEquals(NewFaqActivity.class.getName(), started(home, R.string.lbl_faq));
    }

    @Test
    public void signedOutOffersSignInAndSignUp() {
        HomeActivity home = accountTab();
        assertTrue(visible(home, R.id.llt_sign));
        assertFalse(visible(home, R.id.txv_logout));
        App.tap(view(home, R.id.btn_sign_up));
        Intent sign = App.nextStarted();
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        // Sign-up opens the same sign screen as sign-in, told apart by the is_sign_up extra.
        assertTrue(sign.getBooleanExtra("is_sign_up", false));
    }

    @Test
    public void noClubLevelWithoutConnection() {
        signIn(backend);
        BackendServer.stop();
        HomeActivity home = accountTab();
        // The level row must end up hidden once the loyalty call has failed.
        until(() -> !visible(home, R.id.llt_dalsarix_club_level));
        assertTrue(visible(home, R.id.txv_logout));
    }
}
