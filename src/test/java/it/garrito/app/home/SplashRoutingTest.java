/*
 * Checks where SplashActivity sends the user when launched through the manifest's launcher intent:
 * the first-run welcome, Home, a page named by the page_to_open extra, or the disabled-app screen.
 * Each test starts from App.start. Remote Config defaults are set per test in Firebase's
 * process-wide instance and emptied after each test, so one test's maintenance or minimum-version
 * value cannot reach the next. A signed-in launch also checks that the device and its push token
 * reach the stub backend, polled with Backend.until because those calls complete off the test
 * thread.
 */
package it.garrito.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.cart_checkout.CartActivity;
import it.garrito.app.product.ProductDetailsActivity;
import it.garrito.app.product.ProductsListActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.app.user.WishlistActivity;
import it.garrito.utils.RemoteConfigUtils;

/** Launch and routing, and the app disabled, from the manifest's launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    @Rule public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startApp() {
        // Runs before each test so every launch finds the app in its started state.
        App.start();
    }

    /** The remote values live in Firebase's process-wide instance: a test that sets them clears them. */
    @After
    public void clearRemoteValues() throws Exception {
        // Tasks.await may not be called on the main thread, so the reset runs on a one-off
        // executor, and get() blocks until the empty defaults are in place.
        Executors.newSingleThreadExecutor().submit(() ->
                Tasks.await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<String, Object>()))).get();
    }

    /** Launches SplashActivity as Android does, with the given extras, and returns the screen it opens. */
    private String launch(Object... extras) {
        // Each call builds a fresh launcher intent, so extras from an earlier launch do not carry
        // over.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Extras come as key/value pairs, so an odd count throws out of bounds; for example
        // ("page_to_open", "product", "id", 1001) puts the string extra page_to_open=product and
        // the int extra id=1001.
        for (int i = 0; i < extras.length; i += 2) {
            // Integer values are put as int extras and any other value is cast to String, so a
            // value of another type throws ClassCastException.
            if (extras[i + 1] instanceof Integer) launch.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else launch.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        return App.nextStarted().getComponent().getClassName();
    }

    @Test
    public void firstRunGoesToWelcomeThenHome() {
        // With the welcome flag still unset, the first launch goes to the welcome.
        assertEquals(WelcomeActivity.class.getName(), launch());
        Shared.setWelcomeShowed(context);
        // Once the flag is set, the same launch goes to Home.
        assertEquals(HomeActivity.class.getName(), launch());
    }

    @Test
    public void pageToOpenRoutes() {
        Shared.setWelcomeShowed(context);
        assertEquals(CartActivity.class.getName(), launch("page_to_open", "cart"));
        assertEquals(WishlistActivity.class.getName(), launch("page_to_open", "wishlist"));
        // The product id is an int extra, as the int branch of launch provides.
        assertEquals(ProductDetailsActivity.class.getName(), launch("page_to_open", "product", "id", 1001));
        assertEquals(ProductsListActivity.class.getName(),
                launch("page_to_open", "deal", "entity_id", "saldi-donna", "title", "Saldi", "department", "donna"));
        // an invalid product id or a deal without its url falls back to the normal start
        assertEquals(HomeActivity.class.getName(), launch("page_to_open", "product", "id", 0));
        // A deal with no entity_id also falls back to Home.
        assertEquals(HomeActivity.class.getName(), launch("page_to_open", "deal"));
    }

    @Test
    public void loggedInStartSendsDeviceInfoAndPushUpdate() {
        Shared.setWelcomeShowed(context);
        // The push token and device id are stored before the launch so that Splash has both to
        // send.
        Shared.storePushToken(context, "push-token-1");
        Shared.setDeviceId(context, "device-1");
        JsonObject sign = new JsonObject();
        sign.addProperty("Email", "ada@shop.example");
        sign.addProperty("Passwd", "secret1");
        // The user is registered on the stub server, and its returned UserToken and SessionId
        // become the stored login, so the backend recognises the session.
        JsonObject key = backend.server.users.register(sign, "+39");
        Shared.setLoginData(context, new UserKey(key.get("UserToken").getAsString(), key.get("SessionId").getAsString()));

        assertEquals(HomeActivity.class.getName(), launch());
        // The push registration arrives asynchronously, so the test polls until the device id
        // appears and then checks its token.
        Backend.until(() -> backend.server.pushDevices.containsKey("device-1"));
        assertEquals("push-token-1", backend.server.pushDevices.get("device-1").get("token"));
        // Fetches the devices map from the user's stored state, with a ConcurrentHashMap supplier,
        // and polls until the device id is recorded there.
        Map<?, ?> devices = backend.server.users.session(key.get("SessionId").getAsString(), key.get("UserToken").getAsString())
                .user().state("devices", java.util.concurrent.ConcurrentHashMap::new);
        Backend.until(() -> devices.containsKey("device-1"));
    }

    /**
     * Shared by the three disabling cases: the launch must open DisableAppActivity with the
     * expected type in type_extra.
     */
    private void assertDisabled(DisableAppActivity.Type type) {
        Shared.setWelcomeShowed(context);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent next = App.nextStarted();
        assertEquals(DisableAppActivity.class.getName(), next.getComponent().getClassName());
        // The default -1 makes a missing type_extra fail the comparison.
        assertEquals(type.getValue(), next.getIntExtra("type_extra", -1));
        // Building DisableAppActivity from that intent checks that it sets up from the extra
        // without throwing.
        assertNotNull(Robolectric.buildActivity(DisableAppActivity.class, next).setup().get());
    }

    @Test
    public void maintenanceDisablesTheApp() {
        // The default is left in the shared instance; the @After hook clears it.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of(RemoteConfigUtils.KEY_MAINTENANCE, true));
        assertDisabled(DisableAppActivity.Type.MAINTENANCE);
    }

    @Test
    public void requiredUpdateDisablesTheApp() {
        // With a minimum version of 2 in the defaults, the launch must route to the update screen.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of(RemoteConfigUtils.KEY_MIN_VERSION, 2L));
        assertDisabled(DisableAppActivity.Type.APP_UPDATE);
    }

    @Test
    public void rootedDeviceDisablesTheApp() {
        // A test-keys tag in the build tags must be treated as a rooted device.
        ShadowBuild.setTags("release-keys,test-keys");
        assertDisabled(DisableAppActivity.Type.ROOTED_DEVICE);
    }
}
