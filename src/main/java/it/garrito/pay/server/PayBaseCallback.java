package it.garrito.pay.server;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import it.garrito.pay.result.PayResultCode;
import it.garrito.pay.server.api.PayApiCall;
import it.garrito.pay.server.model.PayBaseResult;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the outcome of a pay call that returns no data: success with null data, or an error whose
 * code is the resultCode of the error body.
 */
public class PayBaseCallback implements Callback<PayBaseResult> {

    private final MutableLiveData<GenericResponse<Void>> data;

    public PayBaseCallback(MutableLiveData<GenericResponse<Void>> data) {
        this.data = data;
    }

    @Override
    public void onResponse(@NonNull Call<PayBaseResult> call, @NonNull Response<PayBaseResult> response) {
        if (response.isSuccessful()) {
            data.setValue(GenericResponse.success(null, response.message()));
        } else {
            data.setValue(GenericResponse.error(error(response)));
        }
    }

    @Override
    public void onFailure(@NonNull Call<PayBaseResult> call, @NonNull Throwable t) {
        data.setValue(GenericResponse.error(failure()));
    }

    /**
     * Error of an HTTP error response, with the resultCode parsed from its body.
     */
    static ServerError error(Response<?> response) {
        return new ServerError((int) PayApiCall.errorBodyParse(response.errorBody()), response.message());
    }

    /**
     * Error of a call that got no response, as the card and pocket repositories report it.
     */
    static ServerError failure() {
        return new ServerError(PayResultCode.UNDEFINED_ERROR.getCode(), "");
    }
}
