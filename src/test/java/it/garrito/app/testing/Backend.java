package it.garrito.app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.rules.ExternalResource;

import it.dalsarix.model.GenericResponse;
import stubs.backend.BackendServer;

/** Runs the backend replacement around each test, and waits for the app's LiveData answers. */
public class Backend extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start();
    }

    @Override
    protected void after() {
        BackendServer.stop();
    }

    /** Runs the main looper until the condition holds (or fails after 60 s). */
    public static void until(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the response leaves LOADING (or the test times out). */
    public static <T> GenericResponse<T> await(LiveData<GenericResponse<T>> live) {
        Object[] last = new Object[1];
        live.observeForever(value -> last[0] = value);
        long end = System.currentTimeMillis() + 60_000;
        while (last[0] == null || ((GenericResponse<?>) last[0]).getStatus() == GenericResponse.Status.LOADING) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer from the backend");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        @SuppressWarnings("unchecked") GenericResponse<T> result = (GenericResponse<T>) last[0];
        return result;
    }
}
