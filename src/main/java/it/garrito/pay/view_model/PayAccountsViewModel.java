/*
 * Exposes pay account operations to the UI as request/response pairs. Each public action method
 * writes its argument into a MutableLiveData request. A switchMap built in the constructor turns
 * that value into a repository call, and the call's LiveData becomes the matching response. The
 * request values are the only state the view model holds. Every pay call reads the auth data from
 * PayShared when the request fires, while the e-commerce user details come from UserRepository
 * using the shared translate info and user data instead.
 */
package it.garrito.pay.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.garrito.pay.helper.PayShared;
import it.garrito.pay.repositories.PayAccountsRepository;
import it.garrito.pay.server.model.PayAccountId;
import it.garrito.pay.server.model.PayAccountResult;
import it.garrito.pay.server.model.PayContactAccount;
import it.garrito.pay.server.model.PaySendOtpRequest;
import it.garrito.pay.server.model.PayVerifyOtpRequest;
import it.garrito.repositories.UserRepository;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.server.UserDetails;
import it.dalsarix.model.utils.Shared;

import java.util.List;

public class PayAccountsViewModel extends AndroidViewModel {

    private static final String TAG = "OrdersViewModel";




    /**
     * Void-typed requests carry no payload. Setting null on them is only a trigger, since LiveData
     * dispatches each setValue even when the value is unchanged.
     */
    private final MutableLiveData<Void> favoritesListRequest = new MutableLiveData<>();
    private final MutableLiveData<String> contactsListRequest = new MutableLiveData<>();
    private final MutableLiveData<Long> singleAccountRequest = new MutableLiveData<>();

    /**
     * Only ever set to null by getAccount, so the Long type carries nothing into the account
     * lookup.
     */
    private final MutableLiveData<Long> getAccountRequest = new MutableLiveData<Long>();

    private final MutableLiveData<PayAccountId> blockAccountRequest = new MutableLiveData();
    private final MutableLiveData<PayAccountId> unblockAccountRequest = new MutableLiveData();
    private final MutableLiveData<Long> logoutRequest = new MutableLiveData();
    private final MutableLiveData<PaySendOtpRequest> sendOtpRequest = new MutableLiveData();
    private final MutableLiveData<PayVerifyOtpRequest> verifyOtpRequest = new MutableLiveData();

    private final MutableLiveData<Void> eCommerceUserDetailsRequest = new MutableLiveData<>();

    private final LiveData<GenericResponse<List<PayContactAccount>>> favoritesListResponse;
    private final LiveData<GenericResponse<List<PayContactAccount>>> contactsListResponse;
    private final LiveData<GenericResponse<PayContactAccount>> singleAccountResponse;

    private final LiveData<GenericResponse<PayAccountResult>> getAccountResponse;

    private final LiveData<GenericResponse<Void>> blockAccountResponse;
    private final LiveData<GenericResponse<Void>> unblockAccountResponse;
    private final LiveData<GenericResponse<Void>> logoutResponse;
    private final LiveData<GenericResponse<Void>> sendOtpResponse;
    private final LiveData<GenericResponse<Void>> verifyOtpResponse;


    private final LiveData<GenericResponse<UserDetails>> eCommerceUserDetailsObservable;


