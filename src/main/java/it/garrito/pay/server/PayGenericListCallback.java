package it.garrito.pay.server;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import it.garrito.pay.server.model.PayListResult;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the result list of a pay call. A successful response without a list is an error with the
 * HTTP code, while an empty list is a success.
 */
public class PayGenericListCallback<T> implements Callback<PayListResult<T>> {

    private final MutableLiveData<GenericResponse<List<T>>> data;

    public PayGenericListCallback(MutableLiveData<GenericResponse<List<T>>> data) {
        this.data = data;
    }

    @Override
    public void onResponse(@NonNull Call<PayListResult<T>> call, @NonNull Response<PayListResult<T>> response) {
        if (response.isSuccessful() && response.body() != null && response.body().getResult() != null) {
            data.setValue(GenericResponse.success(response.body().getResult(), response.message()));
        } else if (response.isSuccessful()) {
            data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
        } else {
            data.setValue(GenericResponse.error(PayBaseCallback.error(response)));
        }
    }

    @Override
    public void onFailure(@NonNull Call<PayListResult<T>> call, @NonNull Throwable t) {
        data.setValue(GenericResponse.error(PayBaseCallback.failure()));
    }
}
