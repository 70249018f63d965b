/*
 * Static helpers send account, order, address, refund, credit card, coupon and device requests
 * through the Retrofit interface UserAppApi. Each helper builds a UserAppApi proxy from one of two
 * shared Retrofit instances and passes it the session and token values. Every helper except
 * newRecoverPassword also passes country and language taken from a TranslateInfo. The helper then
 * enqueues the call, so results and failures reach only the caller's Callback, never a return
 * value. Some helpers also return the enqueued Call, which lets the caller cancel it; the rest
 * return nothing.
 */
package it.garrito.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.server.UserConsents;
import it.dalsarix.model.server.UserDetails;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.server.UserSign;
import it.dalsarix.model.server.coupon_pocket.Coupon;
import it.dalsarix.model.server.dalsarix_club.LoyaltyUserStatus;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserApiCall {

    /**
     * Shared instance for the user endpoints, used by every helper outside the refund group
     * (getRefundList through sendReply).
     */
    private static final Retrofit retrofit;
    /**
     * Shared instance for refund, causal, image upload and reply endpoints. Its base URL has path
     * segments, so the trailing slash is required: Retrofit rejects such a base URL without it,
     * and relative endpoint paths resolve beneath it.
     */
    private static final Retrofit retrofitRefunds;

    static {
        // One Gson serves both instances, so dates are read and written with the same pattern on
        // every endpoint. The pattern has no zone and no fractional-seconds field, so serialized
        // dates carry neither.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        // Built once in the static initializer when the class loads, and then reused by every
        // call.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://user.api.shop.example")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        retrofitRefunds = new Retrofit.Builder()
                .baseUrl("https://app.api.shop.example/api/v1/SHOP/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * The returned Call has already been enqueued. Retrofit throws IllegalStateException if the
     * same Call is enqueued or executed again, so a retry must use call.clone().
     */
    public static Call signIn(final TranslateInfo languageCountry, SignRequest signRequest, Callback<UserKey> listener) {
        // A fresh proxy is created on each call, but Retrofit caches the parsed interface methods,
        // so this step is not repeated work. The pattern recurs in every helper below.
        Call<UserKey> call = retrofit.create(UserAppApi.class)
                .newSignIn(languageCountry.getCountry(), languageCountry.getLanguage(), signRequest);
        call.enqueue(listener);
        return call;
    }

    /**
     * Uses the same three-argument shape as signIn but a different endpoint, and likewise returns
     * the enqueued Call.
     */
    public static Call signUpSocial(final TranslateInfo info, SignRequest signRequest, Callback<UserKey> listener) {
        Call<UserKey> call = retrofit.create(UserAppApi.class).signUpSocial(info.getCountry(), info.getLanguage(), signRequest);
        call.enqueue(listener);
        return call;
    }

    public static Call newSignUp(final TranslateInfo languageCountry, UserSign userSign, Callback<SignUpResponse> listener) {
        Call<SignUpResponse> call = retrofit.create(UserAppApi.class)
                .newSignUp(languageCountry.getCountry(), languageCountry.getLanguage(), userSign);
        call.enqueue(listener);
        return call;
    }

    /**
     * The only helper here that takes no TranslateInfo and no session or token. The whole request
     * is the RecoverPasswordModel body.
     */
    public static Call newRecoverPassword(RecoverPasswordModel model, Callback<Void> callback) {
        Call<Void> call = retrofit.create(UserAppApi.class).newRecoverPassword(model);
        call.enqueue(callback);
        return call;
    }

    /**
     * The API method receives token before sessionId, the reverse of this method's parameter
     * order. Callers must pass sessionId first, as declared here.
     */
    public static void getOrders(final TranslateInfo languageCountry, String sessionId, String token,
            Callback<List<Order>> listener) {
        retrofit.create(UserAppApi.class)
                .getOrders(languageCountry.getCountry(), languageCountry.getLanguage(), token, sessionId)
                .enqueue(listener);
    }

    /**
     * offset and limit are forwarded unchanged and nothing here checks them. A page of ten
     * starting at the twenty-first order would be offset 20 and limit 10, assuming a zero-based
     * offset.
     */
    public static void getOrdersOffset(final TranslateInfo languageCountry, String sessionId, String token, int offset, int limit,
            Callback<OrderResources> listener) {
        retrofit.create(UserAppApi.class)
                .getOrdersOffset(languageCountry.getCountry(), languageCountry.getLanguage(), token, sessionId, offset, limit)
                .enqueue(listener);
    }

    /**
     * orderId picks the order whose detail is fetched. As in getOrders, token goes to the API
     * ahead of sessionId.
     */
    public static void getOrderDetail(final TranslateInfo languageCountry, String sessionId, String token, int orderId,
            Callback<Order.Detail> listener) {
        retrofit.create(UserAppApi.class)
                .getOrderDetail(languageCountry.getCountry(), languageCountry.getLanguage(), token, sessionId, orderId)
                .enqueue(listener);
    }

    /**
     * Both orderId and publicOrderId go to modifyOrder. The server's reply is delivered as a
     * Shipping object.
     */
    public static void updateOrder(final TranslateInfo languageCountry, String sessionId, String token, int orderId, int publicOrderId,
            Callback<Shipping> listener) {
        retrofit.create(UserAppApi.class).modifyOrder(languageCountry.getCountry(), languageCountry.getLanguage(), token, sessionId,
                orderId, publicOrderId).enqueue(listener);
    }

    /**
     * Returns the saved addresses as ShippingAddressOrdered entries, using the same
     * token-then-session order as getOrders.
     */
    public static void getAddresses(final TranslateInfo languageCountry, String sessionId, String token,
            Callback<List<Shipping.ShippingAddressOrdered>> listener) {
        retrofit.create(UserAppApi.class)
                .getAddresses(languageCountry.getCountry(), languageCountry.getLanguage(), token, sessionId)
                .enqueue(listener);
    }

    /**
     * The Shipping body is sent as given; the created address comes back to the listener.
     */
    public static void addAddress(final TranslateInfo languageCountry, String sessionId, String token, Shipping shipping,
            Callback<Shipping> listener) {
        retrofit.create(UserAppApi.class).addAddress(languageCountry.getCountry(), languageCountry.getLanguage(), token, sessionId,
                shipping).enqueue(listener);
    }

    /**
     * Same arguments and endpoint shape as addAddress, but editAddress receives the Shipping.
     */
    public static void editAddress(final TranslateInfo languageCountry, String sessionId, String token, Shipping shipping,
            Callback<Shipping> listener) {
        retrofit.create(UserAppApi.class).editAddress(languageCountry.getCountry(), languageCountry.getLanguage(), token, sessionId,
                shipping).enqueue(listener);
    }

    /**
     * addressID identifies the address to remove. A success response carries no body.
     */
    public static void deleteAddress(final TranslateInfo languageCountry, String sessionId, String token, int addressID,
            Callback<Void> listener) {
        retrofit.create(UserAppApi.class)
                .deleteAddress(languageCountry.getCountry(), languageCountry.getLanguage(), token, sessionId, addressID)
                .enqueue(listener);
    }

    /**
     * Calls getUserMoreDetails, while getUserData below calls getUserLessDetails. Both deliver
     * UserDetails, so the two differ only in the endpoint used.
     */
    public static Call getUserDetails(final TranslateInfo languageCountry, String sessionId, String userToken,
            Callback<UserDetails> listener) {
        Call<UserDetails> call = retrofit.create(UserAppApi.class)
                .getUserMoreDetails(languageCountry.getCountry(), languageCountry.getLanguage(), userToken, sessionId);
        call.enqueue(listener);
        return call;
    }

    /**
     * Like getUserDetails, it passes the token ahead of sessionId and returns the enqueued Call.
     */
    public static Call getMemberGetMemberDetails(final TranslateInfo languageCountry, final String sessionId, String token,
            Callback<MemberGetMemberDetails> listener) {
        Call<MemberGetMemberDetails> call = retrofit.create(UserAppApi.class)
                .getMemberGetMemberDetails(languageCountry.getCountry(), languageCountry.getLanguage(), token, sessionId);
        call.enqueue(listener);
        return call;
    }

    public static Call getUserData(final TranslateInfo languageCountry, String sessionId, String userToken,
            Callback<UserDetails> listener) {
        Call<UserDetails> call = retrofit.create(UserAppApi.class)
                .getUserLessDetails(languageCountry.getCountry(), languageCountry.getLanguage(), userToken, sessionId);
        call.enqueue(listener);
        return call;
    }

    /**
     * Session and token come from the UserKey rather than separate strings, so a null userKey
     * throws NullPointerException before anything is sent.
     */
    public static void modifyUserDetails(final TranslateInfo languageCountry, final UserKey userKey, UserDetails userDetails,
            Callback<Void> listener) {
        retrofit.create(UserAppApi.class)
                .updateUserMoreDetails(languageCountry.getCountry(), languageCountry.getLanguage(),
                        userKey.getUserToken(), userKey.getSessionId(), userDetails)
                .enqueue(listener);
    }

    /**
     * Counterpart of modifyUserDetails that calls updateUserLessDetails, with the same
     * UserKey-based arguments.
     */
    public static void modifyUserData(final TranslateInfo languageCountry, final UserKey userKey, UserDetails userDetails,
            Callback<Void> listener) {
        retrofit.create(UserAppApi.class)
                .updateUserLessDetails(languageCountry.getCountry(), languageCountry.getLanguage(),
                        userKey.getUserToken(), userKey.getSessionId(), userDetails)
                .enqueue(listener);
    }

    /**
     * The UserConsents body is sent with token and session taken from userKey.
     */
    public static void modifyConsents(final TranslateInfo languageCountry, final UserKey userKey, UserConsents userConsents,
            Callback<Void> listener) {
        retrofit.create(UserAppApi.class).updateConsents(languageCountry.getCountry(), languageCountry.getLanguage(),
                userKey.getUserToken(), userKey.getSessionId(), userConsents).enqueue(listener);
    }

    /**
     * The listener receives a UserKey, so the response can carry new credentials after a password
     * change.
     */
    public static void modifyPassword(final TranslateInfo languageCountry, final UserKey userKey, ModifyPassword modifyPassword,
            Callback<UserKey> listener) {
        retrofit.create(UserAppApi.class).modifyPassword(languageCountry.getCountry(), languageCountry.getLanguage(),
                userKey.getUserToken(), userKey.getSessionId(), modifyPassword).enqueue(listener);
    }

    /**
     * Unlike the other helpers, country and language are not passed as separate arguments. They
     * are wrapped in a CountryAndLanguage body, with only token and session passed alongside.
     */
    public static void localization(final TranslateInfo languageCountry, final UserKey userKey, Callback<Void> listener) {
        retrofit.create(UserAppApi.class).localization(userKey.getUserToken(), userKey.getSessionId(),
                new CountryAndLanguage(languageCountry.getCountry(), languageCountry.getLanguage())).enqueue(listener);
    }

    /**
     * Here the session id is passed before the user token, the opposite of the UserKey-based
     * helpers above.
     */
    public static void getLoyaltyStatus(final TranslateInfo languageCountry, final UserKey userKey,
            Callback<LoyaltyUserStatus> listener) {
        retrofit.create(UserAppApi.class)
                .getLoyaltyStatus(languageCountry.getCountry(), languageCountry.getLanguage(), userKey.getSessionId(),
                        userKey.getUserToken())
                .enqueue(listener);
    }

    /**
     * Goes through retrofitRefunds and passes sessionId before token, an order that holds for each
     * refund helper except sendReply.
     */
    public static void getRefundList(final TranslateInfo languageCountry, String sessionId, String token,
            Callback<List<Refund>> listener) {
        retrofitRefunds.create(UserAppApi.class)
                .getRefundList(languageCountry.getCountry(), languageCountry.getLanguage(), sessionId, token)
                .enqueue(listener);
    }

    /**
     * id selects the refund whose detail is fetched.
     */
    public static void getRefundDetail(final TranslateInfo languageCountry, String sessionId, String token, int id,
            Callback<Refund.Detail> listener) {
        retrofitRefunds.create(UserAppApi.class)
                .getRefundDetail(languageCountry.getCountry(), languageCountry.getLanguage(), sessionId, token, id)
                .enqueue(listener);
    }

    /**
     * Lists the orders that are eligible for a refund, as opposed to the refunds already opened.
     */
    public static void getRefundableOrderList(final TranslateInfo languageCountry, String sessionId, String token,
            Callback<List<RefundableOrder>> listener) {
        retrofitRefunds.create(UserAppApi.class)
                .getRefundableOrderList(languageCountry.getCountry(), languageCountry.getLanguage(), sessionId, token)
                .enqueue(listener);
    }

    /**
     * id here identifies a refundable order and is used on the refund instance.
     */
    public static void getRefundableOrderDetail(final TranslateInfo languageCountry, String sessionId, String token, int id,
            Callback<RefundableOrder.Detail> listener) {
        retrofitRefunds.create(UserAppApi.class)
                .getRefundableOrderDetail(languageCountry.getCountry(), languageCountry.getLanguage(), sessionId, token, id)
                .enqueue(listener);
    }

    /**
     * Takes no session or token; only country and language select the list of causals.
     */
    public static void getCausals(final TranslateInfo languageCountry, Callback<List<Causal>> listener) {
        retrofitRefunds.create(UserAppApi.class)
                .getCausals(languageCountry.getCountry(), languageCountry.getLanguage())
                .enqueue(listener);
    }

    /**
     * refundId ties the uploaded multipart image to a refund. The listener receives a list of
     * strings from the server.
     */
    public static void uploadImage(final TranslateInfo languageCountry, MultipartBody.Part image, int refundId, String sessionId,
            String token, Callback<List<String>> listener) {
        retrofitRefunds.create(UserAppApi.class)
                .addImage(languageCountry.getCountry(), languageCountry.getLanguage(), refundId, sessionId, token, image)
                .enqueue(listener);
    }

    /**
     * Every field, including banking data and both image lists, is forwarded unchanged. Nothing
     * here checks for nulls or empty values, and nothing checks that imageUrls and imageId have
     * matching sizes.
     */
    public static void addRefund(final TranslateInfo languageCountry, String sessionId, String token, int orderId, int causal,
            String reason, String iban, String beneficiary, String swift, String bank, String notes, List<String> imageUrls,
            List<Integer> imageId, Callback<Void> listener) {
        retrofitRefunds.create(UserAppApi.class)
                .addRefund(languageCountry.getCountry(), languageCountry.getLanguage(), sessionId, token, orderId, causal, reason,
                        iban, beneficiary, swift, bank, notes, imageUrls, imageId)
                .enqueue(listener);
    }

    /**
     * Takes token before sessionId in its own parameters and passes them in that order, unlike the
     * other refund helpers.
     */
    public static void sendReply(final TranslateInfo languageCountry, int id, String msg, List<String> imageUrls, String token,
            String sessionId, Callback<Void> listener) {
        retrofitRefunds.create(UserAppApi.class)
                .sendReply(languageCountry.getCountry(), languageCountry.getLanguage(), token, sessionId, id, msg, imageUrls)
                .enqueue(listener);
    }

    /**
     * Uses the user instance again, passing userToken before sessionId.
     */
    public static void newGetCreditCards(final TranslateInfo languageCountry,String sessionId, String userToken, Callback<List<CreditCard>> listener) {

        retrofit.create(UserAppApi.class)
                .newGetCreditCards(languageCountry.getCountry(), languageCountry.getLanguage(), userToken, sessionId)
                .enqueue(listener);
    }

    /**
     * The parameters already list userToken before sessionId, matching the order in which they are
     * passed on.
     */
    public static void deleteCreditCard(final TranslateInfo languageCountry, String userToken, String sessionId, String cardId, Callback<Void> listener) {
        retrofit.create(UserAppApi.class)
                .deleteCreditCard(languageCountry.getCountry(), languageCountry.getLanguage(), userToken, sessionId, cardId)
                .enqueue(listener);
    }

    /**
     * The DeviceInfo body is sent as given with the same token-then-session order as the card
     * calls.
     */
    public static void sendDeviceInfo(final TranslateInfo languageCountry, String sessionId, String userToken, DeviceInfo deviceInfo,  Callback<Void> listener) {

        retrofit.create(UserAppApi.class).sendDeviceInfo(languageCountry.getCountry(), languageCountry.getLanguage(), userToken,
                sessionId, deviceInfo).enqueue(listener);
    }

    /**
     * Token and session come from userKey, and the enqueued Call is returned.
     */
    public static Call getUserCoupons(final TranslateInfo languageCountry, final UserKey userKey, Callback<List<Coupon>> listener){
        Call<List<Coupon>> call = retrofit.create(UserAppApi.class)
                .getCoupons(languageCountry.getCountry(), languageCountry.getLanguage(), userKey.getUserToken(), userKey.getSessionId());
        call.enqueue(listener);
        return call;
    }

    /**
     * Takes token and session from userKey. A success response carries no body, so the outcome is
     * known only from the listener's callbacks.
     */
    public static void deleteAccount(final TranslateInfo languageCountry, UserKey userKey, Callback<Void> listener){
        retrofit.create(UserAppApi.class).deleteAccount(languageCountry.getCountry(), languageCountry.getLanguage(), userKey.getUserToken()
        , userKey.getSessionId()).enqueue(listener);
    }
}
