/*
 * Checks what SplashActivity leaves behind after a launch from the app's own launcher intent: the
 * dynamic shortcuts it publishes for a signed-in user, and the ClearService it starts. Before each
 * test, setup starts the app and marks the welcome as seen, so Splash routes straight on instead
 * of opening the first-run welcome. The launch helper runs Splash through its full lifecycle and
 * returns the class name of the next activity that App recorded as started.
 */
package it.garrito.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.cart_checkout.CartActivity;
import it.garrito.app.product.DetailsScreen;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.app.user.WishlistActivity;
import it.garrito.service.ClearService;

/** The launcher shortcuts Splash publishes, and the service Splash starts, for the app's removal from recents. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {

    /**
     * Supplies the stub backend that signIn registers the user against.
     */
    @Rule public final Backend backend = new Backend();

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void startApp() {
        App.start();
        // Without this flag the launch would open the first-run welcome rather than the requested
        // screen.
        Shared.setWelcomeShowed(context);
    }

    private String launch(Intent intent) {
        // setup() drives Splash through create, start and resume, so its routing runs before the
        // started activity is read.
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        return App.nextStarted().getComponent().getClassName();
    }

    @Test
    public void theShortcutsOpenTheWishlistAndTheCart() {
        // The user is signed in before the launch because the test expects Splash to publish both
        // shortcuts.
        DetailsScreen.signIn(backend);
        launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        List<ShortcutInfo> shortcuts = context.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        // Exactly two shortcuts are expected, at index 0 the wishlist and at index 1 the cart.
        assertEquals(2, shortcuts.size());
        // Each shortcut's intent is fed back through Splash, so the check covers Splash's routing
        // of that intent and not just the shortcut's target.
        assertEquals(WishlistActivity.class.getName(), launch(shortcuts.get(0).getIntent()));
        assertEquals(CartActivity.class.getName(), launch(shortcuts.get(1).getIntent()));
    }

    @Test
    public void theClearServiceStopsWhenTheTaskIsRemoved() {
        launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Reads, from the shadow application, the service the launch started, so the service is
        // built from the app's own intent.
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(ClearService.class.getName(), started.getComponent().getClassName());
        // The add-to-basket flag is set before the service is created, so the task removal below
        // runs with it set.
        Shared.setUserAddToBasket(context, true);
        // startCommand(0, 1) passes flags 0 and start id 1, as a first start would.
        ServiceController<ClearService> service = Robolectric.buildService(ClearService.class, started).create().startCommand(0, 1);
        // A null root intent is passed; the test only checks that the service then stops itself.
        service.get().onTaskRemoved(null);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
