/*
 * Declares the HTTP endpoints for a user's account, orders, addresses, cards, login and returns as
 * a Retrofit interface, whose implementation Retrofit generates at runtime. Each method only
 * builds a Call, and nothing is sent until the caller executes or enqueues it. A Call runs once
 * unless it is cloned. Most account calls share the same inputs: country and language headers, a
 * UserToken header, and a session id placed in the URL path. The returns calls send the session id
 * as a header instead. Paths starting with "/" resolve against the host root, while the relative
 * "returns/..." paths are appended to the base URL's own path, so the base URL given to Retrofit
 * decides where the returns calls land.
 */
package it.garrito.server;

import it.dalsarix.model.DeviceInfo;
import it.dalsarix.model.server.Causal;
import it.dalsarix.model.server.CountryAndLanguage;
import it.dalsarix.model.server.CreditCard;
import it.dalsarix.model.server.MemberGetMemberDetails;
import it.dalsarix.model.server.ModifyPassword;
import it.dalsarix.model.server.Order;
import it.dalsarix.model.server.OrderResources;
import it.dalsarix.model.server.RecoverPasswordModel;
import it.dalsarix.model.server.Refund;
import it.dalsarix.model.server.RefundableOrder;
import it.dalsarix.model.server.Shipping;
import it.dalsarix.model.server.SignRequest;
import it.dalsarix.model.server.SignUpResponse;
import it.dalsarix.model.server.UserConsents;
import it.dalsarix.model.server.UserDetails;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.server.UserSign;
import it.dalsarix.model.server.coupon_pocket.Coupon;
import it.dalsarix.model.server.dalsarix_club.LoyaltyUserStatus;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserAppApi {

    /**
     * Some paths use DALSARIX and others dalsarix; each is sent exactly as written.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @GET("/api/DALSARIX/user/{SessionId}/coupons")
    Call<List<Coupon>> getCoupons(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId);


    /**
     * Pages orders through offset and limit query parameters, which are primitives and so always
     * appended; for example, offset 20 and limit 10 give "...orders?offset=20&limit=10". The
     * segment here is "orders", while getOrders uses "order" and returns the whole list unpaged.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @GET("/api/dalsarix/user/{SessionId}/orders")
    Call<OrderResources> getOrdersOffset(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * Returns the unpaged list from the "order" path; the response is parsed as a JSON array, not
     * as the OrderResources wrapper that getOrdersOffset expects.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @GET("/api/dalsarix/user/{SessionId}/order")
    public Call<List<Order>> getOrders(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId);

    /**
     * The int orderId is written into the path as its decimal text, so order 42 becomes
     * ".../order/42"; the reply maps to Order.Detail, not Order.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @GET("/api/dalsarix/user/{SessionId}/order/{orderId}")
    public Call<Order.Detail> getOrderDetail(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId,
            @Path("orderId") int orderId);

    /**
     * Sends the same GET as getUserMoreDetails: same path with its trailing slash, same headers
     * and same response type, so the two differ only in name.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @GET("/api/DALSARIX/user/{SessionId}/")
    Call<UserDetails> getUserLessDetails(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId);

    /**
     * Identical request to getUserLessDetails; a path change here changes what both names read
     * unless the other is changed too.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @GET("/api/DALSARIX/user/{SessionId}/")
    Call<UserDetails> getUserMoreDetails(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId );


    /**
     * PUTs the profile to ".../profile", while updateUserMoreDetails puts the same UserDetails
     * type to the user root; with a Void result, only the HTTP status on the Response tells
     * whether it worked.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @PUT("/api/DALSARIX/user/{SessionId}/profile")
    Call<Void> updateUserLessDetails(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId,
            @Body UserDetails userDetails);

    /**
     * PUT to the slash-terminated user root, the same URL that getUserMoreDetails reads from.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @PUT("/api/DALSARIX/user/{SessionId}/")
    Call<Void> updateUserMoreDetails(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId,
            @Body UserDetails userDetails);

    /**
     * Deletes on the user path without a trailing slash, a different URL string from the
     * slash-terminated one used to read and update details.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @DELETE("/api/DALSARIX/user/{SessionId}")
    Call<Void> deleteAccount(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId);

    /**
     * Plain GET of member-get-member data, with the usual locale headers, token header and session
     * path.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @GET("/api/DALSARIX/user/{SessionId}/membergetmember")
    Call<MemberGetMemberDetails> getMemberGetMemberDetails(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId);

    /**
     * Posts DeviceInfo as the JSON body; nothing is read back, so the caller must check the
     * Response status to detect a failure.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/dalsarix/user/{SessionId}/deviceinfo")
    Call<Void> sendDeviceInfo(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId,
            @Body DeviceInfo deviceInfo);


    /**
     * The password change goes to the login resource rather than the user resource and returns a
     * UserKey in the response body.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @PUT("/api/DALSARIX/login/{SessionId}")
    Call<UserKey> modifyPassword(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId,
            @Body ModifyPassword modifyPassword);

    /**
     * Replaces consents with a PUT of UserConsents; the Void result carries only the status.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @PUT("/api/DALSARIX/user/{SessionId}/consents")
    Call<Void> updateConsents(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId,
            @Body UserConsents userConsents);

    /**
     * Session id comes before the token here, unlike the other calls; Retrofit binds by
     * annotation, so this is harmless, but callers must pass the arguments in this declared order.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @GET("/api/DALSARIX/user/{SessionId}/loyaltystatus")
    Call<LoyaltyUserStatus> getLoyaltyStatus(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Path("SessionId") String sessionId,
            @Header("UserToken") String userToken);

    /**
     * Both path values are strings that Retrofit URL-encodes, so a "/" inside creditCardSession is
     * escaped rather than splitting the path; a null for either value makes Retrofit throw when
     * the request is built.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @DELETE("/api/DALSARIX/user/{SessionId}/creditcard/{creditCardSession}")
    Call<Void> deleteCreditCard(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId,
            @Path("creditCardSession") String creditCardSession);

    /**
     * editAddress and addAddress share the URL and the Shipping body and differ only in verb, PUT
     * here and POST there; both parse a Shipping from the reply.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @PUT("/api/dalsarix/user/{SessionId}/address")
    Call<Shipping> editAddress(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId,
            @Body Shipping shipping);

    /**
     * POST to the same address path and body type as editAddress.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/dalsarix/user/{SessionId}/address")
    Call<Shipping> addAddress(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId,
            @Body Shipping shipping);

    /**
     * Has no body, because both ints go into the path: addressId 5 with oldAddressId 2 produces
     * ".../address/5/2". The second placeholder is named order, while its parameter is
     * oldAddressId.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @PUT("/api/dalsarix/user/{SessionId}/address/{addressId}/{order}")
    Call<Shipping> modifyOrder(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId,
            @Path("addressId") int addressId,
            @Path("order") int oldAddressId);


    /**
     * Here and in deleteAddress, the UserToken header argument is named userSessionId; it fills
     * the same header that other methods call userToken.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @GET("/api/dalsarix/user/{SessionId}/address")
    Call<List<Shipping.ShippingAddressOrdered>> getAddresses(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userSessionId,
            @Path("SessionId") String sessionId);

    /**
     * Deletes by numeric id; addressId 7 gives ".../address/7".
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @DELETE("/api/dalsarix/user/{SessionId}/address/{addressId}")
    Call<Void> deleteAddress(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userSessionId,
            @Path("SessionId") String sessionId,
            @Path("addressId") int addressId);


    /**
     * The placeholder is named userId rather than SessionId but fills the same segment position;
     * this overload sends no country or language headers.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @GET("/api/DALSARIX/user/{userId}/creditcards")
    Call<List<CreditCard>> newGetCreditCards(
            @Header("UserToken") String userSessionId,
            @Path("userId") String userId);


    /**
     * Same URL as the previous overload plus the locale headers; Java picks between the two by
     * argument count, two strings versus four.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @GET("/api/DALSARIX/user/{userId}/creditcards")
    Call<List<CreditCard>> newGetCreditCards(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("UserToken") String userSessionId,
            @Path("userId") String userId);

    /**
     * Registration needs no token or session, only the locale headers and the UserSign body, and
     * returns a SignUpResponse.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/DALSARIX/register")
    Call<SignUpResponse> newSignUp(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Body UserSign userSign);


    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/DALSARIX/login?v2=true")
    Call<UserKey> newSignIn(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Body SignRequest signRequest);


    /**
     * Sends exactly the same request as newSignIn; only the SignRequest contents supplied by the
     * caller can differ.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/DALSARIX/login?v2=true")
    Call<UserKey> signUpSocial(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Body SignRequest signRequest);

    @PUT("/api/DALSARIX/user/{SessionId}/localization")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<Void> localization(
            @Header("UserToken") String userToken,
            @Path("SessionId") String sessionId,
            @Body CountryAndLanguage countryAndLanguage);

    /**
     * The only call with a "Recaptcha: Enabled" header, and it has no token or locale headers; it
     * PUTs to the login path without the session segment that modifyPassword adds.
     */
    @PUT("/api/DALSARIX/login")
    @Headers({"Content-Type: application/json", "App-Name: Android", "Recaptcha: Enabled"})
    Call<Void> newRecoverPassword(@Body RecoverPasswordModel recoverPasswordModel);



    @FormUrlEncoded
    @POST("returns/addreturn")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<Void> addRefund(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("SessionId") String sessionId,
            @Header("UserToken") String userSessionId,
            @Field("IDOrdine") int orderId,
            @Field("IDCategoria") int categoryId,
            @Field("Email") String email,
            @Field("Nome") String name,
            @Field("Cognome") String surname,
            @Field("AreaCode") String areaCode,
            @Field("Telefono") String phone,
            @Field("Motivazione") String causal,
            @Field("Attachments") List<String> attachments,
            @Field("IDArticoli") List<Integer> articleIds);



    /**
     * Adds a reply to the return identified by refundId, sending attachments as repeated
     * Attachments fields in the same form addRefund uses.
     */
    @FormUrlEncoded
    @POST("returns/addreply")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<Void> sendReply(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("SessionId") String sessionId,
            @Header("UserToken") String userSessionId,
            @Field("IDReso") int refundId,
            @Field("TestoReplica") String message,
            @Field("Attachments") List<String> attachments);


    @Multipart
    @POST("returns/addimage")
    @Headers({"App-Name: Android"})
    Call<List<String>> addImage(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("orderId") int orderId,
            @Header("SessionId") String sessionId,
            @Header("UserToken") String userSessionId,
            @Part MultipartBody.Part file);


    /**
     * Needs only the locale headers, with no session or token.
     */
    @GET("returns/getcausals")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<List<Causal>> getCausals(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag);

    /**
     * Lists orders under the returns path, with session and token both sent as headers.
     */
    @GET("returns/enumorders")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<List<RefundableOrder>> getRefundableOrderList(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("SessionId") String sessionId,
            @Header("UserToken") String userToken);

    /**
     * Reads one order under the returns path and maps it to RefundableOrder.Detail; the session
     * goes in a header and the order id in the path.
     */
    @GET("returns/order/{orderId}")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<RefundableOrder.Detail> getRefundableOrderDetail(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("SessionId") String sessionId,
            @Header("UserToken") String userToken,
            @Path("orderId") int orderId);

    /**
     * Lists returns for the session and token passed as headers, parsing a JSON array of Refund.
     */
    @GET("returns/enumreturns")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<List<Refund>> getRefundList(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("SessionId") String sessionId,
            @Header("UserToken") String userToken);

    /**
     * The int refundId fills the path, so refund 15 becomes "returns/getreturn/15", resolved
     * relative to the base URL.
     */
    @GET("returns/getreturn/{refundId}")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<Refund.Detail> getRefundDetail(
            @Header(value="TranslateApi.Country") String countryTag,
            @Header(value="TranslateApi.Language") String languageTag,
            @Header("SessionId") String sessionId,
            @Header("UserToken") String userToken,
            @Path("refundId") int refundId);

}
