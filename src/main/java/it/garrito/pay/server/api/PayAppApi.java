/*
 * Declares the server's HTTP endpoints for Retrofit to turn into calls, with each method mapping
 * its arguments onto the path, query, headers, form fields or JSON body of one request. Apart from
 * the token endpoint, every method takes the access token and a content type as explicit header
 * arguments, so callers such as PayApiCall must pass both each time. The Gson converter of the
 * Retrofit instance that creates the proxy decodes each response into PayBaseResult, a PayResult
 * of one item or a PayListResult of many.
 */
package it.garrito.pay.server.api;

import it.garrito.pay.server.model.PayAccessToken;
import it.garrito.pay.server.model.PayAccountId;
import it.garrito.pay.server.model.PayAccountResult;
import it.garrito.pay.server.model.PayActiveContact;
import it.garrito.pay.server.model.PayBaseResult;
import it.garrito.pay.server.model.PayBrandCode;
import it.garrito.pay.server.model.PayBulletinPaymentRequest;
import it.garrito.pay.server.model.PayBulletinPaymentResult;
import it.garrito.pay.server.model.PayBulletinVariableFieldsRequest;
import it.garrito.pay.server.model.PayBulletinVariableFieldsResult;
import it.garrito.pay.server.model.PayCarTaxPaymentTemplateRequest;
import it.garrito.pay.server.model.PayContactAccount;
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path starts with a slash, so Retrofit resolves it from the host root of the base URL and
 * drops any path the base URL itself carries.
 */
public interface PayAppApi {

    @POST("/api/s/mobile/accounts/device-token")
    public Call<PayBaseResult> updateDeviceToken(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Body UpdateDeviceTokenRequest request);


    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/api/p/auth/oauth/token")
    public Call<PayAccessToken> oauth(@Field("grant_type") String grantType, @Field("client_secret") String clientSecret, @Field("client_id") String clientId, @Field("device_id") String deviceId, @Field("device_name") String deviceName, @Field("device_type") Integer deviceType, @Field("base_token") String baseToken, @Field("base_session_id") String baseSessionId, @Field("device_public_key") String devicePublicKey, @Field("client_version") Integer clientVersion);

    /**
     * GET requests still send the Content-Type argument as a header even though they carry no
     * body. This endpoint sits under the v2 path, like topup, mobileTopup and logout.
     */
    @GET("/api/s/mobile/v2/accounts")
    public Call<PayResult<PayAccountResult>> getAccount(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType);


    @POST("/api/s/mobile/accounts/otp/send")
    public Call<PayBaseResult> sendOtp(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Body PaySendOtpRequest request);


    @POST("/api/s/mobile/accounts/otp/verify")
    public Call<PayBaseResult> verifyOtp(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Body PayVerifyOtpRequest request);


    /**
     * offset and limit are path segments, not query parameters, and must be non-null; offset 20
     * with limit 10 builds wallets/payments/20/10. The same offset/limit scheme serves favorites,
     * notifications, feed and phone top-up templates.
     */
    @GET("/api/s/mobile/wallets/payments/{offset}/{limit}")
    public Call<PayListResult<PayPayment>> getPayments(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Path("offset") Integer offset, @Path("limit") Integer limit );


    @GET("/api/s/mobile/accounts/favorites/{offset}/{limit}")
    public Call<PayListResult<PayContactAccount>> getfavorites(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Path("offset") Integer offset, @Path("limit") Integer limit );


    @POST("/api/s/mobile/wallets/payments")
    public Call<PayBaseResult> walletPayment(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Body PayPaymentRequest request);


    @POST("/api/s/mobile/wallets/payments/reject")
    public Call<PayBaseResult> rejectPayment(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Body PayTransferRequest request);


    @POST("/api/s/mobile/wallets/payments/accept")
    public Call<PayBaseResult> acceptPayment(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Body PayTransferRequest request);


    /**
     * Shares the accounts prefix with getSingleAccount but has two path segments instead of one.
     * The search text is a query parameter and is omitted when null.
     */
    @GET("/api/s/mobile/accounts/{offset}/{limit}")
    public Call<PayListResult<PayContactAccount>> findContacts(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Path("offset") Integer offset, @Path("limit") Integer limit, @Query("query") String query );


    /**
     * A listing that sends its criteria in a POST body rather than in the path, unlike the other
     * paged lists.
     */
    @POST("/api/s/mobile/wallets/transactions")
    public Call<PayListResult<PayWalletTransaction>> getWalletTransactions(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Body PayWalletTransactionsRequest request);


    /**
     * @return the {@code Call} object with a single user
     */
    @GET("/api/s/mobile/accounts/{id}")
    public Call<PayResult<PayContactAccount>> getSingleAccount(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Path("id") Long id);


    @GET("/api/s/mobile/accounts/notifications/{offset}/{limit}")
    public Call<PayListResult<PayNotification>> getNotifications(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Path("offset") Integer offset, @Path("limit") Integer limit );


