package it.garrito.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What Android does for the app before and between its screens, which Robolectric leaves out. */
public final class App {

    private App() {
    }

    /** Starts the manifest's content providers (Firebase, WorkManager), as Android does at process start. */
    public static void start() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    /** Runs the main looper (and the backend's answers) until the app starts another activity. */
    public static Intent nextStarted() {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            if (System.currentTimeMillis() > end) throw new AssertionError("no activity started");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
