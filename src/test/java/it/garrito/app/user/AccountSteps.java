package it.garrito.app.user;

import static it.garrito.app.product.DetailsScreen.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.home.HomeActivity;
import it.garrito.app.testing.App;

/** Steps the Account tests share: Home (with a deep link or on the Account tab), and the screens it starts. */
public final class AccountSteps {
    private AccountSteps() {
    }

    /** Starts Home as Android does, with this link (or none), on a device that has its push token (no Firebase messaging here). */
    public static HomeActivity home(Uri link) {
        App.start();
        Shared.setWelcomeShowed(context());
        Shared.storePushToken(context(), "push-token");
        return Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(context()).setData(link)).setup().get();
    }

    public static HomeActivity accountTab() {
        HomeActivity home = home(null);
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.bottom_bar_account);
        until(() -> true);
        return home;
    }

    /** Runs the screen the app starts next, which must be a screenClass. */
    public static <A extends Activity> A next(Class<A> screenClass) {
        Intent started = App.nextStarted();
        assertEquals(screenClass.getName(), started.getComponent().getClassName());
        return next(screenClass, started);
    }

    /** Runs the screen of this intent (as another screen of the app starts it). */
    public static <A extends Activity> A next(Class<A> screenClass, Intent intent) {
        App.start();
        return Robolectric.buildActivity(screenClass, intent).setup().get();
    }

    /** Clicks the Account tab entry with this label and runs the screen it starts. */
    public static <A extends Activity> A fromAccountTab(int label, Class<A> screenClass) {
        HomeActivity home = accountTab();
        clickText(home, home.getString(label));
        return next(screenClass);
    }
}
