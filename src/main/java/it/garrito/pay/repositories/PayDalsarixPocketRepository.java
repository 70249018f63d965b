/*
 * Fetches the pocket balance for a user's session and exposes it as LiveData that moves from
 * loading to success or error. A successful response with a body gives success carrying that
 * PayPocketBalance. Any other HTTP response gives a ServerError with its code and message. A
 * transport failure gives PayResultCode.UNDEFINED_ERROR with an empty message.
 */
package it.garrito.pay.repositories;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.garrito.pay.result.PayResultCode;
import it.garrito.pay.server.api.PayDalsarixApiCall;
import it.garrito.pay.server.model.PayPocketBalance;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;
import it.dalsarix.model.server.UserKey;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayDalsarixPocketRepository {

    private static volatile PayDalsarixPocketRepository INSTANCE;

    /**
     * Creates the single instance on the first call under the class lock and returns it on every
     * later call.
     */
    public static synchronized PayDalsarixPocketRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (PayDalsarixPocketRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayDalsarixPocketRepository();
                }
            }
        }

        return INSTANCE;
    }

    private PayDalsarixPocketRepository() {
    }

    public LiveData<GenericResponse<PayPocketBalance>> getPocketBalance(@NonNull UserKey userKey) {
        final MutableLiveData<GenericResponse<PayPocketBalance>> responseData = new MutableLiveData<>();

        // Set before the request starts, so the returned LiveData holds loading from the outset
        // and observers see it ahead of the result.
        responseData.setValue(GenericResponse.loading());
        PayDalsarixApiCall.getPocketbalance(userKey.getSessionId(), userKey.getUserToken(), new Callback<PayPocketBalance>() {
            @Override
            public void onResponse(Call<PayPocketBalance> call, Response<PayPocketBalance> response) {

                if (response.isSuccessful() && response.body() != null) {
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));

                }
            }

            @Override
            public void onFailure(Call<PayPocketBalance> call, Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(PayResultCode.UNDEFINED_ERROR.getCode(), "")));
            }

        });


        return responseData;
    }
}
