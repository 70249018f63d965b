/*
 * Drives onboarding through two request/response pairs. getCard sends a PayOnboardingRequest with
 * the current pay auth data, and getTerms loads the terms without any auth data. Each action sets
 * a request LiveData, and the switchMap set up in the constructor maps it to a
 * PayOnboardingRepository call whose LiveData the matching getter returns.
 */
package it.garrito.pay.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.garrito.pay.helper.PayShared;
import it.garrito.pay.repositories.PayOnboardingRepository;
import it.garrito.pay.server.model.PayOnboardingRequest;
import it.garrito.pay.server.model.PayDalsarixTerms;
import it.dalsarix.model.GenericResponse;

public class PayOnboardingViewModel extends AndroidViewModel {


    private final MutableLiveData<PayOnboardingRequest> getCardRequest = new MutableLiveData();
    private final MutableLiveData<Void> termsRequest;

    private final LiveData<GenericResponse<PayDalsarixTerms>> termsResponse;
    private final LiveData<GenericResponse<Void>> getCardResponse;


    public PayOnboardingViewModel(@NonNull Application application) {
        super(application);

        getCardResponse = Transformations.switchMap(getCardRequest,
                data -> PayOnboardingRepository.getInstance().getCard(PayShared.getAuthData(application), data)
        );

        termsRequest = new MutableLiveData();
        // The request value is ignored; only the fact that termsRequest was set starts a new
        // getTerms call.
        termsResponse = Transformations.switchMap(termsRequest,
                data -> PayOnboardingRepository.getInstance().getTerms()
        );
    }

    public LiveData<GenericResponse<PayDalsarixTerms>> getTermsResponse() {
        return termsResponse;
    }

    public LiveData<GenericResponse<Void>> getGetCardResponse() {
        return getCardResponse;
    }

    /**
     * Call on the main thread, since it uses setValue.
     */
    public void getCard(PayOnboardingRequest data) {
        getCardRequest.setValue(data);
    }

    public void getTerms() {
        termsRequest.setValue(null);
    }
}
