/*
 * Declares the Retrofit endpoints for cart, coupon, pocket, billing, shipping, payment and returns
 * requests; Retrofit turns each method into an HTTP request from its annotations. Every request
 * sends country and language headers plus a fixed App-Name header. Cart-scoped methods take a
 * cartId path value with a CartToken header, while user-scoped ones send the session id in the
 * path, a header, a form field or the query depending on the endpoint. All paths start with a
 * slash, so Retrofit resolves them against the host root of the client's base URL and drops any
 * path the base URL carries.
 */
package it.garrito.server;

import it.dalsarix.model.server.Billing;
import it.dalsarix.model.server.CouponResponse;
import it.dalsarix.model.server.CreditCard;
import it.dalsarix.model.server.FinalizerGenericPaymentRequest;
import it.dalsarix.model.server.PaymentMethod;
import it.dalsarix.model.server.ReturnsInstruction;
import it.dalsarix.model.server.SetPaymentTypeRequest;
import it.dalsarix.model.server.cart_checkout.Cart;
import it.dalsarix.model.server.cart_checkout.CartProduct;
import it.dalsarix.model.server.cart_checkout.CartRemoveItem;
import it.dalsarix.model.server.cart_checkout.CartShipping;
import it.dalsarix.model.server.cart_checkout.FinalizeErrorDescriptionResponse;
import it.dalsarix.model.server.cart_checkout.ProcessGenericPaymentRequest;
import it.dalsarix.model.server.cart_checkout.ProcessPaymentResponse;
import it.dalsarix.model.server.coupon_pocket.AssignPocketRequest;
import it.dalsarix.model.server.coupon_pocket.Coupon;
import it.dalsarix.model.server.coupon_pocket.CouponRequest;
import it.dalsarix.model.server.coupon_pocket.PocketDetails;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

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

