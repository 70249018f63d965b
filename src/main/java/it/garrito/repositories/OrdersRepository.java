/*
 * Wraps three order requests (the full list, a paged list and a single order's detail) so that
 * each result reaches the caller as LiveData holding a GenericResponse. Each method creates its
 * own MutableLiveData and returns it at once. The Retrofit callback later replaces that value with
 * a success or an error. A non-successful status or a null body becomes an error carrying the HTTP
 * code and message. A transport failure becomes an error wrapping the Throwable. The only state is
 * the shared singleton, so callers reach the methods through getInstance.
 */
package it.garrito.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.garrito.server.UserApiCall;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;
import it.dalsarix.model.server.Order;
import it.dalsarix.model.server.OrderResources;
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.server.UserKey;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrdersRepository {

    /**
     * Volatile, so a thread that reads INSTANCE outside the lock sees a fully constructed object.
     */
    private static volatile OrdersRepository INSTANCE;

    private OrdersRepository() {

    }

    /**
     * Creates the single instance on the first call; every later call returns that same object.
     */
    public static synchronized OrdersRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (OrdersRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OrdersRepository();
                }
            }
        }
        return INSTANCE;
    }

    public LiveData<GenericResponse<List<Order>>> getOrderList(TranslateInfo translateInfo, UserKey userKey){
        final MutableLiveData<GenericResponse<List<Order>>> responseData = new MutableLiveData<>();
        // Observers see loading at once, before the request is issued, so a UI can show progress
        // without waiting for the network.
        responseData.setValue(GenericResponse.<List<Order>>loading());
        UserApiCall.getOrders(translateInfo, userKey.getSessionId(), userKey.getUserToken(), new Callback<List<Order>>() {
            @Override
            public void onResponse(Call<List<Order>> call,Response<List<Order>> response) {
                List<Order> order = response.body();
                // A non-successful status and a successful response with an empty body are both
                // reported as errors, so observers never receive a success with null data.
                if(!response.isSuccessful() || order == null){
                    responseData.setValue(GenericResponse.<List<Order>>error( new ServerError(response.code(), response.message()) ));
                    return;
                }
                responseData.setValue(GenericResponse.<List<Order>>success(order, response.message() ));
            }
            @Override
            public void onFailure(Call<List<Order>> call,Throwable t) {
                // No HTTP status exists here, as with a network or conversion failure, so the
                // ServerError is built from the Throwable.
                responseData.setValue(GenericResponse.<List<Order>>error(new ServerError(t) ));
            }
        });
         // Returned before the callback runs, so at this point its value is still loading.
         return responseData;
    }

    /**
     * Unlike getOrderList, the server answers with an OrderResources wrapper, and only its inner
     * list is delivered to observers.
     */
    public LiveData<GenericResponse<List<Order>>> getOrderListOffset(TranslateInfo translateInfo, UserKey userKey, int start){
        final MutableLiveData<GenericResponse<List<Order>>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.<List<Order>>loading());
        // requests a page of 6 orders starting at the given offset
        UserApiCall.getOrdersOffset(translateInfo, userKey.getSessionId(), userKey.getUserToken(), start, 6, new Callback<OrderResources>() {
            @Override
            public void onResponse(Call<OrderResources> call,Response<OrderResources> response) {
                OrderResources orderResources = response.body();
                if(!response.isSuccessful() || orderResources == null){
                    responseData.setValue(GenericResponse.<List<Order>>error( new ServerError(response.code(), response.message()) ));
                    return;
                }
                // The wrapper can be present while its list is null; that case is reported as an
                // error rather than as an empty success.
                List<Order> order = orderResources.getOrderResources();
                if(!response.isSuccessful() || order == null){
                    responseData.setValue(GenericResponse.<List<Order>>error( new ServerError(response.code(), response.message()) ));
                    return;
                }
                responseData.setValue(GenericResponse.<List<Order>>success(order, response.message() ));
            }
            @Override
            public void onFailure(Call<OrderResources> call,Throwable t) {
                responseData.setValue(GenericResponse.<List<Order>>error(new ServerError(t) ));
            }
        });
        return responseData;
    }

    public LiveData<GenericResponse<Order.Detail>> getOrderDetail(TranslateInfo translateInfo, UserKey userKey, int orderId){
        final MutableLiveData<GenericResponse<Order.Detail>> responseData = new MutableLiveData<>();

        // An orderId of -1 short-circuits to a 404 error without any network call, and loading is
        // never set for it.
        if(orderId == -1){
            responseData.setValue(GenericResponse.<Order.Detail>error(new ServerError(404, "Not Found")));
            return responseData;
        }else
            responseData.setValue(GenericResponse.<Order.Detail>loading());

        UserApiCall.getOrderDetail(translateInfo, userKey.getSessionId(), userKey.getUserToken(), orderId, new Callback<Order.Detail>() {
            @Override
            public void onResponse(Call<Order.Detail> call,Response<Order.Detail> response) {
                Order.Detail order = response.body();
                if(!response.isSuccessful() || order == null){
                    responseData.setValue(GenericResponse.<Order.Detail>error( new ServerError(response.code(), response.message()) ));
                    return;
                }
                responseData.setValue(GenericResponse.<Order.Detail>success(order, response.message() ));
            }
            @Override
            public void onFailure(Call<Order.Detail> call,Throwable t) {
                responseData.setValue(GenericResponse.<Order.Detail>error(new ServerError(t) ));
            }
        });
        return responseData;
    }


}
