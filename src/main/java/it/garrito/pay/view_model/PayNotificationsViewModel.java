/*
 * Loads the pay notifications list. refreshNotifications sets a payload-less request, and a
 * switchMap turns it into a PayNotificationsRepository call whose LiveData
 * getNotificationsListResponse exposes.
 */
package it.garrito.pay.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.garrito.pay.helper.PayShared;
import it.garrito.pay.repositories.PayNotificationsRepository;
import it.garrito.pay.server.model.PayNotification;
import it.dalsarix.model.GenericResponse;

import java.util.List;

public class PayNotificationsViewModel extends AndroidViewModel  {

    private static final String TAG = "OrdersViewModel";

    private final MutableLiveData<Void> notificationsListRequest = new MutableLiveData<>();

    private final LiveData<GenericResponse<List<PayNotification>>> notificationsListResponse;


    public PayNotificationsViewModel(@NonNull Application application){
        super(application);

        // Offset 0 and limit 20 are fixed, so each refresh fetches the same first page, using the
        // auth data current at that moment.
        notificationsListResponse = Transformations.switchMap(notificationsListRequest,
                data -> PayNotificationsRepository.getInstance().getNotificationsList(PayShared.getAuthData(application),0,20)
        );
    }

    public LiveData<GenericResponse<List<PayNotification>>> getNotificationsListResponse() {
        return notificationsListResponse;
    }

    /**
     * Setting null still dispatches, so every call starts a new load.
     */
    public void refreshNotifications() {
        notificationsListRequest.setValue(null);
    }
}
