package it.garrito.app.helpdesk;

import static it.garrito.app.product.DetailsScreen.context;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.home.HomeActivity;
import it.garrito.app.testing.App;

/** Steps the helpdesk tests share: reach a screen from Home's Account tab, start what the app starts, find a list. */
final class HelpdeskScreens {
    private HelpdeskScreens() {
    }

    /** Opens Home, selects the Account tab, clicks the entry and starts the activity the app asks for. */
    static <A extends Activity> A fromAccount(int entry, Class<A> screen) {
        App.start();
        Shared.setWelcomeShowed(context());
        Shared.storePushToken(context(), "push-token"); // a device that has its push token: no Firebase token fetch
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(context())).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.bottom_bar_account);
        shadowOf(Looper.getMainLooper()).idle();
        App.tap(home.findViewById(entry));
        return started(screen);
    }

    /** The activity the app started next, checked and built. */
    static <A extends Activity> A started(Class<A> screen) {
        Intent next = App.nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The first view under root that matches (a dialog's list or item, a row's nested list). */
    static View find(View root, Predicate<View> match) {
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View hit = find(((ViewGroup) root).getChildAt(i), match);
            if (hit != null) return hit;
        }
        return null;
    }

    /** The list of the dialog on screen. */
    static RecyclerView dialogList() {
        return (RecyclerView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof RecyclerView);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
