/*
 * Performs a top-up. topup sets a PayTopupRequest, and a switchMap forwards it with the current
 * pay auth data to PayTopupRepository.topup, whose LiveData getTopupResponse exposes.
 */
package it.garrito.pay.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.garrito.pay.helper.PayShared;
import it.garrito.pay.repositories.PayTopupRepository;
import it.garrito.pay.server.model.PayTopupRequest;
import it.garrito.pay.server.model.PayTopupResponse;
import it.dalsarix.model.GenericResponse;

public class PayTopupViewModel  extends AndroidViewModel {

    private final MutableLiveData<PayTopupRequest> topupRequest = new MutableLiveData<>();

    private final LiveData<GenericResponse<PayTopupResponse>> topupResponse;


    public PayTopupViewModel(@NonNull Application application) {
        super(application);

        topupResponse = Transformations.switchMap(topupRequest,
                data -> PayTopupRepository.getInstance().topup(PayShared.getAuthData(application), data)
        );
    }

    public LiveData<GenericResponse<PayTopupResponse>> getTopupResponse() {
        return topupResponse;
    }

    /**
     * Each call starts a new request even with the same object, and the response then follows only
     * that latest call.
     */
    public void topup(PayTopupRequest data) {
        topupRequest.setValue(data);
    }
}
