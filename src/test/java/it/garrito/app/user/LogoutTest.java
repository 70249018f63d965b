/*
 * Covers the user-initiated logout and the forced one. The first test signs in with a pay token,
 * logs out from the Account tab and checks the local state, the bottom bar and the backend's
 * records. Those records are the pay token in payLoggedOut and a device entry marked IsLoggedOut.
 * The second stores login data that the backend does not know and expects Home to sign the user
 * out on start.
 */
package it.garrito.app.user;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.product.DetailsScreen.shown;
import static it.garrito.app.product.DetailsScreen.until;
import static it.garrito.app.user.SignScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.home.HomeActivity;
import it.garrito.app.testing.Backend;
import it.garrito.pay.PayScreen;
import it.garrito.pay.helper.PayShared;
import stubs.backend.Users;

/** Log out from the Account tab, and the logout forced by a session the backend no longer knows. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void logsOutFromTheAccountTab() {
        PayScreen.payUser(backend); // signed in, with a pay token that the pay stand-in issued
        UserKey key = Shared.getUserData(context());
        Users.User user = backend.server.users.session(key.getSessionId(), key.getUserToken()).user();
        // Dropping the 'Bearer ' prefix leaves the bare token, which is the form kept in
        // payLoggedOut.
        String payToken = PayShared.getAuthData(context()).substring("Bearer ".length());
        HomeActivity home = home();
        tab(home, R.id.bottom_bar_account);
        click(home, R.id.txv_logout);
        until(() -> shown(home).contains(context().getString(R.string.logout_done)));
        // After logout, Home switches back to its home tab.
        assertEquals(R.id.bottom_bar_home, ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).getSelectedItemId());
        assertFalse(Shared.isUserLogged(context()));
        until(() -> backend.server.users.payLoggedOut.contains(payToken));
        // The backend keeps this user's devices as JSON, and logout must mark at least one of
        // them.
        Map<String, JsonObject> devices = user.state("devices", ConcurrentHashMap::new);
        until(() -> devices.values().stream().anyMatch(d -> d.get("IsLoggedOut").getAsBoolean()));
    }

    @Test
    public void expiredSessionLogsOut() {
        // No such session exists on the backend, so Home's startup calls find it invalid.
        Shared.setLoginData(context(), new UserKey("expired-token", "expired-session"), EMAIL, "Ada");
        home();
        until(() -> !Shared.isUserLogged(context()));
        // The forced logout also leaves the cart count at zero.
        assertTrue(Shared.getCartItemsCount(context()) == 0);
    }
}
