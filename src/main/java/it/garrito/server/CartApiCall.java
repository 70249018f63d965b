/*
 * Wraps the cart and checkout endpoints declared by CartApi in static methods that each map
 * app-side objects onto one request and enqueue it asynchronously. Each method reads the store
 * country and language from TranslateInfo, and session credentials from a UserKey or from raw
 * token and session strings. It passes them positionally to a fresh CartApi proxy created from one
 * of two shared Retrofit instances, which the static initializer builds once. Results reach the
 * caller only through its Callback; a few methods also return the Call so the caller can keep or
 * cancel it. Both instances share one lenient Gson and the same base URL and differ only in their
 * HTTP client.
 */
package it.garrito.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.dalsarix.model.server.Billing;
import it.dalsarix.model.server.CreditCard;
import it.dalsarix.model.server.FinalizerGenericPaymentRequest;
import it.dalsarix.model.server.PaymentMethod;
import it.dalsarix.model.server.ReturnsInstruction;
import it.dalsarix.model.server.SetPaymentTypeRequest;
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.server.UserKey;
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
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CartApiCall {
    /**
     * Base URL shared by both Retrofit instances; relative paths in CartApi resolve against it.
     */
    private static final String CART_API = "https://cart.api.shop.example";
    /**
     * Used by most methods. It is built without a client, so Retrofit supplies its own default
     * OkHttpClient and that client's default timeouts apply.
     */
    private static final Retrofit retrofit;
    /**
     * Carries the OkHttpClient with 25-second connect, read and write timeouts. Only
     * processPayPalPayment, finalizePayPalPayment and getFinalizeErrorDescription go through it.
     */
    private static final Retrofit retrofitPayPal;

    static {
        // Lenient mode lets Gson accept JSON that is not strictly well-formed. The date pattern
        // governs how Date fields in request and response models are written and parsed.
        final Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:sss")
                .create();

        // Built here but attached only to retrofitPayPal; the plain retrofit instance never sees
        // these timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(25, TimeUnit.SECONDS)
                .readTimeout(25, TimeUnit.SECONDS)
                .writeTimeout(25, TimeUnit.SECONDS)
                .build();

        // Registering the Gson converter is what lets CartApi methods take model objects as bodies
        // and return typed Calls such as Call<Cart> or Call<List<PaymentMethod>>.
        retrofit = new Retrofit.Builder()
                .baseUrl(CART_API)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        retrofitPayPal = new Retrofit.Builder()
                .baseUrl(CART_API)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * The getters run before any request is built, so a null translateInfo or userKey throws
     * NullPointerException on the calling thread and the callback is never invoked. The same holds
     * for every method here.
     */
    public static void getReturnsInstructions(TranslateInfo translateInfo, UserKey userKey, Integer orderId, Callback<List<ReturnsInstruction>> callback) {
        retrofit.create(CartApi.class).getReturnsInstructions(
                translateInfo.getCountry(),
                translateInfo.getLanguage(),
                userKey.getUserToken(),
                orderId
        ).enqueue(callback);
    }


    public static void createCart(TranslateInfo translateInfo, UserKey userKey, Callback<Cart> callback) {
        retrofit.create(CartApi.class).createCart(translateInfo.getCountry(), translateInfo.getLanguage(), userKey.getUserToken(), userKey.getSessionId()).enqueue(callback);
    }

    /**
     * The session id is passed before the user token here, the reverse of createCart. Arguments
     * are positional, so this order must follow the parameter list of CartApi.getRectifiedCart.
     */
    public static void getRectifiedCart(TranslateInfo translateInfo, UserKey userKey, Callback<Cart> callback) {
        retrofit.create(CartApi.class).getRectifiedCart(translateInfo.getCountry(), translateInfo.getLanguage(), userKey.getSessionId(), userKey.getUserToken()).enqueue(callback);
    }

    public static void getCartItemsCount(TranslateInfo translateInfo, UserKey userKey, Callback<Integer> callback) {
        retrofit.create(CartApi.class).getCartItemsCount(translateInfo.getCountry(), translateInfo.getLanguage(), userKey.getUserToken(), userKey.getSessionId()).enqueue(callback);
    }

    /**
     * The caller supplies cartItem, prod, prodId, but they are forwarded as prod, session, token,
     * prodId, cartItem to match CartApi.addToCart's parameters.
     */
    public static void addToCart(TranslateInfo translateInfo, UserKey userKey, String cartItem, String prod, String prodId, Callback<CartProduct> callback) {
        retrofit.create(CartApi.class).addToCart(translateInfo.getCountry(), translateInfo.getLanguage(), prod, userKey.getSessionId(), userKey.getUserToken(), prodId, cartItem).enqueue(callback);
    }

    public static void addToCurrentCart(TranslateInfo translateInfo, UserKey userKey, String prodId, Callback<ResponseBody> callback) {
        retrofit.create(CartApi.class).addToCurrentCart(translateInfo.getCountry(), translateInfo.getLanguage(), userKey.getUserToken(), userKey.getSessionId(), prodId).enqueue(callback);
    }

    /**
     * The itemId is wrapped in a CartRemoveItem body. The trailing false is the only difference
     * from removeProductFromCartAll, which calls removeCartItemAll with true.
     */
    public static void removeProductFromCart(TranslateInfo translateInfo, String userToken, String sessionId, String itemId, Callback<String> callback) {
        retrofit.create(CartApi.class).removeCartItem(translateInfo.getCountry(), translateInfo.getLanguage(), userToken, sessionId, new CartRemoveItem(itemId), false).enqueue(callback);
    }

    public static void removeProductFromCartAll(TranslateInfo translateInfo, String userToken, String sessionId, String itemId, Callback<String> callback) {
        retrofit.create(CartApi.class).removeCartItemAll(translateInfo.getCountry(), translateInfo.getLanguage(), userToken, sessionId, new CartRemoveItem(itemId), true).enqueue(callback);
    }

    /**
     * The explicit sessionId goes into the CouponRequest body together with userKey, while
     * userKey's own session id is sent as a separate argument, so the two values may differ. The
     * returned Call is already enqueued; enqueuing it again makes Retrofit throw
     * IllegalStateException, so callers should only cancel or inspect it.
     */
    public static Call addCoupon(TranslateInfo translateInfo, String sessionId, UserKey userKey, Callback<Coupon> callback) {
        Call<Coupon> call = retrofit.create(CartApi.class).addCoupon(translateInfo.getCountry(), translateInfo.getLanguage(), userKey.getUserToken(), userKey.getSessionId(), new CouponRequest(sessionId, userKey));
        call.enqueue(callback);
        return call;
    }

    /**
     * The amount is sent twice: as the String amount argument and as the Float am inside
     * AssignPocketRequest alongside userKey. The explicit sessionId goes last.
     */
    public static void assignPocketToCart(TranslateInfo translateInfo, String amount, Float am, UserKey userKey, String sessionId, Callback<Void> callback) {
        retrofit.create(CartApi.class).assignPocketToCart(translateInfo.getCountry(), translateInfo.getLanguage(), amount, new AssignPocketRequest(am, userKey), sessionId).enqueue(callback);
    }

    /**
     * The session id precedes the user token here, as in getPocketDetails. The Call is returned
     * after enqueue so the caller can cancel a pending balance lookup.
     */
    public static Call getPocketBalance(TranslateInfo translateInfo, UserKey userKey, Callback<Float> floatCallback) {
        Call<Float> call = retrofit.create(CartApi.class).getPocketBalance(translateInfo.getCountry(), translateInfo.getLanguage(), userKey.getSessionId(), userKey.getUserToken());
        call.enqueue(floatCallback);
        return call;
    }

    /**
     * Unlike the coupon methods above, this one takes raw token and session strings instead of a
     * UserKey, and the server's reply is handed back unparsed as a ResponseBody.
     */
    public static void removeCoupon(TranslateInfo translateInfo, String userToken, String sessionId, String amount, Callback<ResponseBody> callback) {
        retrofit
                .create(CartApi.class)
                .removeCoupon(translateInfo.getCountry(), translateInfo.getLanguage(), userToken, sessionId, amount)
                .enqueue(callback);
    }

    /**
     * The body is plain text built by ApiUtils.getRawBodyAsString from the single key "Coupon"
     * paired with amount, not a Gson-serialized object. The converter factory is therefore
     * bypassed for the request but still parses the Coupon response.
     */
    public static Call applyCouponToCart(TranslateInfo translateInfo, String userToken, String sessionId, String amount, Callback<Coupon> callback) {
        Call<Coupon> call = retrofit.create(CartApi.class).applyCoupon(translateInfo.getCountry(), translateInfo.getLanguage(), userToken, sessionId,
                RequestBody.create(MediaType.parse("text/plain"),
                        ApiUtils.getRawBodyAsString(new String[]{"Coupon"}, new Object[]{amount})));
        call.enqueue(callback);
        return call;
    }


    public static Call getPocketDetails(TranslateInfo translateInfo, UserKey userKey, Callback<PocketDetails> callback) {
        Call<PocketDetails> call = retrofit.create(CartApi.class).getPocketDetails(translateInfo.getCountry(), translateInfo.getLanguage(), userKey.getSessionId(), userKey.getUserToken());
        call.enqueue(callback);
        return call;
    }

    /**
     * The parameters arrive as billAddress then shipAddress but are forwarded as shipAddress then
     * billAddress. setBillingInformation and getBillingAddress follow the same swap.
     */
    public static void setShippingInformation(TranslateInfo translateInfo, String userToken, String sessionId, String billAddress, String shipAddress, CartShipping cartShipping, Callback<Void> callback) {
        retrofit.create(CartApi.class).setShippingInformation(translateInfo.getCountry(), translateInfo.getLanguage(), userToken, sessionId, shipAddress, billAddress, cartShipping).enqueue(callback);
    }

    public static void setBillingInformation(TranslateInfo translateInfo, String userToken, String sessionId, String billAddress, String shipAddress, Billing billing, Callback<Void> callback) {
        retrofit.create(CartApi.class).setBillingInformation(translateInfo.getCountry(), translateInfo.getLanguage(), userToken, sessionId, shipAddress, billAddress, billing).enqueue(callback);
    }

    public static void getBillingAddress(TranslateInfo translateInfo, String userToken, String sessionId, String billAddress, String shipAddress, Callback<Billing> callback) {
        retrofit.create(CartApi.class).getBillingAddress(translateInfo.getCountry(), translateInfo.getLanguage(), userToken, sessionId, shipAddress, billAddress).enqueue(callback);
    }

    /**
     * providerName is forwarded before paymentType, the reverse of this method's own parameters.
     * billingId and qsp travel in the SetPaymentTypeRequest body.
     */
    public static void setPaymentType(TranslateInfo translateInfo, UserKey userKey, String paymentType, String providerName, int billingId, String qsp, Callback<Void> callback) {
        retrofit.create(CartApi.class).setCartPaymentType(translateInfo.getCountry(), translateInfo.getLanguage(), userKey.getUserToken(), userKey.getSessionId(), providerName, paymentType, new SetPaymentTypeRequest(billingId, qsp)).enqueue(callback);
    }

    /**
     * The session id is passed before the user token, the reverse of this method's parameter
     * order.
     */
    public static void addCreditCard(TranslateInfo translateInfo, CreditCard.CreditCardRequest request, String userToken, String sessionId, Callback<Void> callback) {
        retrofit.create(CartApi.class).addCreditCard(translateInfo.getCountry(), translateInfo.getLanguage(), sessionId, userToken, request).enqueue(callback);
    }

    /**
     * TranslateInfo supplies the first country and language pair, while the separate country and
     * language arguments are forwarded as a second pair. The same pattern holds for every process
     * method and getPaymentMethod.
     */
    public static void processNoPayPayment(TranslateInfo translateInfo, String country, String language, Callback<ProcessPaymentResponse> callback) {
        retrofit.create(CartApi.class).processNoPayPayment(translateInfo.getCountry(), translateInfo.getLanguage(), country, language).enqueue(callback);
    }

    /**
     * Routed through retrofitPayPal, so this request gets the 25-second timeouts. The adyen string
     * and userKey form the ProcessPayPalRequest body.
     */
    public static void processPayPalPayment(TranslateInfo translateInfo, String adyen, String country, String language, UserKey userKey, Callback<ProcessPaymentResponse> callback) {
        retrofitPayPal.create(CartApi.class).processPayPalPayment(translateInfo.getCountry(), translateInfo.getLanguage(), country, language, new ProcessGenericPaymentRequest.ProcessPayPalRequest(userKey, adyen)).enqueue(callback);
    }

    public static void processCreditCardPayment(TranslateInfo translateInfo, String country, String language, UserKey userKey, String adyen, Callback<ProcessPaymentResponse> callback) {
        retrofit.create(CartApi.class).processCreditCardPayment(translateInfo.getCountry(), translateInfo.getLanguage(), country, language, new ProcessGenericPaymentRequest.ProcessCreditCardRequest(adyen, userKey)).enqueue(callback);
    }

    /**
     * userToken goes into the ProcessSatispayRequest body alongside the whole userKey, which also
     * carries a token of its own.
     */
    public static void processSatispayPayment(TranslateInfo translateInfo, String country, String language, UserKey userKey, String userToken, Callback<ProcessPaymentResponse> callback) {
        retrofit.create(CartApi.class).processSatispayPayment(translateInfo.getCountry(), translateInfo.getLanguage(), country, language, new ProcessGenericPaymentRequest.ProcessSatispayRequest(userToken, userKey)).enqueue(callback);
    }

    public static void processScalapayPayment(TranslateInfo translateInfo, String country, String language, UserKey userKey, Callback<ProcessPaymentResponse> callback) {
        retrofit.create(CartApi.class).processScalapayPayment(translateInfo.getCountry(), translateInfo.getLanguage(), country, language, new ProcessGenericPaymentRequest.ProcessScalapayRequest(userKey)).enqueue(callback);
    }

    /**
     * cartId and routing are forwarded as separate arguments. The body only wraps userKey, in the
     * credit-card subtype of FinalizerGenericPaymentRequest.
     */
    public static void finalizeCreditCardPayment(TranslateInfo translateInfo, String cartId, String routing, UserKey userKey, Callback<ProcessPaymentResponse> response) {
        retrofit.create(CartApi.class).finalizeCreditCardPayment(translateInfo.getCountry(), translateInfo.getLanguage(), cartId, routing, new FinalizerGenericPaymentRequest.FinalizerCreditCardRequest(userKey)).enqueue(response);
    }

    public static void finalizeSatispayPayment(TranslateInfo translateInfo, String cartId, String routing, UserKey userKey, Callback<ProcessPaymentResponse> response) {
        // Uses the base FinalizerGenericPaymentRequest built from userKey alone, whereas the
        // credit-card and PayPal finalizers use dedicated subtypes.
        retrofit.create(CartApi.class).finalizeSatispayPayment(translateInfo.getCountry(), translateInfo.getLanguage(), cartId, routing, new FinalizerGenericPaymentRequest(userKey)).enqueue(response);
    }

    /**
     * Uses retrofitPayPal, so the 25-second timeouts apply. paymentData travels in the body with
     * userKey.
     */
    public static void finalizePayPalPayment(TranslateInfo translateInfo, String paymentData, String cartId, String routing, UserKey userKey, Callback<ProcessPaymentResponse> response) {
        retrofitPayPal.create(CartApi.class).finalizePayPalPayment(translateInfo.getCountry(), translateInfo.getLanguage(), cartId, routing, new FinalizerGenericPaymentRequest.FinalizerPayPalRequest(userKey, paymentData)).enqueue(response);
    }

    /**
     * Also goes through retrofitPayPal and its longer timeouts, even though the request carries
     * only the token and session id.
     */
    public static void getFinalizeErrorDescription(TranslateInfo translateInfo, String userToken, String sessionId, Callback<FinalizeErrorDescriptionResponse> response) {
        retrofitPayPal.create(CartApi.class).getFinalizeErrorDescription(translateInfo.getCountry(), translateInfo.getLanguage(), userToken, sessionId).enqueue(response);
    }

    /**
     * The result arrives as a List<PaymentMethod> through listCallback. The two credential strings
     * are forwarded last, after both country and language pairs.
     */
    public static void getPaymentMethod(TranslateInfo translateInfo, String country, String language, String userToken, String sessionId, Callback<List<PaymentMethod>> listCallback) {
        retrofit.create(CartApi.class).getPaymentMethods(translateInfo.getCountry(), translateInfo.getLanguage(), country, language, userToken, sessionId).enqueue(listCallback);
    }
}
