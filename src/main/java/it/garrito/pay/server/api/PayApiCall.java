/*
 * Builds one Retrofit instance when the class loads and exposes static methods that each turn
 * their arguments into a PayAppApi call and enqueue it asynchronously. The shared instance
 * combines an OkHttp client that has two-minute connect, read and write timeouts with a Gson
 * converter that uses a fixed date pattern. Every request wrapper except oauth takes an access
 * token for the Authorization header and passes the JSON content type constant. Results and
 * failures reach the caller only through the supplied callback. errorBodyParse lets callers pull
 * the numeric result code out of an error response body.
 */
package it.garrito.pay.server.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.garrito.pay.server.PayGenericCallback;
import it.garrito.pay.server.model.PayAccessToken;
import it.garrito.pay.server.model.PayAccountId;
import it.garrito.pay.server.model.PayAccountResult;
import it.garrito.pay.server.model.PayBaseResult;
import it.garrito.pay.server.model.PayBrandCode;
import it.garrito.pay.server.model.PayBulletinPaymentRequest;
import it.garrito.pay.server.model.PayBulletinPaymentResult;
import it.garrito.pay.server.model.PayBulletinVariableFieldsRequest;
import it.garrito.pay.server.model.PayBulletinVariableFieldsResult;
import it.garrito.pay.server.model.PayCarTaxPaymentTemplateRequest;
import it.garrito.pay.server.model.PayContactAccount;
import it.garrito.pay.server.model.PayErrorResponse;
import it.garrito.pay.server.model.PayFeed;
import it.garrito.pay.server.model.PayListResult;
import it.garrito.pay.server.model.PayMobileOperator;
import it.garrito.pay.server.model.PayMobileTopupRequest;
import it.garrito.pay.server.model.PayMobileTopupTemplate;
import it.garrito.pay.server.model.PayNotification;
import it.garrito.pay.server.model.PayOnboardingRequest;
import it.garrito.pay.server.model.PayPayment;
import it.garrito.pay.server.model.PayPaymentRequest;
import it.garrito.pay.server.model.PayReloadAmount;
import it.garrito.pay.server.model.PayResult;
import it.garrito.pay.server.model.PaySendOtpRequest;
import it.garrito.pay.server.model.PayTopupRequest;
import it.garrito.pay.server.model.PayTopupResponse;
import it.garrito.pay.server.model.PayTransferRequest;
import it.garrito.pay.server.model.PayUpdateNameRequest;
import it.garrito.pay.server.model.PayVerifyOtpRequest;
import it.garrito.pay.server.model.PayWalletTransaction;
import it.garrito.pay.server.model.PayWalletTransactionsRequest;
import it.garrito.pay.server.model.UpdateDeviceTokenRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The wrapper class for managing the services call.
 * */
public class PayApiCall {

    private static final String TAG = PayApiCall.class.getCanonicalName();

    /**
     * Created once in the static initializer and shared by every wrapper. Each wrapper asks it for
     * a fresh PayAppApi proxy rather than keeping one.
     */
    private static final Retrofit retrofit;

    /**
     * Passed as the explicit Content-Type header argument of every authenticated endpoint,
     * including GET and DELETE requests that carry no body.
     */
    private static final String CONTENT_TYPE_JSON = "application/json";

