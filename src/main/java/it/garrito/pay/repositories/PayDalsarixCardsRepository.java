/*
 * Wraps the card endpoints of PayDalsarixApiCall (list, add, remove) in LiveData that a caller
 * observes for the outcome. Every method builds a new MutableLiveData and sets it before starting
 * the asynchronous request. The Retrofit callback then sets the final value. A 2xx response with a
 * body becomes success. Any other HTTP response becomes a ServerError holding that response's code
 * and message. A transport failure becomes a ServerError with PayResultCode.UNDEFINED_ERROR and an
 * empty message. The singleton keeps no state between calls.
 */
package it.garrito.pay.repositories;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.garrito.pay.result.PayResultCode;
import it.garrito.pay.server.api.PayDalsarixApiCall;
import it.garrito.pay.server.model.PayDalsarixBaseResult;
import it.garrito.pay.server.model.PayDalsarixCard;
import it.garrito.pay.server.model.PayDalsarixCardRequest;
import it.garrito.pay.server.model.PayDalsarixCardsResult;
import it.garrito.pay.server.model.PayDalsarixRemoveCardRequest;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;
import it.dalsarix.model.server.UserKey;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Card operations call PayDalsarixApiCall with raw Retrofit callbacks rather than the Pay callback
 * wrappers. Each method posts loading first, then a success or an error.
 */
public class PayDalsarixCardsRepository {

    /**
     * This is the lazily created shared instance. It is volatile so that a thread reading it
     * outside the lock sees a fully built object.
     */
    private static volatile PayDalsarixCardsRepository INSTANCE;

    /**
     * The first call builds the instance under the class lock, and every later call returns that
     * same object.
     */
    public static synchronized PayDalsarixCardsRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (PayDalsarixCardsRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayDalsarixCardsRepository();
                }
            }
        }

        return INSTANCE;
    }

    private PayDalsarixCardsRepository() {
    }

    /**
     * Sends the session id and user token taken from userKey. A new LiveData is returned per call,
     * so two calls never share a result.
     */
    public LiveData<GenericResponse<List<PayDalsarixCard>>> getCardsList(@NonNull UserKey userKey) {
        final MutableLiveData<GenericResponse<List<PayDalsarixCard>>> responseData = new MutableLiveData<>();
        // This value is set synchronously before the request starts. The returned LiveData
        // therefore already holds loading when the caller begins observing, unless the result has
        // come back by then.
        responseData.setValue(GenericResponse.loading());

            PayDalsarixApiCall.getCardsList(userKey.getSessionId(), userKey.getUserToken(), new Callback<PayDalsarixCardsResult>() {
                @Override
                public void onResponse(Call<PayDalsarixCardsResult> call, Response<PayDalsarixCardsResult> response) {

                    // A missing card list counts as failure even when HTTP succeeded. For example,
                    // a 200 response whose body has no cards becomes ServerError(200, message), so
                    // observers can get an error that carries a success code.
                    if (response.isSuccessful() && response.body() != null && response.body().getCards() != null) {
                        responseData.setValue(GenericResponse.success(response.body().getCards(), response.message()));
                    }else{
                        responseData.setValue(GenericResponse.error(new ServerError(response.code(),  response.message())));
                    }

                }

                @Override
                public void onFailure(Call<PayDalsarixCardsResult> call, Throwable t) {
                    // Every transport failure yields the same code and an empty message. The
                    // Throwable is not passed on, so observers cannot tell one cause from another.
                    responseData.setValue(GenericResponse.error(new ServerError(PayResultCode.UNDEFINED_ERROR.getCode(), "")));
                }
            });

        return responseData;
    }

    /**
     * Sends the request as given. The result carries no data, only whether the call succeeded.
     */
    public LiveData<GenericResponse<Void>> addCard(@NonNull PayDalsarixCardRequest payDalsarixCardRequest){
        final MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        PayDalsarixApiCall.addCard(payDalsarixCardRequest, new Callback<PayDalsarixBaseResult>() {
            @Override
            public void onResponse(Call<PayDalsarixBaseResult> call, Response<PayDalsarixBaseResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Only a non-null body is required, and the fields of PayDalsarixBaseResult
                    // are not examined. Success carries null data because the type is Void.
                    responseData.setValue(GenericResponse.success(null, response.message()));
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<PayDalsarixBaseResult> call, Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(PayResultCode.UNDEFINED_ERROR.getCode(), "")));
            }
        });

        return responseData;
    }

    /**
     * Follows the same steps as addCard against the remove endpoint, with the same success test
     * and the same error mapping.
     */
    public LiveData<GenericResponse<Void>> removeCard(@NonNull PayDalsarixRemoveCardRequest payDalsarixRemoveCardRequest){
        final MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        PayDalsarixApiCall.removeCard(payDalsarixRemoveCardRequest, new Callback<PayDalsarixBaseResult>() {
            @Override
            public void onResponse(Call<PayDalsarixBaseResult> call, Response<PayDalsarixBaseResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                    responseData.setValue(GenericResponse.success(null, response.message()));
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<PayDalsarixBaseResult> call, Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(PayResultCode.UNDEFINED_ERROR.getCode(), "")));
            }
        });

        return responseData;
    }
}