public interface CartApi {
    /**
     * The session id fills the path segment while the user token travels as a header; a null
     * sessionId makes Retrofit throw IllegalArgumentException when building the request, because
     * path values may not be null.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/SHOP/user/{SessionId}/coupon")
    Call<Coupon> addCoupon(@Header("TranslateApi.Country") String countryId,
                           @Header("TranslateApi.Language") String language,
                           @Header("UserToken") String userToken,
                           @Path("SessionId") String sessionId,
                           @Body CouponRequest coupon);


    /**
     * A Void response discards the body; Retrofit still calls onResponse for non-2xx codes, so
     * callers must check the response code to know whether the card was stored.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @PUT("/api/SHOP/user/{SessionId}/creditcard")
    Call<Void> addCreditCard(@Header("TranslateApi.Country") String countryId,
                             @Header("TranslateApi.Language") String language,
                             @Header("UserToken") String userToken,
                             @Path("SessionId") String sessionId,
                             @Body CreditCard.CreditCardRequest creditCard);

    /**
     * Carries no user token, session or cart; only the country and language headers accompany the
     * coupon body.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/SHOP/pocket/coupon")
    Call<CouponResponse> addNewCoupon(@Header("TranslateApi.Country") String countryId,
                                      @Header("TranslateApi.Language") String language,
                                      @Body CouponRequest coupon);


    /**
     * FormUrlEncoded sends Sku as a url-encoded form field; Retrofit leaves out any header whose
     * value is null, so a missing session id or user token simply omits that header instead of
     * failing.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    @POST("/api/SHOP/carts/{cartId}/item")
    Call<CartProduct> addToCart(@Header("TranslateApi.Country") String countryId,
                                @Header("TranslateApi.Language") String language,
                                @Header("CartToken") String cartToken,
                                @Header("SessionId") String sessionId,
                                @Header("UserToken") String userToken,
                                @Path("cartId") String cartId,
                                @Field("Sku") String sku);


    /**
     * Adds to the user's current cart, so no cartId or CartToken is needed; the raw ResponseBody
     * is returned undecoded and must be closed by the consumer.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    @POST("/api/SHOP/user/{SessionId}/carts/current/item")
    Call<ResponseBody> addToCurrentCart(@Header("TranslateApi.Country") String countryId,
                                        @Header("TranslateApi.Language") String language,
                                        @Header("UserToken") String userToken,
                                        @Path("SessionId") String sessionId,
                                        @Field("Sku") String sku);


    /**
     * The coupon is sent as a prebuilt okhttp RequestBody, passed through without the converter,
     * so the caller fully controls its bytes.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/SHOP/carts/{cartId}/coupon")
    Call<Coupon> applyCoupon(@Header("TranslateApi.Country") String countryId,
                             @Header("TranslateApi.Language") String language,
                             @Header("CartToken") String cartToken,
                             @Path("cartId") String cartId,
                             @Body RequestBody couponName);


    /**
     * The body parameter appears before the path parameter; Retrofit binds arguments by
     * annotation, so declared order does not affect the request.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/SHOP/pocket/assigntocart/{cartId}")
    Call<Void> assignPocketToCart(@Header("TranslateApi.Country") String countryId,
                                  @Header("TranslateApi.Language") String language,
                                  @Header("CartToken") String cartToken,
                                  @Body AssignPocketRequest assignPocketRequest,
                                  @Path("cartId") String cartId);

    /**
     * Unlike most endpoints, the user token and session id go as form fields, not headers;
     * Retrofit omits null fields from the form body.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    @POST("/api/SHOP/carts")
    Call<Cart> createCart(@Header("TranslateApi.Country") String countryId,
                          @Header("TranslateApi.Language") String language,
                          @Field("UserToken") String userToken,
                          @Field("SessionId") String sessionId);

    /**
     * The three finalize methods share this PUT path and differ only in body type, while the
     * process methods use POST; swapping one for the other changes the HTTP method the server
     * receives.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @PUT("/api/SHOP/carts/{cartId}/finalizer")
    Call<ProcessPaymentResponse> finalizeCreditCardPayment(@Header("TranslateApi.Country") String countryId,
                                 @Header("TranslateApi.Language") String language,
                                 @Header("CartToken") String cartToken,
                                 @Path("cartId") String cartId,
                                 @Body FinalizerGenericPaymentRequest.FinalizerCreditCardRequest finalizerGenericPaymentRequest);

    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @PUT("/api/SHOP/carts/{cartId}/finalizer")
    Call<ProcessPaymentResponse> finalizePayPalPayment(@Header("TranslateApi.Country") String countryId,
                                 @Header("TranslateApi.Language") String language,
                                 @Header("CartToken") String cartToken,
                                 @Path("cartId") String cartId,
                                 @Body FinalizerGenericPaymentRequest.FinalizerPayPalRequest finalizerPayPalRequest);

    /**
     * Takes the base FinalizerGenericPaymentRequest type rather than a payment-specific nested
     * request like the credit card and PayPal variants.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @PUT("/api/SHOP/carts/{cartId}/finalizer")
    Call<ProcessPaymentResponse> finalizeSatispayPayment(@Header("TranslateApi.Country") String countryId,
                                   @Header("TranslateApi.Language") String language,
                                   @Header("CartToken") String cartToken,
                                   @Path("cartId") String cartId,
                                   @Body FinalizerGenericPaymentRequest finalizerGenericPaymentRequest);

    /**
     * Reading billing sends all three credentials, user token, session id and cart token, as
     * headers alongside the cartId path value.
     */
    @GET("/api/SHOP/carts/{cartId}/billing")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<Billing> getBillingAddress(@Header("TranslateApi.Country") String countryId,
                                    @Header("TranslateApi.Language") String language,
                                    @Header("UserToken") String userToken,
                                    @Header("SessionId") String sessionId,
                                    @Header("CartToken") String cartToken,
                                    @Path("cartId") String cartId);


    /**
     * The count is decoded straight into an Integer from the response body of the user's current
     * cart.
     */
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    @GET("/api/SHOP/user/{SessionId}/carts/current/item/count")
    Call<Integer> getCartItemsCount(@Header("TranslateApi.Country") String countryId,
                                    @Header("TranslateApi.Language") String language,
                                    @Header("UserToken") String userToken,
                                    @Path("SessionId") String sessionId);


