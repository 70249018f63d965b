/*
 * Calls pay repositories, view models and PayApiCall directly against the Backend rule's pay
 * routes, with no screen in between. Before each test, payUser signs in, obtains a bearer token
 * and returns the wallet whose lists (payments, templates, transactions, feed, account) the
 * assertions read back as server-side state. Repository and view-model results are read through
 * Backend.await as a GenericResponse. Raw PayApiCall callbacks are turned into a Retrofit Response
 * by call. PayRoutes.paid is a static switch that lets payment routes succeed instead of
 * declining, so the tests that set it depend on the @After reset.
 */
package it.garrito.pay.repositories;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.product.DetailsScreen.until;
import static it.garrito.pay.PayScreen.payUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Consumer;

import it.dalsarix.model.GenericResponse;
import it.garrito.app.testing.Backend;
import it.garrito.pay.enums.PayFeedVisibilityType;
import it.garrito.pay.enums.PayPostalType;
import it.garrito.pay.helper.PayShared;
import it.garrito.pay.server.api.PayApiCall;
import it.garrito.pay.server.model.PayBaseResult;
import it.garrito.pay.server.model.PayBulletinPaymentRequest;
import it.garrito.pay.server.model.PayBulletinPaymentResult;
import it.garrito.pay.server.model.PayBulletinVariableFieldsResult;
import it.garrito.pay.server.model.PayListResult;
import it.garrito.pay.server.model.PayMobileOperator;
import it.garrito.pay.server.model.PayResult;
import it.garrito.pay.server.model.PayBulletinVariableFieldsRequest;
import it.garrito.pay.server.model.PayCarTaxPaymentTemplateRequest;
import it.garrito.pay.server.model.PayFeed;
import it.garrito.pay.server.model.PayMobileTopupRequest;
import it.garrito.pay.server.model.PayPaymentRecipient;
import it.garrito.pay.server.model.PayPaymentRequest;
import it.garrito.pay.server.model.PayTransferRequest;
import it.garrito.pay.server.model.PayUpdateNameRequest;
import it.garrito.pay.view_model.PayMobileTopupViewModel;
import it.garrito.pay.view_model.PayProfileViewModel;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubs.backend.BackendServer;
import stubs.backend.PayRoutes;

