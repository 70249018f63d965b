/*
 * Fetches the pocket balance on demand: getBalance pushes a null trigger, and switchMap swaps in
 * the LiveData the pocket repository returns for the current user data, which observers of
 * getPocketBalanceResponse then receive.
 */
package it.garrito.pay.view_model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.garrito.pay.repositories.PayDalsarixPocketRepository;
import it.garrito.pay.server.model.PayPocketBalance;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.utils.Shared;

public class PayDalsarixPocketViewModel extends AndroidViewModel {

    private final MutableLiveData<Void> pocketBalanceRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<PayPocketBalance>> pocketBalanceResponse;

    public PayDalsarixPocketViewModel(Application application) {
        super(application);

        pocketBalanceResponse = Transformations.switchMap(pocketBalanceRequest, (unused) ->
                PayDalsarixPocketRepository.getInstance(
                ).getPocketBalance(Shared.getUserData(application.getApplicationContext())));
    }

    public LiveData<GenericResponse<PayPocketBalance>> getPocketBalanceResponse() { return pocketBalanceResponse; }

    /**
     * Each call triggers a new fetch even though the value is always null; setValue requires the
     * main thread.
     */
    public void getBalance()  {
        pocketBalanceRequest.setValue(null);
    }

}