    @POST("/api/s/mobile/accounts/name")
    public Call<PayBaseResult> updateName(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Body PayUpdateNameRequest request);


    @GET("/api/s/mobile/feed/{offset}/{limit}")
    public Call<PayListResult<PayFeed>> getFeed(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Path("offset") Integer offset, @Path("limit") Integer limit );


    /**
     * PUT here and DELETE in unlike address the same likes path of a feed item, and neither sends
     * a body.
     */
    @PUT("/api/s/mobile/feed/{feedId}/likes")
    public Call<PayBaseResult> like(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Path("feedId") Long feedId);


    @DELETE("/api/s/mobile/feed/{feedId}/likes")
    public Call<PayBaseResult> unlike(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Path("feedId") Long feedId);

    @GET("/api/s/mobile/accounts/contacts")
    public Call<PayListResult<PayActiveContact>> getActiveContacts(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType);


    /**
     * Responds with a PayResult wrapping PayTopupResponse. PayApiCall.topup enqueues this call
     * with its PayGenericCallback.
     */
    @POST("/api/s/mobile/v2/wallets/topups")
    public Call<PayResult<PayTopupResponse>> topup(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Body PayTopupRequest topupRequest);


    @POST("/api/s/mobile/wallets/request-card")
    public Call<PayBaseResult> onboardingCardRequest(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Body PayOnboardingRequest payOnboardingRequest);


    @GET("/api/s/mobile/wallets/brands")
    public Call<PayListResult<PayMobileOperator>> getMobileOperators(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType);


    /**
     * A lookup sent as a POST because the brand code travels as the JSON body.
     */
    @POST("/api/s/mobile/wallets/reload-amounts")
    public Call<PayListResult<PayReloadAmount>> getReloadAmounts(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Body PayBrandCode brandCode);


    @POST("/api/s/mobile/v2/wallets/services/phone-topup")
    public Call<PayResult<PayTopupResponse>> mobileTopup(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Body PayMobileTopupRequest mobileTopupRequest);


    @POST("/api/s/mobile/accounts/block")
    public Call<PayBaseResult> block(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Body PayAccountId accountId);


    @POST("/api/s/mobile/accounts/unblock")
    public Call<PayBaseResult> unblock(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Body PayAccountId accountId);


    /**
     * DELETE here and GET in getPayment use the same paymentId path.
     */
    @DELETE("/api/s/mobile/wallets/payments/{paymentId}")
    public Call<PayBaseResult> deletePayment(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Path("paymentId") Long paymentId);


    @GET("/api/s/mobile/wallets/payments/{paymentId}")
    public Call<PayResult<PayPayment>> getPayment(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Path("paymentId") Long paymentId);


    /**
     * Both path segments are required, and the receipt comes back as a String inside PayResult.
     */
    @GET("/api/s/mobile/download/snaipay/receipt/{type}/{transactionId}")
    public Call<PayResult<String>> getReceipt(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Path("type") String type, @Path("transactionId") Long transactionId);


    /**
     * A POST with no body parameter, so Retrofit sends an empty body and the request carries only
     * the two headers.
     */
    @POST("/api/s/mobile/v2/logout")
    public Call<PayBaseResult> logout(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType);


    @POST("/api/s/mobile/wallets/services/car-tax-payments/templates")
    public Call<PayBaseResult> addCarTaxTemplate(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Body PayCarTaxPaymentTemplateRequest request);


    @POST("/api/s/mobile/wallets/services/bulletin-payment")
    public Call<PayResult<PayBulletinPaymentResult>> bulletinPayment(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Body PayBulletinPaymentRequest request);


    /**
     * Paged with offset and limit under phone-topup/templates. deletePhoneTemplate uses a single
     * templateId segment on the same prefix.
     */
    @GET("/api/s/mobile/wallets/services/phone-topup/templates/{offset}/{limit}")
    public Call<PayListResult<PayMobileTopupTemplate>> getPhoneTopupTemplates(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Path("offset") Integer offset, @Path("limit") Integer limit);


    @DELETE("/api/s/mobile/wallets/services/phone-topup/templates/{templateId}")
    public Call<PayBaseResult> deletePhoneTemplate(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Path("templateId") Long templateId);


    /**
     * Another bodiless POST; the transaction id in the path is the only data sent besides the
     * headers.
     */
    @POST("/api/s/mobile/transactions/{transactionId}/3ds-failed")
    public Call<PayBaseResult> tdsFailed(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Path("transactionId") Long transactionId);


    /**
     * Sends a PayBulletinVariableFieldsRequest as JSON and receives a single result wrapped in
     * PayResult, the same shape as bulletinPayment.
     */
    @POST("/api/s/mobile/wallets/services/bulletin/variable-fields")
    public Call<PayResult<PayBulletinVariableFieldsResult>> getBulletinVariableFields(@Header("Authorization") String accessToken, @Header("Content-Type") String contentType, @Body PayBulletinVariableFieldsRequest request);
}
