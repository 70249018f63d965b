/*
 * Submits a top-up request through PayApiCall and returns LiveData that will carry the
 * PayTopupResponse, filled in by PayGenericCallback.
 */
package it.garrito.pay.repositories;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.garrito.pay.server.PayGenericCallback;
import it.garrito.pay.server.api.PayApiCall;
import it.garrito.pay.server.model.PayTopupRequest;
import it.garrito.pay.server.model.PayTopupResponse;
import it.dalsarix.model.GenericResponse;

public class PayTopupRepository {

    private static volatile PayTopupRepository INSTANCE;

    public static synchronized PayTopupRepository getInstance() {
        if(INSTANCE == null) {
            synchronized (PayTopupRepository.class) {
                if(INSTANCE == null) {
                    INSTANCE = new PayTopupRepository();
                }
            }
        }

        return INSTANCE;
    }

    private PayTopupRepository() {}

    /**
     * The token and request go out as given. This method sets no value itself, so any loading
     * state has to come from PayGenericCallback.
     */
    public LiveData<GenericResponse<PayTopupResponse>> topup(@NonNull String token, @NonNull PayTopupRequest payTopupRequestModel){
        final MutableLiveData<GenericResponse<PayTopupResponse>> topupDataRequest = new MutableLiveData<>();

        PayApiCall.topup(token, payTopupRequestModel, new PayGenericCallback<>(topupDataRequest));

        return topupDataRequest;

    }


}
