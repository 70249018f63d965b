/*
 * Exposes card listing, adding and removing as LiveData streams. A caller observes one of the
 * three response getters, then fires the matching trigger method. switchMap passes each new
 * trigger value to the card repository and forwards whatever LiveData the repository returns. The
 * list request reads the user data from the application context when it fires, not when the view
 * model is built.
 */
package it.garrito.pay.view_model;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.garrito.pay.repositories.PayDalsarixCardsRepository;
import it.garrito.pay.server.model.PayDalsarixCard;
import it.garrito.pay.server.model.PayDalsarixCardRequest;
import it.garrito.pay.server.model.PayDalsarixRemoveCardRequest;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.utils.Shared;

import java.util.List;

public class PayDalsarixCardsViewModel extends AndroidViewModel {

    /**
     * Carries no data: its value is always null, and only each setValue counts as a new request.
     */
    private final MutableLiveData<Void> cardListRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<List<PayDalsarixCard>>> cardListResponse;

    private final MutableLiveData<PayDalsarixCardRequest> addCardRequest;
    private final LiveData<GenericResponse<Void>> addCardResponse;

    private final MutableLiveData<PayDalsarixRemoveCardRequest> removeCardRequest;
    private final LiveData<GenericResponse<Void>> removeCardResponse;

    public PayDalsarixCardsViewModel(Application application) {
        super(application);

        // switchMap drops the repository LiveData of an earlier request when a new one arrives, so
        // only the latest call's results reach observers; the lambda runs only while the response
        // has an active observer.
        cardListResponse = Transformations.switchMap(cardListRequest, (unused) ->
                PayDalsarixCardsRepository.getInstance(
                ).getCardsList(Shared.getUserData(application.getApplicationContext())));
        addCardRequest = new MutableLiveData<>();
        addCardResponse = Transformations.switchMap(addCardRequest, (request) ->
                PayDalsarixCardsRepository.getInstance(
                ).addCard(request));
        removeCardRequest = new MutableLiveData<>();
        removeCardResponse = Transformations.switchMap(removeCardRequest, (request) ->
                PayDalsarixCardsRepository.getInstance(
                ).removeCard(request));

    }

    public LiveData<GenericResponse<List<PayDalsarixCard>>> getCardListResponse() { return cardListResponse; }

    public LiveData<GenericResponse<Void>> getAddCardResponse() { return addCardResponse; }

    public LiveData<GenericResponse<Void>> getRemoveCardResponse() { return removeCardResponse; }

    /**
     * setValue notifies even when the value is null again, so every call starts a new fetch; it
     * must be called on the main thread.
     */
    public void getCardsList(){ cardListRequest.setValue(null); }

    public void addCard(PayDalsarixCardRequest request){ addCardRequest.setValue(request); }

    public void removeCard(PayDalsarixRemoveCardRequest request){ removeCardRequest.setValue(request); }
}
