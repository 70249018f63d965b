/*
 * Requests a page of notifications through PayApiCall and hands back LiveData for the list. The
 * singleton keeps no state, and all response handling is left to PayGenericListCallback.
 */
package it.garrito.pay.repositories;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.garrito.pay.server.PayGenericListCallback;
import it.garrito.pay.server.api.PayApiCall;
import it.garrito.pay.server.model.PayNotification;
import it.dalsarix.model.GenericResponse;

import java.util.List;

public class PayNotificationsRepository {

    private static volatile PayNotificationsRepository INSTANCE;

    public static synchronized PayNotificationsRepository getInstance() {
        if(INSTANCE == null) {
            synchronized (PayNotificationsRepository.class) {
                if(INSTANCE == null) {
                    INSTANCE = new PayNotificationsRepository();
                }
            }
        }

        return INSTANCE;
    }

    private PayNotificationsRepository() {}

    /**
     * offset and limit are passed through unchanged, nulls included. No loading value is set here,
     * so what observers see first depends on PayGenericListCallback.
     */
    public LiveData<GenericResponse<List<PayNotification>>> getNotificationsList(@NonNull String token, Integer offset, Integer limit){
        final MutableLiveData<GenericResponse<List<PayNotification>>> notificationsListDataRequest = new MutableLiveData<>();

        PayApiCall.getNotifications(token, offset, limit, new PayGenericListCallback<>(notificationsListDataRequest));

        return notificationsListDataRequest;
    }

}
