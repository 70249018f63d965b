/*
 * Sends a name update for the pay profile. updateName sets the request, and a switchMap calls
 * PayProfileRepository.updateName with the auth data read at that moment, exposing its LiveData
 * through getUpdateNameResponse.
 */
package it.garrito.pay.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.garrito.pay.helper.PayShared;
import it.garrito.pay.repositories.PayProfileRepository;
import it.garrito.pay.server.model.PayUpdateNameRequest;
import it.dalsarix.model.GenericResponse;

public class PayProfileViewModel extends AndroidViewModel {

    private static final String TAG = "OrdersViewModel";

    private final MutableLiveData<PayUpdateNameRequest> updateNameRequest = new MutableLiveData<>();

    private final LiveData<GenericResponse<Void>> updateNameResponse;


    public PayProfileViewModel(@NonNull Application application) {
        super(application);

        // The call runs only while getUpdateNameResponse has an active observer, so the screen
        // must observe it for the request to be sent.
        updateNameResponse = Transformations.switchMap(updateNameRequest,
                data -> PayProfileRepository.getInstance().updateName(PayShared.getAuthData(application), data)
        );
    }

    public LiveData<GenericResponse<Void>> getUpdateNameResponse() {
        return updateNameResponse;
    }

    public void updateName(PayUpdateNameRequest data) {
        updateNameRequest.setValue(data);
    }
}