/** The pay calls no screen uses, called as their signatures say, against the pay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayDataLayerTest {

    @Rule public final Backend backend = new Backend();

    /**
     * The signed-in user's wallet as the backend holds it; tests read its lists to see what the
     * calls changed on the server side.
     */
    private PayRoutes.Wallet wallet;
    /**
     * The stored auth value, "Bearer " followed by the oauth token that payUser saved; every call
     * below passes it unchanged.
     */
    private String token;

    /**
     * Runs before each test, so every test starts with a newly signed-in user and its own wallet.
     */
    @Before
    public void payToken() {
        wallet = payUser(backend);
        token = PayShared.getAuthData(context());
    }

    @After
    public void unpaid() {
        // The flag is static and outlives the test, so without this reset a test that paid would
        // make the next test's payments succeed.
        PayRoutes.paid = false;
    }

    /** The Retrofit answer of a PayApiCall call. */
    private static <T> Response<T> call(Consumer<Callback<T>> request) {
        // A one-slot array lets the anonymous callback hand its result out; a local variable can't
        // be assigned from inside it.
        Object[] out = new Object[1];
        request.accept(new Callback<T>() {
            @Override public void onResponse(Call<T> c, Response<T> r) { out[0] = r; }
            // A failure is stored as well, so the wait below ends; the cast to Response then
            // throws ClassCastException instead of waiting forever.
            @Override public void onFailure(Call<T> c, Throwable t) { out[0] = t; }
        });
        // The answer arrives asynchronously, so this polls until either callback has filled the
        // slot.
        until(() -> out[0] != null);
        @SuppressWarnings("unchecked") Response<T> r = (Response<T>) out[0];
        return r;
    }

    /**
     * Asserts ERROR first, so a SUCCESS response fails the test here instead of reaching
     * getServerError.
     */
    private static int errorCode(GenericResponse<?> r) {
        assertEquals(GenericResponse.Status.ERROR, r.getStatus());
        return r.getServerError().getErrorCode();
    }

    @Test
    public void transfers() {
        PayTransfersRepository transfers = PayTransfersRepository.getInstance();
        // One recipient for 12.5 with PRIVATE visibility; the same request is sent three times
        // below, declined once and then paid twice.
        PayPaymentRequest pay = new PayPaymentRequest(0, "cena", List.of(new PayPaymentRecipient(77L, 12.5, "2025-06-01T10:00:00", "s", "r")), PayFeedVisibilityType.PRIVATE);
        // With paid off the payment is declined, and the empty list right after shows that a
        // declined payment is not recorded.
        assertEquals(BackendServer.PAYMENT_DECLINED, errorCode(Backend.await(transfers.makePayment(token, pay))));
        assertTrue(Backend.await(transfers.getPaymentsList(token, 0, 20)).getData().isEmpty());

        // With paid on, the next two payments succeed, which is why the list then holds exactly
        // two entries.
        PayRoutes.paid = true;
        Backend.await(transfers.makePayment(token, pay));
        Backend.await(transfers.makePayment(token, pay));
        assertEquals(2, Backend.await(transfers.getPaymentsList(token, 0, 20)).getData().size());
        // The ids come from the wallet's server-side list, in the order the two payments were
        // made.
        long first = wallet.payments.get(0).get("id").getAsLong(), second = wallet.payments.get(1).get("id").getAsLong();
        assertEquals("cena", Backend.await(transfers.getPayment(token, first)).getData().getMessage());
        // Turned off again, so accepting the first payment is declined, while reject and delete
        // still return SUCCESS with paid off.
        PayRoutes.paid = false;
        PayTransferRequest accept = new PayTransferRequest(first, "2025-06-01T10:00:00", "s", "r");
        assertEquals(BackendServer.PAYMENT_DECLINED, errorCode(Backend.await(transfers.acceptPayment(token, accept))));
        assertEquals(GenericResponse.Status.SUCCESS, Backend.await(transfers.rejectPayment(token, accept)).getStatus());
        assertEquals(GenericResponse.Status.SUCCESS, Backend.await(transfers.deletePayment(token, second)).getStatus());
        // After the first is rejected and the second deleted, the list is empty and fetching the
        // first by id gives NOT_FOUND.
        assertTrue(Backend.await(transfers.getPaymentsList(token, 0, 20)).getData().isEmpty());
        assertEquals(PayRoutes.NOT_FOUND, errorCode(Backend.await(transfers.getPayment(token, first))));
    }

    @Test
    public void phoneTopup() {
        // Raw Retrofit call: two operators are served. Operator 1 then has two reload amounts, and
        // operator 9 gives NOT_FOUND.
        Response<PayListResult<PayMobileOperator>> operators = call(cb -> PayApiCall.getMobileOperators(token, cb));
        assertEquals(2, operators.body().getResult().size());
        PayMobileTopupRepository repo = PayMobileTopupRepository.getInstance();
        assertEquals(2, Backend.await(repo.getReloadAmounts(token, 1L)).getData().size());
        assertEquals(PayRoutes.NOT_FOUND, errorCode(Backend.await(repo.getReloadAmounts(token, 9L))));

        // The view model is built on the test application; mobileTopup posts its answer to
        // getMobileTopupResponse, which Backend.await reads.
        PayMobileTopupViewModel vm = new PayMobileTopupViewModel((Application) context());
        vm.mobileTopup(new PayMobileTopupRequest("10", 1L, "TIM", "tok-4242", "3331234567", 11L, "10 €", true));
        // With paid off the top-up is declined with PAYMENT_DECLINED.
        assertEquals(BackendServer.PAYMENT_DECLINED, errorCode(Backend.await(vm.getMobileTopupResponse())));
        vm.refreshTemplates(true);
        assertEquals(1, Backend.await(vm.getTemplateListResponse()).getData().size());
        // Ids are taken from the wallet's first template and first transaction as they stand after
        // the top-up call.
        long template = wallet.templates.get(0).get("id").getAsLong(), failed = wallet.transactions.get(0).get("id").getAsLong();
        assertEquals(GenericResponse.Status.SUCCESS, Backend.await(repo.deleteTemplate(token, template)).getStatus());
        assertTrue(Backend.await(repo.getPhoneTopupTemplates(token, 0, 20)).getData().isEmpty());
        assertEquals(GenericResponse.Status.SUCCESS, Backend.await(repo.tdsFailed(token, failed)).getStatus());
        // tdsFailed succeeds for the wallet's transaction, but id 1 is not among the wallet's
        // transactions and gives NOT_FOUND.
        assertEquals(PayRoutes.NOT_FOUND, errorCode(Backend.await(repo.tdsFailed(token, 1L))));
    }

    @Test
    public void bulletinAndCarTax() {
        // Variable fields for postal type B_896; the name checked below is the one the backend
        // serves for that type.
        Response<PayResult<PayBulletinVariableFieldsResult>> fields = call(cb -> PayApiCall.getBulletinVariableFields(token,
                new PayBulletinVariableFieldsRequest(PayPostalType.B_896, "123456"), cb));
        assertEquals("Bollettino 896", fields.body().getResult().getName());
        Response<PayResult<PayBulletinPaymentResult>> bulletin = call(cb -> PayApiCall.bulletinPayment(token,
                new PayBulletinPaymentRequest(30.0, "000111", "tok-4242", "123456", "TARI", "2", List.of()), cb));
        // errorBodyParse reads the code out of the raw error body, as errorCode does for a
        // GenericResponse; paid is off, so the payment is declined.
        assertEquals(BackendServer.PAYMENT_DECLINED, PayApiCall.errorBodyParse(bulletin.errorBody()));
        PayCarTaxPaymentTemplateRequest car = new PayCarTaxPaymentTemplateRequest();
        car.setVehicleType("auto");
        // Without a licence plate the template is refused with BAD_REQUEST; the same object is
        // then sent again with a plate and saved.
        Response<PayBaseResult> noPlate = call(cb -> PayApiCall.addCarTaxTemplate(token, car, cb));
        assertEquals(PayRoutes.BAD_REQUEST, PayApiCall.errorBodyParse(noPlate.errorBody()));
        car.setLicensePlateNumber("AB123CD");
        Response<PayBaseResult> saved = call(cb -> PayApiCall.addCarTaxTemplate(token, car, cb));
        assertTrue(saved.isSuccessful());
        // The saved plate is read back from the wallet's car tax templates, not from the response.
        assertEquals("AB123CD", wallet.carTaxTemplates.get(0).get("licensePlateNumber").getAsString());
    }

    @Test
    public void feedLikes() {
        // Liking item 501 raises its count to 4 and sets liked; unliking brings the wallet entry
        // back to 3, so each call moves the count by one.
        Response<PayBaseResult> like = call(cb -> PayApiCall.like(token, 501L, cb));
        assertTrue(like.isSuccessful());
        Response<PayListResult<PayFeed>> feed = call(cb -> PayApiCall.getFeed(token, 0, 20, cb));
        PayFeed liked = feed.body().getResult().get(0);
        assertTrue(liked.getLiked());
        assertEquals(4L, (long) liked.getLikeAmount());
        Response<PayBaseResult> unlike = call(cb -> PayApiCall.unlike(token, 501L, cb));
        assertTrue(unlike.isSuccessful());
        assertEquals(3L, wallet.feed.get(0).get("likeAmount").getAsLong());
        Response<PayBaseResult> unknown = call(cb -> PayApiCall.like(token, 999L, cb));
        // Item 999 is not in the feed, so like gives NOT_FOUND.
        assertEquals(PayRoutes.NOT_FOUND, PayApiCall.errorBodyParse(unknown.errorBody()));
    }

    @Test
    public void profileName() {
        // updateName posts to getUpdateNameResponse; the new name is then checked in the wallet's
        // account.
        PayProfileViewModel vm = new PayProfileViewModel((Application) context());
        vm.updateName(new PayUpdateNameRequest("Ada Rossi"));
        assertEquals(GenericResponse.Status.SUCCESS, Backend.await(vm.getUpdateNameResponse()).getStatus());
        assertEquals("Ada Rossi", wallet.account.get("name").getAsString());
        // A second view model is used, so the awaited response can only be the answer to the
        // blank-name call.
        PayProfileViewModel again = new PayProfileViewModel((Application) context());
        // A name made of one space is refused with BAD_REQUEST.
        again.updateName(new PayUpdateNameRequest(" "));
        assertEquals(PayRoutes.BAD_REQUEST, errorCode(Backend.await(again.getUpdateNameResponse()))); // the resultCode errorBodyParse reads
    }
}
