/*
 * Lists, adds, edits, deletes and confirms the user's shipping addresses. Each operation pairs a
 * request LiveData with a response derived by switchMap, which calls AddressRepository with
 * translation info and the userKey read once at construction. Posting a request value runs the
 * call while the response is observed. The class also keeps screen state: the selected address,
 * the modify and checkout flags, and the cart id and token that confirmAddress sends.
 * setCartTokenAndId and setAddressSelected must be called before confirmAddress so the request
 * carries them.
 */
package it.garrito.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.garrito.app.cart_checkout.ShippingActivity;
import it.garrito.repositories.AddressRepository;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.server.Shipping;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.server.cart_checkout.CartIdAndToken;
import it.dalsarix.model.utils.Shared;

import java.util.List;

public class ShippingAddressViewModel extends AndroidViewModel {

    /**
     * Carries no data; each setValue(null) just triggers a fresh list fetch.
     */
    private final MutableLiveData<Void> addressListRequest;
    private final LiveData<GenericResponse<List<Shipping.ShippingAddressOrdered>>> addressListResponse;

    private final MutableLiveData<Shipping> confirmAddressRequest;
    private final LiveData<GenericResponse<Void>> confirmAddressResponse;
    private final MutableLiveData<Shipping> addAddressRequest;
    private final MutableLiveData<GenericResponse<Void>> addAddressResponse;
    private final MutableLiveData<Integer> deleteAddressRequest;
    private final MutableLiveData<GenericResponse<Void>> deleteAddressResponse;
    private final MutableLiveData<Shipping> modifyAddressRequest;
    private final MutableLiveData<GenericResponse<Void>> modifyAddressResponse;

    private String cartId;
    private String cartToken;
    private boolean isModifying;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private boolean changesNotCommitted = false;
    private ShippingActivity.ShippingAddressInteractionListener listener;
    /**
     * Read once from stored user data, so later changes to that data are not seen by this
     * instance.
     */
    private final UserKey userKey;
    private Shipping addressSelected;
    private boolean isCheckoutRequest;
    private boolean isHandleRequest;

    public ShippingAddressViewModel(@NonNull Application application) {
        super(application);
        userKey = Shared.getUserData(application);

        addressListRequest = new MutableLiveData<>();
        confirmAddressRequest = new MutableLiveData<>();
        addAddressRequest = new MutableLiveData<>();
        deleteAddressRequest = new MutableLiveData<>();
        modifyAddressRequest = new MutableLiveData<>();

        // The cast succeeds because switchMap returns a MediatorLiveData, a MutableLiveData
        // subclass; this lets resetResponses set these results directly.
        addAddressResponse = (MutableLiveData<GenericResponse<Void>>) Transformations.switchMap(
                addAddressRequest, input -> AddressRepository.getInstance().addAddress(
                        Shared.getTranslateInfo(application), input, userKey));

        modifyAddressResponse = (MutableLiveData<GenericResponse<Void>>) Transformations.switchMap(
                modifyAddressRequest, input -> AddressRepository.getInstance().editAddress(
                        Shared.getTranslateInfo(application), input, userKey));

        deleteAddressResponse = (MutableLiveData<GenericResponse<Void>>) Transformations.switchMap(
                deleteAddressRequest, input -> AddressRepository.getInstance().deleteAddress(
                        Shared.getTranslateInfo(application), input, userKey));


        // cartId and cartToken are read when the request fires, so setCartTokenAndId must run
        // first; the application is passed on to the repository.
        confirmAddressResponse = Transformations.switchMap(confirmAddressRequest, input ->
                AddressRepository.getInstance().confirmAddress(Shared.getTranslateInfo(application), input, cartId, cartToken, userKey, application));

        addressListResponse = Transformations.switchMap(
                addressListRequest, (requestCode) -> AddressRepository.getInstance().getShippingAddressList(
                        Shared.getTranslateInfo(application), userKey));
    }

    /**
     * Sets the last add, edit and delete results to null, so a later observer sees null instead of
     * the previous result; observers must treat null as no result. Confirm and list responses are
     * left untouched.
     */
    public void resetResponses() {
        addAddressResponse.setValue(null);
        modifyAddressResponse.setValue(null);
        deleteAddressResponse.setValue(null);
    }

    /**
     * With reset true, the selected address is also dropped before the list is reloaded.
     */
    public void refreshAddress(boolean reset) {
        if (reset)
            addressSelected = null;
        addressListRequest.setValue(null);
    }


    public void addAddress(Shipping newAddress) {
        addAddressRequest.setValue(newAddress);
    }

    public void editAddress(Shipping addressSelected) {
        modifyAddressRequest.setValue(addressSelected);
    }

    public void deleteAddress(int addressId) {
        deleteAddressRequest.setValue(addressId);
    }

    /**
     * Sends whatever addressSelected holds at this moment, which is null if nothing was selected
     * or if refreshAddress(true) ran.
     */
    public void confirmAddress() {
        confirmAddressRequest.setValue(addressSelected);
    }

    public LiveData<GenericResponse<Void>> getConfirmAddressObservable() {
        return confirmAddressResponse;
    }

    public LiveData<GenericResponse<List<Shipping.ShippingAddressOrdered>>> getAddressListObservable() {
        return addressListResponse;
    }

    public LiveData<GenericResponse<Void>> getDeleteAddressObservable() {
        return deleteAddressResponse;
    }

    public LiveData<GenericResponse<Void>> getAddAddressObservable() {
        return addAddressResponse;
    }

    public LiveData<GenericResponse<Void>> getModifyAddressObservable() {
        return modifyAddressResponse;
    }

    public void setCartTokenAndId(String cartId, String cartToken) {
        this.cartId = cartId;
        this.cartToken = cartToken;
    }

    public ShippingActivity.ShippingAddressInteractionListener getListener() {
        return listener;
    }

    public void setListener(ShippingActivity.ShippingAddressInteractionListener listener) {
        this.listener = listener;
    }


    public Shipping getAddressSelected() {
        return addressSelected;
    }

    public void setAddressSelected(Shipping addressSelected) {
        this.addressSelected = addressSelected;
    }

    public boolean isModifying() {
        return isModifying;
    }

    public void setModifying(boolean modifying) {
        isModifying = modifying;
    }

    public boolean areChangesNotCommitted() {
        return changesNotCommitted;
    }

    public void setChangesNotCommitted(boolean changesNotCommitted) {
        this.changesNotCommitted = changesNotCommitted;
    }

    public boolean isCheckoutRequest() {
        return isCheckoutRequest;
    }

    public void setCheckoutRequest(boolean checkoutRequest) {
        isCheckoutRequest = checkoutRequest;
    }

    public boolean isHandleRequest() {
        return isHandleRequest;
    }

    public void setHandleRequest(boolean handleRequest) {
        this.isHandleRequest = handleRequest;
    }

    /**
     * Builds a new holder from the current id and token on each call; either may be null if
     * setCartTokenAndId was never called.
     */
    public CartIdAndToken getCartIdAndToken() {
        return new CartIdAndToken(cartId, cartToken);
    }
}
