/*
 * Sends a name update through PayApiCall and returns LiveData for its outcome. Response handling
 * is left to PayBaseCallback, and the singleton keeps no state.
 */
package it.garrito.pay.repositories;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.garrito.pay.server.PayBaseCallback;
import it.garrito.pay.server.api.PayApiCall;
import it.garrito.pay.server.model.PayUpdateNameRequest;
import it.dalsarix.model.GenericResponse;

public class PayProfileRepository{

    private static volatile PayProfileRepository INSTANCE;

    public static synchronized PayProfileRepository getInstance() {
        if(INSTANCE == null) {
            synchronized (PayProfileRepository.class) {
                if(INSTANCE == null) {
                    INSTANCE = new PayProfileRepository();
                }
            }
        }

        return INSTANCE;
    }

    private PayProfileRepository() {}

    /**
     * Each call returns a new LiveData typed Void, so observers learn only success or error. This
     * method sets no loading value itself; anything observers see comes from PayBaseCallback.
     */
    public LiveData<GenericResponse<Void>> updateName(@NonNull String token, @NonNull PayUpdateNameRequest payUpdateNameRequestModel){
        final MutableLiveData<GenericResponse<Void>> updateNameDataRequest = new MutableLiveData<>();

        PayApiCall.updateName(token, payUpdateNameRequestModel, new PayBaseCallback(updateNameDataRequest));

        return updateNameDataRequest;

    }


}
