/*
 * Checks two server calls made through the app's own classes against the test backend. The app
 * info singleton is polled until its version reads 1 with maintenance off. getDealById is wrapped
 * so that whichever callback fires can be awaited and returned.
 */
package it.garrito.repositories;

import static it.garrito.app.product.DetailsScreen.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.dalsarix.model.database.entity.Deal;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.testing.Backend;
import it.garrito.server.ApiCall;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** App info and a deal by id, called as their signatures say. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoDealTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void appInfoArrivesOnALaterCall() {
        AppInfoRepository info = AppInfoRepository.getInstance();
        until(() -> info.getAppVer() == 1); // each call returns what the previous answer left
        assertFalse(info.getAppMaintenance());
    }

    @Test
    public void dealByIdOrNotFound() {
        assertEquals("Estate in fiore", deal(1).body().getName());
        // An unknown id must come back as an HTTP 404 response through onResponse, not through
        // onFailure.
        assertEquals(404, deal(999).code());
    }

    /**
     * Stores whichever callback fires in a one-element array, waits until it is set, then casts it
     * to Response. If onFailure fired, the array holds a Throwable, the cast throws
     * ClassCastException and the test fails.
     */
    private static Response<Deal> deal(int id) {
        Object[] out = new Object[1];
        ApiCall.getDealById(Shared.getTranslateInfo(RuntimeEnvironment.getApplication()), id, new Callback<Deal>() {
            @Override public void onResponse(Call<Deal> call, Response<Deal> response) { out[0] = response; }
            @Override public void onFailure(Call<Deal> call, Throwable t) { out[0] = t; }
        });
        until(() -> out[0] != null);
        @SuppressWarnings("unchecked") Response<Deal> r = (Response<Deal>) out[0];
        return r;
    }
}
