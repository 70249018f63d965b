/*
 * Builds one shared Retrofit client the first time the class is loaded and offers one static
 * method for each PayDalsarixApi endpoint. Each method creates a proxy from that client and passes
 * the fixed JSON content type along with the caller's arguments. Every request therefore uses the
 * same Gson converter, OkHttpClient and timeouts.
 */
package it.garrito.pay.server.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.garrito.pay.server.model.PayPocketBalance;
import it.garrito.pay.server.model.PayDalsarixBaseResult;
import it.garrito.pay.server.model.PayDalsarixCardRequest;
import it.garrito.pay.server.model.PayDalsarixCardsResult;
import it.garrito.pay.server.model.PayDalsarixRemoveCardRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static wrappers over PayDalsarixApi. Calls are enqueued, so results come only through the
 * callback, on the Android main thread by default.
 */
public class PayDalsarixApiCall {
    private static final String TAG = PayDalsarixApiCall.class.getCanonicalName();
    private static final String CONTENT_TYPE_JSON = "application/json";

    /**
     * Assigned once in the static block, which runs before any static method of the class, so the
     * wrapper methods never see it unset.
     */
    private static final Retrofit retrofit;

    static {
        final Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        // Retrofit requires the base URL to end in a slash or build() throws; because the endpoint
        // paths start with a slash, only the scheme and host of this base URL take effect.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://pay.api.payservice.example/api/v1/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getHttpClient())
                .build();
    }

    /**
     * Runs inside the static initializer, so an exception here is logged and rethrown, class
     * initialization fails, and every later use of the class fails too.
     */
    private static OkHttpClient getHttpClient() {
        try {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Connect, read and write each get two minutes, so a stalled request can hold back its
            // callback for that long at each stage.
            builder.connectTimeout(2, TimeUnit.MINUTES);
            builder.readTimeout(2, TimeUnit.MINUTES);
            builder.writeTimeout(2, TimeUnit.MINUTES);
            return builder.build();
        } catch (Exception e) {
            Log.e(TAG, "error init https", e);
            throw e;
        }
    }

    public static void getCardsList(String sessionId,
                                      String sessionUserToken,
                                      Callback<PayDalsarixCardsResult> callback) {
        retrofit.create(PayDalsarixApi.class)
                .getCardsList(CONTENT_TYPE_JSON, sessionId, sessionUserToken).enqueue(callback);
    }

    public static void getPocketbalance(String sessionId,
                                      String sessionUserToken,
                                      Callback<PayPocketBalance> callback) {
        retrofit.create(PayDalsarixApi.class)
                .getPocketBalance(CONTENT_TYPE_JSON, sessionId, sessionUserToken).enqueue(callback);
    }

    public static void addCard(PayDalsarixCardRequest card, Callback<PayDalsarixBaseResult> callback) {
        retrofit.create(PayDalsarixApi.class).addCard(CONTENT_TYPE_JSON, card).enqueue(callback);
    }

    public static void removeCard(PayDalsarixRemoveCardRequest cardRemove, Callback<PayDalsarixBaseResult> callback) {
        retrofit.create(PayDalsarixApi.class).removeCard(CONTENT_TYPE_JSON, cardRemove).enqueue(callback);
    }
}