    /**
     * Reads a FinalizeErrorDescriptionResponse for the given cart from its payments error path,
     * using only the cart token for authorization.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @GET("/api/SHOP/carts/{cartId}/payments/error")
    Call<FinalizeErrorDescriptionResponse> getFinalizeErrorDescription(@Header("TranslateApi.Country") String countryId,
                                             @Header("TranslateApi.Language") String language,
                                             @Header("CartToken") String cartToken,
                                             @Path("cartId") String cartId);


    @GET("/api/SHOP/carts/{cartId}/PaymentTypes")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<List<PaymentMethod>> getPaymentMethods(@Header("TranslateApi.Country") String countryId,
                                                @Header("TranslateApi.Language") String language,
                                                @Header("UserToken") String userToken,
                                                @Header("SessionId") String sessionId,
                                                @Header("CartToken") String cartToken,
                                                @Path("cartId") String cartId);

    /**
     * Session id and user token are query parameters here, and Retrofit drops a null query value,
     * so a missing value leaves that parameter off the URL.
     */
    @GET("/api/SHOP/pocket/balance")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<Float> getPocketBalance(@Header("TranslateApi.Country") String countryId,
                                 @Header("TranslateApi.Language") String language,
                                 @Query("SessionId") String sessionId,
                                 @Query("UserToken") String userToken);


    /**
     * Uses the same query-parameter credentials as getPocketBalance but returns the full
     * PocketDetails instead of a single Float.
     */
    @GET("/api/SHOP/pocket")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<PocketDetails> getPocketDetails(@Header("TranslateApi.Country") String countryId,
                                         @Header("TranslateApi.Language") String language,
                                         @Query("SessionId") String sessionId,
                                         @Query("UserToken") String userToken);


    /**
     * Hits the same current-cart path as the item count and add calls, with the session in the
     * path and the user token as a header.
     */
    @GET("/api/SHOP/user/{SessionId}/carts/current")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<Cart> getRectifiedCart(@Header("TranslateApi.Country") String countryId,
                                @Header("TranslateApi.Language") String language,
                                @Path("SessionId") String sessionId,
                                @Header("UserToken") String userToken);


    /**
     * The boxed Integer id fills the path; a null id throws IllegalArgumentException instead of
     * sending a request.
     */
    @GET("/api/SHOP/returnsInstructions/{returncategoryId}")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<List<ReturnsInstruction>> getReturnsInstructions(@Header("TranslateApi.Country") String countryId,
                                                          @Header("TranslateApi.Language") String language,
                                                          @Header("UserToken") String userToken,
                                                          @Path("returncategoryId") Integer returncategoryId);