    /**
     * Each switchMap runs its lambda only while its response has an active observer. A request set
     * before anyone observes is held, and only the latest one is sent once an observer attaches.
     */
    public PayAccountsViewModel(@NonNull Application application) {
        super(application);

        // Favorites are fetched from offset 0 with a limit of 20, so repeated refreshes return the
        // same first page rather than paging onwards.
        favoritesListResponse = Transformations.switchMap(favoritesListRequest,
                ignore -> PayAccountsRepository.getInstance().getfavoritesList(PayShared.getAuthData(application), 0, 20)
        );

        // The search name is passed as given, so an empty or null name reaches findContacts
        // unchanged. A new name replaces the previous search's LiveData, so an earlier, slower
        // result no longer reaches observers.
        contactsListResponse = Transformations.switchMap(contactsListRequest,
                name -> PayAccountsRepository.getInstance().findContacts(PayShared.getAuthData(application), 0, 20, name)
        );

        singleAccountResponse = Transformations.switchMap(singleAccountRequest,
                id -> PayAccountsRepository.getInstance().getSingleAccount(PayShared.getAuthData(application), id)
        );

        getAccountResponse = Transformations.switchMap(getAccountRequest,
                ignore -> PayAccountsRepository.getInstance().getAccount(PayShared.getAuthData(application))
        );

        // Block and unblock take the same PayAccountId type but feed separate responses, so an
        // observer of one never sees the outcome of the other.
        blockAccountResponse = Transformations.switchMap(blockAccountRequest,
                data -> PayAccountsRepository.getInstance().block(PayShared.getAuthData(application), data)
        );

        unblockAccountResponse = Transformations.switchMap(unblockAccountRequest,
                data -> PayAccountsRepository.getInstance().unblock(PayShared.getAuthData(application), data)
        );

        logoutResponse = Transformations.switchMap(logoutRequest,
                ignore -> PayAccountsRepository.getInstance().logout(PayShared.getAuthData(application))
        );

        sendOtpResponse = Transformations.switchMap(sendOtpRequest,
                data -> PayAccountsRepository.getInstance().sendOtp(PayShared.getAuthData(application), data)
        );

        verifyOtpResponse = Transformations.switchMap(verifyOtpRequest,
                data -> PayAccountsRepository.getInstance().verifyOtp(PayShared.getAuthData(application), data)
        );

        // Unlike the pay calls, this lookup uses Shared.getUserData and Shared.getTranslateInfo,
        // both read when the request fires.
        eCommerceUserDetailsObservable = Transformations.switchMap(eCommerceUserDetailsRequest, ignore ->
                UserRepository.getInstance().getUserDetails(Shared.getTranslateInfo(application), Shared.getUserData(application))
        );
    }

    public LiveData<GenericResponse<List<PayContactAccount>>> getFavoritesListResponse() {
        return favoritesListResponse;
    }

    public LiveData<GenericResponse<List<PayContactAccount>>> getContactsListResponse() {
        return contactsListResponse;
    }

    public LiveData<GenericResponse<PayContactAccount>> getSingleAccountResponse() {
        return singleAccountResponse;
    }

    public LiveData<GenericResponse<PayAccountResult>> getGetAccountResponse() {
        return getAccountResponse;
    }

    public LiveData<GenericResponse<Void>> getBlockAccountResponse() {
        return blockAccountResponse;
    }

    public LiveData<GenericResponse<Void>> getUnblockAccountResponse() {
        return unblockAccountResponse;
    }

    public LiveData<GenericResponse<Void>> getLogoutResponse() {
        return logoutResponse;
    }

    public LiveData<GenericResponse<UserDetails>> geteCommerceUserDetailsObservable() {
        return eCommerceUserDetailsObservable;
    }

    public LiveData<GenericResponse<Void>> getSendOtpResponse() {
        return sendOtpResponse;
    }

    public LiveData<GenericResponse<Void>> getVerifyOtpResponse() {
        return verifyOtpResponse;
    }


    /**
     * Triggers a new favorites load. As with every action here, setValue must be called on the
     * main thread.
     */
    public void refreshFavorites() {
        favoritesListRequest.setValue(null);
    }

    public void findContacts(String name) {
        contactsListRequest.setValue(name);
    }

    /**
     * Each call starts a new lookup, even if the id repeats.
     */
    public void getSingleAccount(Long id) {
        singleAccountRequest.setValue(id);
    }

    public void getAccount() {
        getAccountRequest.setValue(null);
    }

    public void blockAccount(PayAccountId data) {
        blockAccountRequest.setValue(data);
    }

    public void unblockAccount(PayAccountId data) {
        unblockAccountRequest.setValue(data);
    }

    public void sendOtp(PaySendOtpRequest data) {
        sendOtpRequest.setValue(data);
    }

    public void verifyOtp(PayVerifyOtpRequest data) {
        verifyOtpRequest.setValue(data);
    }

    public void logout() {
        logoutRequest.setValue(null);
    }

    /**
     * The result arrives on geteCommerceUserDetailsObservable, not on any of the pay account
     * responses.
     */
    public void getEcommerceAccount() {
        eCommerceUserDetailsRequest.setValue(null);
    }
}
