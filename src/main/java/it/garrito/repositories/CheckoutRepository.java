/*
 * Wraps each checkout server call in a fresh LiveData that the caller observes for the outcome.
 * The calls cover the cart, saved credit cards, coupon removal, payment type, payment methods, and
 * the start and finalize steps of the card, Satispay, Scalapay, PayPal and no-pay flows. Every
 * method creates its own MutableLiveData, starts an asynchronous Retrofit call through CartApiCall
 * or UserApiCall, and returns at once. The callback later replaces the value with a success or
 * error wrapper. All methods except getCart and removeCoupon first set a loading value, so an
 * observer sees loading and then one outcome. No state is kept between calls apart from the single
 * shared instance.
 */
package it.garrito.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.garrito.server.CartApiCall;
import it.garrito.server.UserApiCall;
import it.dalsarix.model.CartResponse;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;
import it.dalsarix.model.server.CreditCard;
import it.dalsarix.model.server.PaymentMethod;
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.server.cart_checkout.Cart;
import it.dalsarix.model.server.cart_checkout.FinalizeErrorDescriptionResponse;
import it.dalsarix.model.server.cart_checkout.ProcessPaymentResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckoutRepository {
    /**
     * Holder idiom: the JVM initialises this nested class, and so creates INSTANCE, only when
     * getInstance first touches it. Class initialisation is thread-safe, so no locking is needed
     * here.
     */
    private static class SingletonHelper {
        private static final CheckoutRepository INSTANCE = new CheckoutRepository();
    }

    /**
     * Returns the one instance held by SingletonHelper; every call gets the same object.
     */
    public static CheckoutRepository getInstance() {
        return CheckoutRepository.SingletonHelper.INSTANCE;
    }


    /**
     * Requests the rectified cart and reports it as a CartResponse rather than a GenericResponse.
     * No loading value is set first, so the LiveData holds null until the call completes.
     */
    LiveData<CartResponse> getCart(TranslateInfo translateInfo, UserKey userData) {
        MutableLiveData<CartResponse> data = new MutableLiveData<>();
        CartApiCall.getRectifiedCart(translateInfo, userData, new Callback<Cart>() {
            @Override
            public void onResponse(final Call<Cart> call, final Response<Cart> response) {
                // isSuccessful is true only for HTTP 2xx codes. Any other code, for example 404,
                // becomes a ServerError carrying that code and the HTTP status message, and any
                // error body is ignored.
                if (response.isSuccessful())
                    data.setValue(new CartResponse(response.body()));
                else
                    data.setValue(new CartResponse(new ServerError(response.code(), response.message())));
            }

            // onFailure covers calls that produced no usable HTTP response, such as a network
            // error or a body that failed to convert, so the error wraps the Throwable instead of
            // a status code.
            @Override
            public void onFailure(final Call<Cart> call, final Throwable t) {
                data.setValue(new CartResponse(new ServerError(t)));
            }
        });

        return data;
    }

    /**
     * Fetches the user's saved cards. Loading is set synchronously before the call starts, so an
     * observer attached right after this returns sees loading first.
     */
    LiveData<GenericResponse<List<CreditCard>>> getCreditCardList(TranslateInfo translateInfo, UserKey userData) {
        MutableLiveData<GenericResponse<List<CreditCard>>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        // Session id goes before user token here, while deleteCreditCard passes the token first;
        // each UserApiCall method has its own argument order.
        UserApiCall.newGetCreditCards(translateInfo, userData.getSessionId(), userData.getUserToken(), new Callback<List<CreditCard>>() {
            @Override
            public void onResponse(final Call<List<CreditCard>> call, final Response<List<CreditCard>> response) {
                // setValue may only be called on the main thread, so these callbacks depend on
                // Retrofit delivering them there.
                if (response.isSuccessful())
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(final Call<List<CreditCard>> call, final Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }

    /**
     * Deletes the saved card identified by creditCardNumber. Because the response type is Void, a
     * success always carries a null body.
     */
    LiveData<GenericResponse<Void>> deleteCreditCard(TranslateInfo translateInfo, String creditCardNumber, UserKey userData) {
        MutableLiveData<GenericResponse<Void>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        // The user token precedes the session id here, the reverse of newGetCreditCards above.
        UserApiCall.deleteCreditCard(translateInfo, userData.getUserToken(), userData.getSessionId(), creditCardNumber, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful())
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }

    /**
     * Removes a coupon from the cart. The raw GenericResponse carries the ResponseBody as
     * received, unread. Unlike most methods here, no loading value is set before the call.
     */
    LiveData<GenericResponse> removeCoupon(TranslateInfo translateInfo, String cartId, String cartToken, String couponCode) {
        MutableLiveData<GenericResponse> data = new MutableLiveData<>();
        // CartApiCall.removeCoupon takes cartToken before cartId, while this method takes cartId
        // first.
        CartApiCall.removeCoupon(translateInfo, cartToken, cartId, couponCode, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful())
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }


    /**
     * Saves a new card for the user. With a Void response, the success passes null explicitly
     * instead of the body.
     */
    LiveData<GenericResponse<Void>> addCard(TranslateInfo translateInfo, CreditCard.CreditCardRequest cc, UserKey userData) {
        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        CartApiCall.addCreditCard(translateInfo, cc, userData.getSessionId(), userData.getUserToken(), new Callback<Void>() {
            @Override
            public void onResponse(final Call<Void> call, final Response<Void> response) {
                if (response.isSuccessful())
                    responseData.setValue(GenericResponse.success(null, response.message()));
                else
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));

                // After the outcome is set, the value goes back to loading, both here and on
                // failure. An active observer therefore receives the result and then loading, and
                // one attached later sees only loading.
                responseData.setValue(GenericResponse.loading());
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
                responseData.setValue(GenericResponse.loading());
            }
        });

        return responseData;
    }

    /**
     * Records the chosen payment type for the cart, sending tipoPagamento and codicePagamento with
     * it. The response has no body, so a success carries null.
     */
    LiveData<GenericResponse> setPaymentType(TranslateInfo translateInfo, UserKey userData, String cartToken, String cartId, int tipoPagamento, String codicePagamento) {
        MutableLiveData<GenericResponse> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        // The whole UserKey is passed here rather than separate token and session strings.
        CartApiCall.setPaymentType(translateInfo, userData, cartToken, cartId, tipoPagamento, codicePagamento, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful())
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }

    /**
     * Starts the payment for a cart that needs no payment instrument; no user key or card is sent.
     * The result is the ProcessPaymentResponse returned by the server.
     */
    LiveData<GenericResponse<ProcessPaymentResponse>> processNoPayPayment(TranslateInfo translateInfo, String cartToken, String cartId) {
        MutableLiveData<GenericResponse<ProcessPaymentResponse>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        // cartId goes before cartToken in this call, the reverse of this method's own parameter
        // order.
        CartApiCall.processNoPayPayment(translateInfo, cartId, cartToken, new Callback<ProcessPaymentResponse>() {
            @Override
            public void onResponse(Call<ProcessPaymentResponse> call, Response<ProcessPaymentResponse> response) {
                if (response.isSuccessful())
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<ProcessPaymentResponse> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }

    /**
     * Starts a payment with a saved card id. The server's ProcessPaymentResponse is handed to the
     * caller inside the success wrapper.
     */
    LiveData<GenericResponse<ProcessPaymentResponse>> processCreditCardPayment(TranslateInfo translateInfo, String cartToken, String cartId, String creditCardId, UserKey userData) {
        MutableLiveData<GenericResponse<ProcessPaymentResponse>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        // Argument order for this call is card id, cart id, user key, then cart token.
        CartApiCall.processCreditCardPayment(translateInfo, creditCardId, cartId, userData, cartToken, new Callback<ProcessPaymentResponse>() {
            @Override
            public void onResponse(Call<ProcessPaymentResponse> call, Response<ProcessPaymentResponse> response) {
                if (response.isSuccessful())
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<ProcessPaymentResponse> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }

    /**
     * Starts a Satispay payment with the given token. The LiveData is the raw GenericResponse type
     * even though the callback receives a ProcessPaymentResponse, so observers must cast the
     * payload.
     */
    LiveData<GenericResponse> processSatispayPayment(TranslateInfo translateInfo, String cartToken, String cartId, String satispayToken, UserKey userData) {
        MutableLiveData<GenericResponse> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.processSatispayPayment(translateInfo, satispayToken, cartId, userData, cartToken, new Callback<ProcessPaymentResponse>() {
            @Override
            public void onResponse(Call<ProcessPaymentResponse> call, Response<ProcessPaymentResponse> response) {
                if (response.isSuccessful())
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<ProcessPaymentResponse> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }

    /**
     * Starts a Scalapay payment; only the cart identifiers and the user key are sent.
     */
    LiveData<GenericResponse<ProcessPaymentResponse>> processScalapayPayment(TranslateInfo translateInfo, String cartToken, String cartId, UserKey userData) {
        MutableLiveData<GenericResponse<ProcessPaymentResponse>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        // cartId goes before cartToken, with the user key last.
        CartApiCall.processScalapayPayment(translateInfo, cartId, cartToken, userData, new Callback<ProcessPaymentResponse>() {
            @Override
            public void onResponse(Call<ProcessPaymentResponse> call, Response<ProcessPaymentResponse> response) {
                if (response.isSuccessful())
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<ProcessPaymentResponse> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }

    /**
     * Finalises a card payment using the card id and cart token; no cart id is sent.
     */
    LiveData<GenericResponse<ProcessPaymentResponse>> finalizeCreditCardPayment(TranslateInfo translateInfo, UserKey userData, String cartToken, String creditCardId) {
        MutableLiveData<GenericResponse<ProcessPaymentResponse>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.finalizeCreditCardPayment(translateInfo, creditCardId, cartToken, userData, new Callback<ProcessPaymentResponse>() {
            @Override
            public void onResponse(Call<ProcessPaymentResponse> call, Response<ProcessPaymentResponse> response) {
                if (response.isSuccessful())
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<ProcessPaymentResponse> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }

    /**
     * Starts a PayPal payment. The adyenToken is forwarded between cartToken and cartId, in the
     * order the CartApiCall method expects.
     */
    LiveData<GenericResponse<ProcessPaymentResponse>> processPayPalPayment(TranslateInfo translateInfo, String cartToken, UserKey userData, String cartId, String adyenToken) {
        MutableLiveData<GenericResponse<ProcessPaymentResponse>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.processPayPalPayment(translateInfo, cartToken, adyenToken, cartId, userData, new Callback<ProcessPaymentResponse>() {
            @Override
            public void onResponse(Call<ProcessPaymentResponse> call, Response<ProcessPaymentResponse> response) {
                if (response.isSuccessful())
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<ProcessPaymentResponse> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }

    /**
     * Takes the same arguments, in the same order, as processPayPalPayment, but calls
     * CartApiCall.finalizePayPalPayment.
     */
    LiveData<GenericResponse<ProcessPaymentResponse>> finalizePayPalPayment(TranslateInfo translateInfo, String cartToken, UserKey userData, String cartId, String adyenToken) {
        MutableLiveData<GenericResponse<ProcessPaymentResponse>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.finalizePayPalPayment(translateInfo, cartToken, adyenToken, cartId, userData, new Callback<ProcessPaymentResponse>() {
            @Override
            public void onResponse(Call<ProcessPaymentResponse> call, Response<ProcessPaymentResponse> response) {
                if (response.isSuccessful())
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<ProcessPaymentResponse> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }

    /**
     * Unlike processSatispayPayment, no Satispay token is sent, and the result is typed as
     * ProcessPaymentResponse.
     */
    LiveData<GenericResponse<ProcessPaymentResponse>> finalizeSatispayPayment(TranslateInfo translateInfo, UserKey userData, String cartToken, String cartId) {
        MutableLiveData<GenericResponse<ProcessPaymentResponse>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.finalizeSatispayPayment(translateInfo, cartId, cartToken, userData, new Callback<ProcessPaymentResponse>() {
            @Override
            public void onResponse(Call<ProcessPaymentResponse> call, Response<ProcessPaymentResponse> response) {
                if (response.isSuccessful())
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<ProcessPaymentResponse> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }

    /**
     * Fetches the server's FinalizeErrorDescriptionResponse for the cart; no user key is sent.
     */
    LiveData<GenericResponse<FinalizeErrorDescriptionResponse>> getFinalizeErrorDescription(TranslateInfo translateInfo, String cartToken, String cartId) {
        MutableLiveData<GenericResponse<FinalizeErrorDescriptionResponse>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.getFinalizeErrorDescription(translateInfo, cartId, cartToken, new Callback<FinalizeErrorDescriptionResponse>() {
            @Override
            public void onResponse(Call<FinalizeErrorDescriptionResponse> call,Response<FinalizeErrorDescriptionResponse> response) {
                if (response.isSuccessful())
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<FinalizeErrorDescriptionResponse> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }

    /**
     * Lists the payment methods offered for this cart and user. Token and session id are taken out
     * of userKey and passed token first.
     */
    LiveData<GenericResponse<List<PaymentMethod>>> getPaymentMethods(TranslateInfo translateInfo, UserKey userKey, String cartToken, String cartId){
        MutableLiveData<GenericResponse<List<PaymentMethod>>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.getPaymentMethod(translateInfo, userKey.getUserToken(), userKey.getSessionId(), cartToken, cartId, new Callback<List<PaymentMethod>>() {
            @Override
            public void onResponse(Call<List<PaymentMethod>> call, Response<List<PaymentMethod>> response) {
                // A 2xx with an empty body still counts as success, with a null list as payload.
                if(response.isSuccessful()){
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                }else{
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<List<PaymentMethod>> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }

}
