/*
 * Turns the reply to a pay call that returns one object into a GenericResponse set on the caller's
 * LiveData. Its errors are built by PayBaseCallback, so the codes match the other pay callbacks.
 */
package it.garrito.pay.server;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import it.garrito.pay.server.model.PayResult;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the result object of a pay call. A successful response without a result is an error with
 * the HTTP code, as in the other repositories.
 */
public class PayGenericCallback<T> implements Callback<PayResult<T>> {

    private final MutableLiveData<GenericResponse<T>> data;

    public PayGenericCallback(MutableLiveData<GenericResponse<T>> data) {
        this.data = data;
    }

    @Override
    public void onResponse(@NonNull Call<PayResult<T>> call, @NonNull Response<PayResult<T>> response) {
        // Success needs a 2xx status, a body and a non-null result; a body without the result key
        // falls through to the next branch.
        if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
            data.setValue(GenericResponse.success(response.body().getResult(), response.message()));
        } else if (response.isSuccessful()) {
            // Example: a 200 reply with body {} posts an error whose code is 200.
            data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
        } else {
            data.setValue(GenericResponse.error(PayBaseCallback.error(response)));
        }
    }

    @Override
    public void onFailure(@NonNull Call<PayResult<T>> call, @NonNull Throwable t) {
        // The throwable is dropped, and only the shared undefined-error code is posted.
        data.setValue(GenericResponse.error(PayBaseCallback.failure()));
    }
}