    /**
     * The only method that adds the FinalizerV2Ready header and posts to finalizerv2; the other
     * process methods post to the plain finalizer path.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android", "FinalizerV2Ready: true"})
    @POST("/api/SHOP/carts/{cartId}/finalizerv2")
    Call<ProcessPaymentResponse> processCreditCardPayment(@Header("TranslateApi.Country") String countryId,
                                       @Header("TranslateApi.Language") String language,
                                       @Header("CartToken") String cartToken,
                                       @Path("cartId") String cartId,
                                       @Body ProcessGenericPaymentRequest.ProcessCreditCardRequest finalizerGenericPaymentRequest);


    /**
     * Sends no body at all; the cart token and cart id are the only request-specific data.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/SHOP/carts/{cartId}/nopay-finalizer")
    Call<ProcessPaymentResponse> processNoPayPayment(@Header("TranslateApi.Country") String countryId,
                                                     @Header("TranslateApi.Language") String language,
                                                     @Header("CartToken") String cartToken,
                                                     @Path("cartId") String cartId);


    /**
     * PayPal, Satispay and Scalapay all POST to the same finalizer path, so the server tells them
     * apart only by the body type each serializes.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/SHOP/carts/{cartId}/finalizer")
    Call<ProcessPaymentResponse> processPayPalPayment(@Header("TranslateApi.Country") String countryId,
                                       @Header("TranslateApi.Language") String language,
                                       @Header("CartToken") String cartToken,
                                       @Path("cartId") String cartId,
                                       @Body ProcessGenericPaymentRequest.ProcessPayPalRequest finalizerV2Ready);


    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/SHOP/carts/{cartId}/finalizer")
    Call<ProcessPaymentResponse> processSatispayPayment(@Header("TranslateApi.Country") String countryId,
                                                      @Header("TranslateApi.Language") String language,
                                                      @Header("CartToken") String cartToken,
                                                      @Path("cartId") String cartId,
                                                      @Body ProcessGenericPaymentRequest.ProcessSatispayRequest finalizerV2Ready);

    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/SHOP/carts/{cartId}/finalizer")
    Call<ProcessPaymentResponse> processScalapayPayment(@Header("TranslateApi.Country") String countryId,
                                                        @Header("TranslateApi.Language") String language,
                                                        @Header("CartToken") String cartToken,
                                                        @Path("cartId") String cartId,
                                                        @Body ProcessGenericPaymentRequest.ProcessScalapayRequest processScalapayRequest);


    /**
     * Both removal methods hit the same path with identical parameters; only the removeall value
     * the caller supplies changes the request, and a null value drops the query parameter.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/SHOP/carts/{cartId}/removeitem")
    Call<String> removeCartItem(@Header("TranslateApi.Country") String countryId,
                                @Header("TranslateApi.Language") String language,
                                @Header("CartToken") String cartToken,
                                @Path("cartId") String cartId,
                                @Body CartRemoveItem cartRemoveItem,
                                @Query("removeall") Boolean removeAll);

    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/SHOP/carts/{cartId}/removeitem")
    Call<String> removeCartItemAll(@Header("TranslateApi.Country") String countryId,
                                @Header("TranslateApi.Language") String language,
                                @Header("CartToken") String cartToken,
                                @Path("cartId") String cartId,
                                @Body CartRemoveItem cartRemoveItem,
                                @Query("removeall") Boolean removeAll);

    /**
     * The coupon code is a path segment; Retrofit percent-encodes it by default, so a code
     * containing a slash becomes %2F instead of adding a segment.
     */
    @DELETE("/api/SHOP/carts/{cartId}/coupon/{coupon}")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<ResponseBody> removeCoupon(@Header("TranslateApi.Country") String countryId,
                                    @Header("TranslateApi.Language") String language,
                                    @Header("CartToken") String cartToken,
                                    @Path("cartId") String cartId,
                                    @Path("coupon") String coupon);


    /**
     * Posts the Billing object that getBillingAddress reads, with the same three credential
     * headers and cart path.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/SHOP/carts/{cartId}/billing")
    Call<Void> setBillingInformation(@Header("TranslateApi.Country") String countryId,
                                     @Header("TranslateApi.Language") String language,
                                     @Header("UserToken") String userToken,
                                     @Header("SessionId") String sessionId,
                                     @Header("CartToken") String cartToken,
                                     @Path("cartId") String cartId,
                                     @Body Billing information);

    /**
     * Stores the chosen payment type on the cart; the Void response carries only status, so
     * success is read from the response code.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/SHOP/carts/{cartId}/PaymentType")
    Call<Void> setCartPaymentType(@Header("TranslateApi.Country") String countryId,
                                  @Header("TranslateApi.Language") String language,
                                  @Header("UserToken") String userToken,
                                  @Header("SessionId") String sessionId,
                                  @Header("CartToken") String cartToken,
                                  @Path("cartId") String cartId,
                                  @Body SetPaymentTypeRequest setPaymentTypeRequest);


    /**
     * Posts CartShipping to the cart with the same credential headers as billing; like the other
     * setters, it returns no body.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/SHOP/carts/{cartId}/shipping")
    Call<Void> setShippingInformation(@Header("TranslateApi.Country") String countryId,
                                      @Header("TranslateApi.Language") String language,
                                      @Header("UserToken") String userToken,
                                      @Header("SessionId") String sessionId,
                                      @Header("CartToken") String cartToken,
                                      @Path("cartId") String cartId,
                                      @Body CartShipping information);

}
