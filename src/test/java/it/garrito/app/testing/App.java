package it.garrito.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.startup.InitializationProvider;

import com.facebook.internal.FacebookInitProvider;
import com.gartetro.iab.internal.storage.InternalCMPStorage;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What Android does for the app before and between its screens, which Robolectric leaves out. */
public final class App {

    private App() {
    }

    /** Starts the manifest's content providers (Firebase, WorkManager, Facebook), as Android does at process start. */
    public static void start() {
        // A new process has no view-model factory yet: the static one of an earlier test would hand
        // AndroidViewModels that test's Application (and its preferences).
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
            // nor FileProvider paths: its static cache keeps an earlier test's files dir, and then the camera/gallery file gets no Uri
            Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
            // nor snackbars: an earlier test's snackbar, never dismissed, would hold back this test's ones
            Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            snackbars.setAccessible(true);
            snackbars.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Android names the app's process after its package; Robolectric leaves it null, and WorkManager runs work only in that process.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        // A device whose user already answered the consent notice (ConsentTest clears it).
        new InternalCMPStorage(RuntimeEnvironment.getApplication()).setPreferences("{}");
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(InitializationProvider.class);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
    }

    /** Runs the main looper (and the backend's answers) until the app starts another activity. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper (and the backend's answers, background tasks) until the condition holds. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)); // time passes, as on a device: animations end, messages time out
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Whether a shown TextView under view displays exactly this text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** Taps view as a user does: it must be shown, with a size on screen (scrolled into view first, as a user scrolls to it). */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown()) throw new AssertionError(name + " is not shown");
        if (view.getWidth() == 0 || view.getHeight() == 0) throw new AssertionError(name + " has no size: " + view.getWidth() + "x" + view.getHeight());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect onScreen = new Rect();
        if (!view.getGlobalVisibleRect(onScreen) || onScreen.isEmpty()) throw new AssertionError(name + " is not on screen");
        view.performClick();
    }
}
