/*
 * Wraps the user and cart address endpoints in LiveData. Each public method creates a fresh
 * MutableLiveData, sets it to loading, starts the asynchronous call and returns the LiveData at
 * once. The Retrofit callback later replaces loading with success, or with an error built from the
 * HTTP code and message or from the thrown failure. Confirming, editing and adding an address
 * chain a second updateOrder call with an address id, so they report success only when both calls
 * succeed. Every call takes the session id and user token from the UserKey, and the class keeps no
 * state apart from its single instance.
 */
package it.garrito.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.garrito.server.CartApiCall;
import it.garrito.server.UserApiCall;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;
import it.dalsarix.model.server.Billing;
import it.dalsarix.model.server.Shipping;
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.server.UserKey;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressRepository {

    /**
     * volatile makes the instance written inside the lock visible to threads that read it in the
     * unlocked null check.
     */
    private static volatile AddressRepository INSTANCE;

    private AddressRepository() { }


    /**
     * Lazily creates the one shared instance on the first call; later calls return the same
     * object.
     */
    public static synchronized AddressRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (AddressRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AddressRepository();
                }
            }
        }
        return INSTANCE;
    }

    public LiveData<GenericResponse<List<Shipping.ShippingAddressOrdered>>> getShippingAddressList(
            final TranslateInfo info, final UserKey userKey) {

        // A new LiveData per call, so two overlapping requests never overwrite each other's
        // results.
        MutableLiveData<GenericResponse<List<Shipping.ShippingAddressOrdered>>> shippingAddressList =
                new MutableLiveData<>();

        // Observers that attach before the server answers see the loading state first.
        shippingAddressList.setValue(GenericResponse.loading());

        // The UserApiCall methods take the session id before the user token.
        UserApiCall.getAddresses(info, userKey.getSessionId(), userKey.getUserToken(),
                new Callback<List<Shipping.ShippingAddressOrdered>>() {
                    @Override
                    public void onResponse(Call<List<Shipping.ShippingAddressOrdered>> call, Response<List<Shipping.ShippingAddressOrdered>> response) {

                        List<Shipping.ShippingAddressOrdered> addresses = response.body();
                        // A successful status with an empty body is treated as an error, so
                        // success always carries a non-null list.
                        if (response.isSuccessful() && addresses != null) {
                            shippingAddressList.setValue(GenericResponse.success(addresses, response.message()));
                        } else {
                            // Covers non-2xx responses: the error keeps the HTTP status code and
                            // message.
                            shippingAddressList.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Shipping.ShippingAddressOrdered>> call, Throwable error) {
                        // Network or conversion failures carry no status code, so the ServerError
                        // is built from the Throwable instead.
                        shippingAddressList.setValue(GenericResponse.error(new ServerError(error)));
                    }
                });
        return shippingAddressList;
    }

    /**
     * Saves the shipping address with the delivery date and slot on the cart, then calls
     * updateOrder with the id of the same address. The context is used only to convert the
     * Shipping into the cart address format.
     */
    public LiveData<GenericResponse<Void>> confirmAddress(
            final TranslateInfo translateInfo,
            final Shipping shipping,
            final String deliveryDate,
            final String deliverySlot,
            final UserKey userKey,
            final Context context) {

        // Moves through loading, then one final success or error, whichever call ends the chain.
        MutableLiveData<GenericResponse<Void>> confirmAddressResponse = new MutableLiveData<>();

        confirmAddressResponse.setValue(GenericResponse.loading());

        // setShippingInformation, setBillingInformation and getBillingAddress take the token before
        // the session id, while the UserApiCall methods take the session id first.
        CartApiCall.setShippingInformation(
                translateInfo,
                userKey.getUserToken(), userKey.getSessionId(),
                deliveryDate,deliverySlot,
                shipping.toCartAddress(context),
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if(response.isSuccessful()){
                            // Success is published only after the updateOrder call that follows
                            // also succeeds.
                            UserApiCall.updateOrder(translateInfo, userKey.getSessionId(),
                                    userKey.getUserToken(), shipping.getId(), 0, new Callback<Shipping>() {
                                        @Override
                                        public void onResponse(Call<Shipping> call,  Response<Shipping> response) {
                                            if(response.isSuccessful()){
                                                // The updateOrder body is ignored: the success
                                                // payload is null and only the message is kept.
                                                confirmAddressResponse.setValue(GenericResponse.success(null,response.message()));
                                            }else{
                                                // Carries updateOrder's status and message, even
                                                // though the first call already succeeded.
                                                confirmAddressResponse.setValue(GenericResponse.error(new ServerError(response.code(),response.message())));
                                            }
                                        }
                                        @Override
                                        public void onFailure(Call<Shipping> call, Throwable error) {
                                            confirmAddressResponse.setValue(GenericResponse.error(new ServerError(error)));
                                        }
                                    });
                        }else{
                            // If the first call fails, updateOrder is never made and the error
                            // reflects the first call's status.
                            confirmAddressResponse.setValue(GenericResponse.error(new ServerError(response.code(),response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable error) {
                        // A failure of the first call also skips updateOrder.
                        confirmAddressResponse.setValue(GenericResponse.error(new ServerError(error)));
                    }
                }
        );

        return confirmAddressResponse;
    }

    /**
     * Sends the edited address, then calls updateOrder with the id from the Shipping the server
     * returns rather than the id in the argument.
     */
    public LiveData<GenericResponse<Void>> editAddress(final TranslateInfo translateInfo, final Shipping shipping, final UserKey userKey){

        MutableLiveData<GenericResponse<Void>> editAddressResponse = new MutableLiveData<>();

        editAddressResponse.setValue(GenericResponse.loading());

        UserApiCall.editAddress(translateInfo, userKey.getSessionId(), userKey.getUserToken(), shipping, new Callback<Shipping>() {
            @Override
            public void onResponse(Call<Shipping> call, Response<Shipping> response) {
                Shipping addressResponse = response.body();
                // A successful edit with an empty body stops here and reports an error, because
                // there is no id to pass on.
                if(response.isSuccessful()&& addressResponse!=null){
                    // The same request the private updateOrder helper makes, written inline here.
                    UserApiCall.updateOrder(translateInfo, userKey.getSessionId(),
                            userKey.getUserToken(), addressResponse.getId(), 0, new Callback<Shipping>() {
                                @Override
                                public void onResponse(Call<Shipping> call, Response<Shipping> response) {
                                    if(response.isSuccessful()){
                                        editAddressResponse.setValue(GenericResponse.success(null,response.message()));
                                    } else{
                                        editAddressResponse.setValue(GenericResponse.error(new ServerError(response.code(),response.message())));
                                    }
                                }

                                @Override
                                public void onFailure(Call<Shipping> call, Throwable error) {
                                    editAddressResponse.setValue(GenericResponse.error(new ServerError(error)));
                                }
                            });
                }else{
                    // Here the code and message come from the edit response, not from updateOrder.
                    editAddressResponse.setValue(GenericResponse.error(new ServerError(response.code(),response.message())));
                }

            }

            @Override
            public void onFailure(Call<Shipping> call, Throwable error) {
                editAddressResponse.setValue(GenericResponse.error(new ServerError(error)));
            }
        });
        return editAddressResponse;
    }

    /**
     * Creates the address, then uses the id assigned in the server's response to call updateOrder
     * through the helper. Success means both the add and the updateOrder calls succeeded.
     */
    public LiveData<GenericResponse<Void>> addAddress(
            final TranslateInfo translateInfo, final Shipping shipping,
            final UserKey userKey) {

        MutableLiveData<GenericResponse<Void>> liveDataResponse = new MutableLiveData<>();

        liveDataResponse.setValue(GenericResponse.loading());

        UserApiCall.addAddress(translateInfo, userKey.getSessionId(),
                userKey.getUserToken(), shipping, new Callback<Shipping>() {
                    @Override
                    public void onResponse(Call<Shipping> call, Response<Shipping> response) {

                        Shipping addressResponse = response.body();
                        if (response.isSuccessful() && addressResponse != null) {
                            // A non-null callback is passed, so the helper's no-op fallback is not
                            // used.
                            updateOrder(translateInfo,userKey,addressResponse.getId(), new Callback<Shipping>() {

                                @Override
                                public void onResponse(Call<Shipping> call, Response<Shipping> response) {
                                    if(response.isSuccessful()){
                                        liveDataResponse.setValue(GenericResponse.success(null,response.message()));
                                    }else {
                                        liveDataResponse.setValue(GenericResponse.error(new ServerError(response.code(),response.message())));
                                    }
                                }

                                @Override
                                public void onFailure(Call<Shipping> call, Throwable error) {
                                    liveDataResponse.setValue(GenericResponse.error(new ServerError(error)));
                                }
                            });
                        }
                        else{
                            // Also reached when the add succeeds but returns no body, since no id
                            // would be available for updateOrder.
                            liveDataResponse.setValue(GenericResponse.error(new ServerError(response.code(),response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<Shipping> call, Throwable error) {
                        // Failures before any response skip updateOrder too.
                        liveDataResponse.setValue(GenericResponse.error(new ServerError(error)));
                    }
                });

        return liveDataResponse;

    }

    /**
     * A single call with no follow-up, identified only by the numeric address id.
     */
    public  LiveData<GenericResponse<Void>> deleteAddress(
            final TranslateInfo info, final int idAddress,
            final UserKey userKey){

        MutableLiveData<GenericResponse<Void>> deleteAddressResponse= new MutableLiveData<>();

        deleteAddressResponse.setValue(GenericResponse.loading());

        UserApiCall.deleteAddress(info, userKey.getSessionId(), userKey.getUserToken(), idAddress,
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if(response.isSuccessful()){
                            // The endpoint returns no body (Call<Void>), so success carries a null
                            // payload.
                            deleteAddressResponse.setValue(GenericResponse.success(null, response.message()));
                        } else{
                            deleteAddressResponse.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable error) {
                        deleteAddressResponse.setValue(GenericResponse.error(new ServerError(error)));
                    }
                });

        return deleteAddressResponse;
    }

    /**
     * Used by addAddress. When given a null callback it substitutes one that ignores both
     * outcomes, so a caller can start the request without handling its result.
     */
    private void updateOrder(TranslateInfo info, UserKey userKey, int addressId, Callback<Shipping> callback){
        UserApiCall.updateOrder(info, userKey.getSessionId(),
                userKey.getUserToken(),addressId,0, callback == null? new Callback<Shipping>() {
                    @Override
                    public void onResponse(Call<Shipping> call, Response<Shipping> response) { }
                    @Override
                    public void onFailure(Call<Shipping> call, Throwable error) { }
                } : callback);
    }

    /**
     * Sends the billing data with the delivery date and slot to the cart. Unlike the shipping flow
     * it makes no updateOrder call, so success reflects this one request.
     */
    public LiveData<GenericResponse<Void>> confirmBilling(
            final TranslateInfo info,
            final Billing billing,
            final String deliveryDate, final String deliverySlot,
            final UserKey userKey){

        MutableLiveData<GenericResponse<Void>> billingResponse = new MutableLiveData<>();

        billingResponse.setValue(GenericResponse.loading());

        CartApiCall.setBillingInformation(
                info,
                userKey.getUserToken(), userKey.getSessionId(),
                deliveryDate, deliverySlot,
                billing,
                new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if(response.isSuccessful()){
                            billingResponse.setValue(GenericResponse.success(null,response.message()));
                        }else{
                            billingResponse.setValue(GenericResponse.error(new ServerError(response.code(),response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable error) {
                        billingResponse.setValue(GenericResponse.error(new ServerError(error)));
                    }
                }
        );

        return billingResponse;
    }

    /**
     * Reads the billing address tied to the given delivery date and slot.
     */
    public LiveData<GenericResponse<Billing>> getBillingAddress(
            final TranslateInfo info,
            final String deliveryDate, final String deliverySlot,
            final UserKey userKey) {

        MutableLiveData<GenericResponse<Billing>> getBillingResponse = new MutableLiveData<>();

        getBillingResponse.setValue(GenericResponse.loading());

        CartApiCall.getBillingAddress(info, userKey.getUserToken(), userKey.getSessionId(), deliveryDate, deliverySlot, new Callback<Billing>() {
            @Override
            public void onResponse(Call<Billing> call, Response<Billing> response) {
                Billing billing = response.body();
                // A successful response with no body becomes an error, so success always carries a
                // non-null Billing.
                if(response.isSuccessful() && billing != null){
                    getBillingResponse.setValue(GenericResponse.success(billing,response.message()));
                }else {
                    // Non-2xx responses keep the server's code and message for the observer.
                    getBillingResponse.setValue(GenericResponse.error(new ServerError(response.code(),response.message())));
                }
            }

            @Override
            public void onFailure(Call<Billing> call, Throwable error) {
                getBillingResponse.setValue(GenericResponse.error(new ServerError(error)));
            }
        });

        return getBillingResponse;
    }



}
