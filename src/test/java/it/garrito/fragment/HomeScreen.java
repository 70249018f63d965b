package it.garrito.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.home.HomeActivity;
import it.garrito.app.testing.App;

/** The home shell of the home/catalog/brand tests: HomeActivity as the app opens it, its tabs and lists. */
final class HomeScreen {

    final HomeActivity activity;

    /** The app's start after the welcome: HomeActivity on its Home tab. */
    HomeScreen() {
        this(start());
    }

    /** Another HomeActivity, opened by the intent the app built. */
    HomeScreen(Intent intent) {
        activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static Intent start() {
        // Robolectric keeps AndroidViewModelFactory's cached instance, and with it the first test's
        // Application (its preferences), from test to test; a new process starts without one.
        try {
            Field cached = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            cached.setAccessible(true);
            cached.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Context context = RuntimeEnvironment.getApplication();
        Shared.setWelcomeShowed(context);
        Shared.setIsVCUpdateShowed(context, true);
        App.start();
        return HomeActivity.getIntent(context);
    }

    /** Waits until the Home tab shows the trend (its three department tiles). */
    HomeScreen trend() {
        until(() -> count(view(R.id.rcv_departments)) == 3);
        return this;
    }

    /** Taps a bottom-bar item. */
    HomeScreen tab(int id) {
        App.tap(activity.findViewById(R.id.bottom_navigation_view).findViewById(id));
        until(() -> true);
        return this;
    }

    /** A view of the fragment on screen (the last one shown: a deal list covers its tab). */
    <T extends View> T view(int id) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f.isVisible()) shown = f;
        return shown.requireView().findViewById(id);
    }

    String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    TabLayout tabs(int id) {
        return view(id);
    }

    /** The error the screen's download view shows, "" while it shows none. */
    String error() {
        View dol = view(R.id.dol);
        return dol.getVisibility() == View.VISIBLE ? ((TextView) dol.findViewById(R.id.txv_error_text)).getText().toString() : "";
    }

    void retry() {
        App.tap(view(R.id.dol).findViewById(R.id.btn_retry));
    }

    /** Rows of a list, laid out so they can be tapped. */
    static int count(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps row i of a list, or its view childId. */
    static void tapRow(RecyclerView list, int i, int childId) {
        count(list);
        View row = list.getChildAt(i);
        App.tap((childId == 0 ? row : row.findViewById(childId)));
    }

    /** The texts a view shows, joined by " | ". */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    /** Runs the main looper (and the backend's answers) until the condition holds, 60 s at most. */
    static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("the screen did not reach the expected state");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
