/*
 * Covers two onboarding steps that use different plumbing. getCard posts an onboarding request
 * through PayApiCall and leaves the LiveData to PayBaseCallback. getTerms calls
 * PayDalsarixAppApiCall with a raw Retrofit callback and sets every state itself, from loading to
 * success or error. The two methods share no state.
 */
package it.garrito.pay.repositories;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.garrito.pay.result.PayResultCode;
import it.garrito.pay.server.PayBaseCallback;
import it.garrito.pay.server.api.PayApiCall;
import it.garrito.pay.server.api.PayDalsarixAppApiCall;
import it.garrito.pay.server.model.PayOnboardingRequest;
import it.garrito.pay.server.model.PayDalsarixTerms;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayOnboardingRepository {

    private static volatile PayOnboardingRepository INSTANCE;

    /**
     * The first call creates the instance under the class lock, and later calls reuse it.
     */
    public static synchronized PayOnboardingRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (PayOnboardingRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayOnboardingRepository();
                }
            }
        }

        return INSTANCE;
    }

    private PayOnboardingRepository() {
    }

    /**
     * The result is typed Void, so observers learn only the outcome of the onboarding request as
     * PayBaseCallback reports it. This method sets no loading value of its own.
     */
    public LiveData<GenericResponse<Void>> getCard(@NonNull String token, @NonNull PayOnboardingRequest onboardingRequestModel) {
        final MutableLiveData<GenericResponse<Void>> onboardingCardDataRequest = new MutableLiveData<>();

        PayApiCall.onboardingCardRequest(token, onboardingRequestModel, new PayBaseCallback(onboardingCardDataRequest));

        return onboardingCardDataRequest;

    }

    public LiveData<GenericResponse<PayDalsarixTerms>> getTerms(){
        final MutableLiveData<GenericResponse<PayDalsarixTerms>> responseData = new MutableLiveData<>();
        // Loading is set before the call so observers see it first.
        responseData.setValue(GenericResponse.loading());

        PayDalsarixAppApiCall.getTerms(new Callback<PayDalsarixTerms>() {
            @Override
            public void onResponse(Call<PayDalsarixTerms> call, Response<PayDalsarixTerms> response) {

                // A successful response with a body yields the terms. Any other response maps to a
                // ServerError with the HTTP code and message. A transport failure maps to
                // UNDEFINED_ERROR with an empty message.
                if(response.isSuccessful() && response.body() != null){
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                }else{
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<PayDalsarixTerms> call, Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(PayResultCode.UNDEFINED_ERROR.getCode(),  "")));
            }
        });

        return responseData;
    }
}
