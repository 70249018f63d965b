/*
 * Provides wishlist operations as LiveData that go from loading to one success or error
 * GenericResponse, using Retrofit callbacks passed to ApiCall. Each method publishes loading at
 * once, starts the request and returns before the reply arrives. The callbacks turn a 2xx reply
 * into success and anything else into a ServerError, built from the code and message or from the
 * thrown exception. getInstance hands out one shared instance through a lazily loaded holder
 * class.
 */
package it.garrito.repositories;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.garrito.server.ApiCall;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;
import it.dalsarix.model.server.Prod;
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.server.UserKey;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishlistRepository {

    public static WishlistRepository getInstance() {
        return SingletonHelper.INSTANCE;
    }

    /**
     * The JVM loads this nested class, and so creates INSTANCE, only on the first getInstance
     * call. Class initialization makes that construction happen once and be thread-safe without
     * explicit locks.
     */
    private static class SingletonHelper {
        private static final WishlistRepository INSTANCE = new WishlistRepository();
    }

    /**
     * One callback serves both the add and remove requests. On success it reports the adding flag
     * itself, so true means productId was added and false means it was removed. For example, a
     * successful call with adding=false emits success(false). The Void body is never inspected.
     */
    public LiveData<GenericResponse<Boolean>> addOrRemoveProductToWishlist(TranslateInfo translateInfo, UserKey userKey, int productId, final boolean adding) {
        final MutableLiveData<GenericResponse<Boolean>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.<Boolean>loading());
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if (response.isSuccessful())
                    data.setValue(GenericResponse.success(adding, response.message()));
                else
                    data.setValue(GenericResponse.<Boolean>error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                data.setValue(GenericResponse.<Boolean>error(new ServerError(t)));
            }
        };
        // adding selects which endpoint the shared callback is attached to. Exactly one request is
        // sent per call.
        if (adding)
            ApiCall.addProductToWishlist(translateInfo, productId, userKey, callback);
        else
            ApiCall.removeProdFromWishlist(translateInfo, productId, userKey, callback);
        return data;
    }

    /**
     * ApiCall takes the callback before the session id and token, the reverse of UserApiCall's
     * order. A 2xx reply with an empty body is treated as an error.
     */
    public LiveData<GenericResponse<List<Prod>>> getWishlist(TranslateInfo translateInfo, UserKey userKey) {
        final MutableLiveData<GenericResponse<List<Prod>>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.<List<Prod>>loading());
        ApiCall.getWishlist(translateInfo, new Callback<List<Prod>>() {
            @Override
            public void onResponse(@NonNull Call<List<Prod>> call, @NonNull Response<List<Prod>> response) {
                if (response.isSuccessful() && response.body() != null)
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    liveData.setValue(GenericResponse.<List<Prod>>error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(@NonNull Call<List<Prod>> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.<List<Prod>>error(new ServerError(t)));
            }
        }, userKey.getSessionId(), userKey.getUserToken());
        return liveData;
    }

    /**
     * Loads only the wishlisted product ids. The body is not checked here, so a 2xx with no body
     * gives success with null rather than an error.
     */
    public LiveData<GenericResponse<List<Integer>>> getWishlistLite(TranslateInfo translateInfo, UserKey userKey) {
        final MutableLiveData<GenericResponse<List<Integer>>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.<List<Integer>>loading());
        ApiCall.getWishlistIds(translateInfo, new Callback<List<Integer>>() {
            @Override
            public void onResponse(@NonNull Call<List<Integer>> call, @NonNull Response<List<Integer>> response) {
                if (response.isSuccessful())
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    liveData.setValue(GenericResponse.<List<Integer>>error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(@NonNull Call<List<Integer>> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.<List<Integer>>error(new ServerError(t)));
            }
        }, userKey.getSessionId(), userKey.getUserToken());
        return liveData;
    }

}
