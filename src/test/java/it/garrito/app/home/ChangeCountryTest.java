/*
 * Drives the country picker with Robolectric against the server held by the Backend rule. Each
 * test opens SelectCountryActivity, from Home's toolbar flag or from the Account tab, waits for
 * the four-country list and taps one row. A pick that succeeds starts HomeActivity, stores country
 * and language on the server session and in Shared, and switches the locale. A load made while
 * offline shows the connection error until Retry is tapped. A pick sent with login data the server
 * never issued leaves the screen open. setUp must run before any activity is built.
 */
package it.garrito.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.server.UserSign;
import it.dalsarix.model.utils.LoginType;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.repositories.UserRepository;
import stubs.backend.BackendServer;

/** Change country and language from Home's flag icon or the Account tab. */
@RunWith(RobolectricTestRunner.class)
public class ChangeCountryTest {

    /**
     * The offline test assigns a new server to this rule's server field, so every test reads the
     * server through the rule and never keeps its own copy.
     */
    @Rule public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Both steps come before any activity is built, so every HomeActivity in these tests
        // starts with the app initialised and the welcome already marked as shown.
        App.start();
        Shared.setWelcomeShowed(context);
    }

    private SelectCountryActivity openFromHomeFlag() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling the main looper lets Home run its posted setup before the toolbar item is fired,
        // so the menu action finds the menu in place.
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.mni_language_icon, 0);
        // The picker is built from the intent that Home actually started, so it receives exactly
        // the extras Home passes.
        return Robolectric.buildActivity(SelectCountryActivity.class, App.nextStarted()).setup().get();
    }

    private static RecyclerView countries(SelectCountryActivity select, int count) {
        RecyclerView list = select.findViewById(R.id.rcv_countries);
        // The wait checks the adapter's item count and the laid-out child count. Callers tap
        // getChildAt, which returns null until rows are attached, so both counts must equal count.
        App.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    @Test
    public void signedInUserPicksFranceFromHomeFlag() {
        JsonObject sign = new JsonObject();
        sign.addProperty("Email", "lang@shop.example");
        sign.addProperty("Passwd", "secret1");
        // The account is registered straight on the server with the +39 area code, so the +33
        // check at the end can only pass if the later sign-up used the new country.
        JsonObject key = backend.server.users.register(sign, "+39");
        // UserKey takes the user token first and the session id second.
        UserKey user = new UserKey(key.get("UserToken").getAsString(), key.get("SessionId").getAsString());
        Shared.setLoginData(context, user, "lang@shop.example", "Ada");
        Shared.storePushToken(context, "push-token"); // as a device that has its Firebase token
        SelectCountryActivity select = openFromHomeFlag();
        // Waiting for all four rows first shows that the query below shrinks the list from 4 to 1.
        countries(select, 4);
        ((SearchView) select.findViewById(R.id.src_request)).setQuery("fra", false);
        App.tap(countries(select, 1).getChildAt(0));

        Intent next = App.nextStarted();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The expected map is read from the session user's "localization" state. HashMap::new
        // gives an empty default, so a pick that never reached the server fails as an empty map
        // rather than as a null.
        assertEquals(Map.of("Country", "FR", "Language", "fr"),
                backend.server.users.session(user.getSessionId(), user.getUserToken()).user().state("localization", HashMap::new));
        assertEquals("FR", Shared.getTranslateInfo(context).getCountry());
        // Rebuilding Home from the intent the picker started is what makes the saved language
        // appear in the new activity's configuration.
        HomeActivity restarted = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals("fr", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // The next call carries the new store: a sign-up gets France's telephone prefix from TranslateApi.Country.
        UserKey made = Backend.await(UserRepository.getInstance().newSignUp(Shared.getTranslateInfo(context), LoginType.REGISTER,
                new UserSign("nuovo@shop.example", "secret1", null, true, true, false, false, false, null, null))).getData().getUserKey();
        assertEquals("+33", backend.server.users.session(made.getSessionId(), made.getUserToken()).user().details.get("AreaCode").getAsString());
    }

    @Test
    public void guestFromAccountTabOfflineThenRetry() {
        // No login data is stored, so this test runs as a guest.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        App.tap(home.findViewById(R.id.bottom_navigation_view).findViewById(R.id.bottom_bar_account));
        shadowOf(Looper.getMainLooper()).idle();
        App.tap(home.findViewById(R.id.txv_language_and_country));
        Intent open = App.nextStarted();
        // The server is stopped before the picker is built, so its first country load fails and
        // shows the error layout.
        BackendServer.stop();
        SelectCountryActivity select = Robolectric.buildActivity(SelectCountryActivity.class, open).setup().get();
        App.until(() -> App.shows(select.findViewById(R.id.dol), select.getString(R.string.error_connection)));

        // The restarted server is stored back in the rule, so later reads through backend reach
        // the live instance.
        backend.server = startAgain();
        App.tap(select.findViewById(R.id.btn_retry));
        // Row 1 of the four rows is the choice that the assertions below expect as GB with
        // English.
        App.tap(countries(select, 4).getChildAt(1));
        assertEquals(HomeActivity.class.getName(), App.nextStarted().getComponent().getClassName());
        assertEquals("GB", Shared.getTranslateInfo(context).getCountry());
        assertEquals("en", Shared.getTranslateInfo(context).getLanguage());
    }

    @Test
    public void expiredSessionKeepsTheScreen() {
        SelectCountryActivity select = openFromHomeFlag();
        // The login data is stored after the picker is open. The pick request then carries keys
        // the server never issued.
        Shared.setLoginData(context, new UserKey("token", "expired"), "lang@shop.example", "Ada");
        App.tap(countries(select, 4).getChildAt(3));
        // The wait ends once the localization response holds ERROR. The checks below then show
        // that no activity was started and the picker is not finishing.
        App.until(() -> select.homeViewModel.getLocalizationResponse().getValue().getStatus() == GenericResponse.Status.ERROR);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(select.isFinishing());
        assertEquals("ES", Shared.getTranslateInfo(context).getCountry());
    }

    /**
     * BackendServer.start throws a checked exception. Wrapping it in AssertionError lets the test
     * call this helper without a throws clause and still fail on error.
     */
    private static BackendServer startAgain() {
        try {
            return BackendServer.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
