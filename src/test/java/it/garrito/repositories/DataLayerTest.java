/*
 * Calls the app's repositories against the test backend and waits for each result with
 * Backend.await. The calls cover the home trend and country list, a filtered and sorted product
 * list, sign-up followed by sign-in with right and wrong passwords, and a wallet top-up that the
 * backend declines. Every call passes the same TranslateInfo, read from shared settings for the
 * Robolectric application.
 */
package it.garrito.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;
import it.dalsarix.model.database.DalsarixDatabase;
import it.dalsarix.model.database.entity.Country;
import it.dalsarix.model.database.entity.Product;
import it.dalsarix.model.database.sub_entity.Trend;
import it.dalsarix.model.server.LoginData;
import it.dalsarix.model.server.NewProductList;
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.server.UserSign;
import it.dalsarix.model.utils.LoginType;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.testing.Backend;
import it.garrito.pay.enums.PayTopupType;
import it.garrito.pay.repositories.PayTopupRepository;
import it.garrito.pay.server.model.PayTopupRequest;
import it.garrito.pay.server.model.PayTopupResponse;
import stubs.backend.BackendServer;

/** The app's repositories against the backend replacement, over HTTPS with the app's own URLs. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Rule public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read once per test instance from the application's shared settings; it is passed to every
     * repository call below.
     */
    private final TranslateInfo italy = Shared.getTranslateInfo(context);

    @Test
    public void homeTrendAndCountries() {
        HomeRepository home = HomeRepository.getInstance(DalsarixDatabase.getInstance(context));
        GenericResponse<Trend> trend = Backend.await(home.getTrend(italy, context, true));
        assertEquals(GenericResponse.Status.SUCCESS, trend.getStatus());
        assertFalse(trend.getData().getBestSellers().isEmpty());
        // Expects at least one best seller and exactly three departments from the backend's data.
        assertEquals(3, trend.getData().getDepartments().size());

        List<Country> countries = Backend.await(home.getCountries(italy, context)).getData();
        // The country codes must keep the order the backend sends; IT, GB, FR, ES is not
        // alphabetical, so a sorted list would fail.
        assertEquals(List.of("IT", "GB", "FR", "ES"), countries.stream().map(Country::getCountry).collect(Collectors.toList()));
    }

    @Test
    public void productListAppliesRootRefineAndSort() {
        GenericResponse<NewProductList> list = Backend.await(CatalogRepository.getInstance().getProductList(italy,
                "ProductsListActivity", "brands:aurora", null, "price-asc", "caturl", null, null,
                "abbigliamento-donna", null, "1", 20, 0));
        List<Integer> ids = list.getData().getProducts().stream().map(Product::getProductId).collect(Collectors.toList());
        // Among products under the abbigliamento-donna root refined to brand aurora, 1004 must
        // come before 1001 under the price-asc sort.
        assertEquals(List.of(1004, 1001), ids);
    }

    @Test
    public void registerThenSignInWithRightAndWrongPassword() {
        UserRepository users = UserRepository.getInstance();
        // Only the email and password of this sign-up are checked afterwards; the flags and nulls
        // are passed to the constructor as they stand.
        UserSign sign = new UserSign("ada@shop.example", "secret1", null, true, true, false, false, false, null, null);
        GenericResponse<LoginData> signedUp = Backend.await(users.newSignUp(italy, LoginType.REGISTER, sign));
        assertEquals(GenericResponse.Status.SUCCESS, signedUp.getStatus());
        assertEquals("ada@shop.example", signedUp.getData().getEmail());

        GenericResponse<LoginData> in = Backend.await(users.signIn(italy, "ada@shop.example", "secret1", LoginType.LOGIN, null, null));
        assertEquals(GenericResponse.Status.SUCCESS, in.getStatus());
        assertNotNull(in.getData().getUserKey().getSessionId());
        // Each sign-in must get a new session id, so it must differ from the one issued at
        // sign-up.
        assertTrue(!in.getData().getUserKey().getSessionId().equals(signedUp.getData().getUserKey().getSessionId()));

        GenericResponse<LoginData> wrong = Backend.await(users.signIn(italy, "ada@shop.example", "nope", LoginType.LOGIN, null, null));
        assertEquals(GenericResponse.Status.ERROR, wrong.getStatus());
        // A wrong password must come back as an ERROR result whose server error type is
        // SESSION_FAULT, not as an exception.
        assertEquals(ServerError.ServerErrorType.SESSION_FAULT, wrong.getServerError().getServerErrorType());
    }

    @Test
    public void walletTopupReachesItsLiveDataDeclined() {
        // The backend declines this top-up, and its PAYMENT_DECLINED code must reach the result's
        // server error with status ERROR.
        GenericResponse<PayTopupResponse> topup = Backend.await(PayTopupRepository.getInstance().topup("Bearer token",
                new PayTopupRequest("2026-12-17T10:00:00", "7_2026-12-17T10:00:00", 10.0, "card-token", PayTopupType.CARD)));
        assertEquals(GenericResponse.Status.ERROR, topup.getStatus());
        assertEquals(BackendServer.PAYMENT_DECLINED, topup.getServerError().getErrorCode());
    }
}