    static {
        String API_BASE_URL = "https://mobile.api.example";
        // Date fields in request and response models are written and parsed with this pattern,
        // which has no time zone and no fractional seconds part.
        Gson gson = new GsonBuilder() .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        // Runs during class initialization. If building the client throws, the exception is
        // rethrown, so the class fails to initialize and every later use of PayApiCall fails with
        // it.
        retrofit = new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getHttpClient())
                .build();

    }

    /**
     * Builds the OkHttp client used by the shared Retrofit instance. Each timeout is two minutes
     * and applies separately: the connect limit covers opening the connection, and the read and
     * write limits cover each wait for data rather than the whole exchange. Any exception is
     * logged and rethrown, so the static initializer still sees the failure.
     */
    private static OkHttpClient getHttpClient(){
        OkHttpClient http = null;
        try {
            OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
            httpBuilder.connectTimeout(2, TimeUnit.MINUTES);
            httpBuilder.readTimeout(2, TimeUnit.MINUTES);
            httpBuilder.writeTimeout(2, TimeUnit.MINUTES);
            http = httpBuilder.build();

        } catch (Exception e) {
            Log.e(TAG, "error init https", e);
            throw e;
        }
        return http;
    }


    /*------------------------------------------------------------------------------------------*/

    /**
     * Convenience method to parse and extract errors body.
     *
     * @param responseBody the body of a error response
     * */
    public static long errorBodyParse(ResponseBody responseBody){
        // The body must hold a JSON object that maps onto PayErrorResponse, and its result code is
        // read and returned as a long. Reading the char stream consumes the one-shot body, so
        // callers cannot read it again after this call.
        long resultCode = new Gson().fromJson(responseBody.charStream(),  PayErrorResponse.class).getResultCode();

        return  resultCode;
    }



    /**
     * Unlike the other wrappers, this one takes no access token and sends its arguments as form
     * fields instead of JSON. Retrofit leaves null arguments out of the form.
     */
    public static void oauth (String grantType, String clientSecret, String clientId, String deviceId, String deviceName,
                              Integer deviceType, String baseToken, String baseSessionId, String devicePublicKey, Integer clientVersion,
                              Callback<PayAccessToken> callback) {

        // Each wrapper creates a proxy from the shared Retrofit instance and enqueues the call, so
        // the method returns at once. The callback later receives either the HTTP response or the
        // network failure, and on Android Retrofit delivers it on the main thread.
        PayAppApi api = retrofit.create(PayAppApi.class);
        api.oauth(grantType, clientSecret, clientId, deviceId, deviceName, deviceType, baseToken, baseSessionId, devicePublicKey, clientVersion).enqueue(callback);
    }


    /**
     * The token string goes into the Authorization header exactly as given, so it must already
     * include any prefix the server expects. A null token makes Retrofit omit the header.
     */
    public static void getAccount(String accessToken, Callback<PayResult<PayAccountResult>> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.getAccount(accessToken, CONTENT_TYPE_JSON).enqueue(callback);
    }


    public static void sendOtp (String accessToken, PaySendOtpRequest request, Callback<PayBaseResult> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.sendOtp(accessToken, CONTENT_TYPE_JSON, request).enqueue(callback);
    }


    public static void verifyOtp (String accessToken, PayVerifyOtpRequest request, Callback<PayBaseResult> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.verifyOtp(accessToken, CONTENT_TYPE_JSON, request).enqueue(callback);
    }


    /**
     * offset and limit become path segments; for example, offset 0 and limit 20 request
     * wallets/payments/0/20. Neither may be null, because Retrofit refuses to build a request with
     * a null path value.
     */
    public static void getPayments(String accessToken, Integer offset, Integer limit, Callback<PayListResult<PayPayment>> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.getPayments(accessToken, CONTENT_TYPE_JSON, offset, limit).enqueue(callback);
    }


    public static void getFavorites(String accessToken, Integer offset, Integer limit, Callback<PayListResult<PayContactAccount>> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.getfavorites(accessToken, CONTENT_TYPE_JSON, offset, limit).enqueue(callback);
    }


    public static void walletPayment (String accessToken, PayPaymentRequest request, Callback<PayBaseResult> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.walletPayment(accessToken, CONTENT_TYPE_JSON, request).enqueue(callback);
    }


    public static void rejectPayment (String accessToken, PayTransferRequest request, Callback<PayBaseResult> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.rejectPayment(accessToken, CONTENT_TYPE_JSON, request).enqueue(callback);
    }


    public static void acceptpayment (String accessToken, PayTransferRequest request, Callback<PayBaseResult> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.acceptPayment(accessToken, CONTENT_TYPE_JSON, request).enqueue(callback);
    }


    /**
     * Combines paging in the path with a search query parameter. Offset 0, limit 20 and query
     * "ann" request accounts/0/20?query=ann, and a null query is left out of the URL.
     */
    public static void findContacts(String accessToken, Integer offset, Integer limit, String query, Callback<PayListResult<PayContactAccount>> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.findContacts(accessToken, CONTENT_TYPE_JSON, offset, limit, query).enqueue(callback);
    }


    /**
     * Filters for wallet transactions travel in the JSON request body instead of the path, so this
     * listing is sent as a POST.
     */
    public static void getWalletTransactions( String accessToken, PayWalletTransactionsRequest request, Callback<PayListResult<PayWalletTransaction>> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.getWalletTransactions(accessToken, CONTENT_TYPE_JSON, request).enqueue(callback);
    }


    /**
     * The id fills the single path segment after accounts, so id 42 requests accounts/42.
     * findContacts uses the same prefix with two segments.
     */
    public static void getSingleAccount(String accessToken, Long id, Callback<PayResult<PayContactAccount>> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.getSingleAccount(accessToken, CONTENT_TYPE_JSON, id).enqueue(callback);
    }


    public static void getNotifications (String accessToken, Integer offset, Integer limit, Callback<PayListResult<PayNotification>> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.getNotifications(accessToken, CONTENT_TYPE_JSON, offset, limit).enqueue(callback);
    }


    public static void updateName(String accessToken, PayUpdateNameRequest request, Callback<PayBaseResult> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.updateName(accessToken, CONTENT_TYPE_JSON, request).enqueue(callback);
    }


    public static void getFeed(String accessToken, Integer offset, Integer limit, Callback<PayListResult<PayFeed>> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.getFeed(accessToken, CONTENT_TYPE_JSON, offset, limit).enqueue(callback);
    }


    /**
     * like and unlike target the same feedId path and differ only in HTTP method: PUT here, DELETE
     * in unlike.
     */
    public static void like(String accessToken, Long feedId, Callback<PayBaseResult> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.like(accessToken, CONTENT_TYPE_JSON, feedId).enqueue(callback);
    }


    public static void unlike(String accessToken, Long feedId, Callback<PayBaseResult> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.unlike(accessToken, CONTENT_TYPE_JSON, feedId).enqueue(callback);
    }


    public static void updateDeviceToken(String accessToken, UpdateDeviceTokenRequest request, Callback<PayBaseResult> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.updateDeviceToken(accessToken, CONTENT_TYPE_JSON, request).enqueue(callback);
    }


    /**
     * Takes a PayGenericCallback instead of a plain Retrofit Callback and hands it straight to
     * enqueue for the PayResult-wrapped topup response.
     */
    public static void topup(String accessToken, PayTopupRequest request, PayGenericCallback<PayTopupResponse> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.topup(accessToken, CONTENT_TYPE_JSON, request).enqueue(callback);
    }


    public static void onboardingCardRequest(String accessToken, PayOnboardingRequest request, Callback<PayBaseResult> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.onboardingCardRequest(accessToken, CONTENT_TYPE_JSON, request).enqueue(callback);
    }

    public static void getMobileOperators(String accessToken, Callback<PayListResult<PayMobileOperator>> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.getMobileOperators(accessToken, CONTENT_TYPE_JSON).enqueue(callback);
    }


    /**
     * The brand code is sent as a JSON body, so this lookup is a POST even though it only fetches
     * reload amounts.
     */
    public static void getReloadAmounts(String accessToken, PayBrandCode brandCode, Callback<PayListResult<PayReloadAmount>> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.getReloadAmounts(accessToken, CONTENT_TYPE_JSON, brandCode).enqueue(callback);
    }


    public static void mobileTopup(String accessToken, PayMobileTopupRequest request, Callback<PayResult<PayTopupResponse>> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.mobileTopup(accessToken, CONTENT_TYPE_JSON, request).enqueue(callback);
    }


    public static void block(String accessToken, PayAccountId id, Callback<PayBaseResult> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.block(accessToken, CONTENT_TYPE_JSON, id).enqueue(callback);
    }


    public static void unblock(String accessToken, PayAccountId id, Callback<PayBaseResult> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.unblock(accessToken, CONTENT_TYPE_JSON, id).enqueue(callback);
    }


    public static void deletePayment(String accessToken, Long paymentId, Callback<PayBaseResult> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.deletePayment(accessToken, CONTENT_TYPE_JSON, paymentId).enqueue(callback);
    }


    public static void getPayment(String accessToken, Long paymentId, Callback<PayResult<PayPayment>> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.getPayment(accessToken, CONTENT_TYPE_JSON, paymentId).enqueue(callback);
    }


    /**
     * type and transactionId fill two path segments. The receipt arrives as a String payload
     * inside PayResult, decoded by Gson.
     */
    public static void getReceipt (String accessToken, String type, Long transactionId, Callback<PayResult<String>> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.getReceipt(accessToken, CONTENT_TYPE_JSON, type, transactionId).enqueue(callback);
    }


    /**
     * Sends a POST with no body parameter, so Retrofit supplies an empty request body; only the
     * headers go with it.
     */
    public static void logout (String accessToken, Callback<PayBaseResult> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.logout(accessToken, CONTENT_TYPE_JSON).enqueue(callback);
    }


    public static void addCarTaxTemplate (String accessToken, PayCarTaxPaymentTemplateRequest request, Callback<PayBaseResult> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.addCarTaxTemplate(accessToken, CONTENT_TYPE_JSON, request).enqueue(callback);
    }


    public static void bulletinPayment (String accessToken, PayBulletinPaymentRequest request, Callback<PayResult<PayBulletinPaymentResult>> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.bulletinPayment(accessToken, CONTENT_TYPE_JSON, request).enqueue(callback);
    }


    public static void getPhoneTopupTemplates (String accessToken, Integer offset, Integer limit, Callback<PayListResult<PayMobileTopupTemplate>> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.getPhoneTopupTemplates(accessToken, CONTENT_TYPE_JSON, offset, limit).enqueue(callback);
    }


    public static void deletePhoneTemplate (String accessToken, Long templateId, Callback<PayBaseResult> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.deletePhoneTemplate(accessToken, CONTENT_TYPE_JSON, templateId).enqueue(callback);
    }


    /**
     * A bodiless POST like logout; the transaction id in the path is the only data sent besides
     * the headers.
     */
    public static void tdsFailed (String accessToken, Long transactionId, Callback<PayBaseResult> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.tdsFailed(accessToken, CONTENT_TYPE_JSON, transactionId).enqueue(callback);
    }


    public static void getBulletinVariableFields (String accessToken, PayBulletinVariableFieldsRequest request, Callback<PayResult<PayBulletinVariableFieldsResult>> callback) {

        PayAppApi api = retrofit.create(PayAppApi.class);
        api.getBulletinVariableFields(accessToken, CONTENT_TYPE_JSON, request).enqueue(callback);
    }
}
