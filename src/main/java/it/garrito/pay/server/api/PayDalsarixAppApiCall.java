/*
 * Holds a second shared Retrofit client, built the same way as the card client but aimed at
 * another host. A wrapper enqueues the PayDalsarixAppApi call, and a helper reads a numeric result
 * code out of the error body of a failed response.
 */
package it.garrito.pay.server.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.garrito.pay.server.model.PayErrorResponse;
import it.garrito.pay.server.model.PayDalsarixTerms;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static wrappers over PayDalsarixAppApi, set up like PayDalsarixApiCall but against a different host.
 */
public class PayDalsarixAppApiCall {
    private static final String TAG = PayDalsarixAppApiCall.class.getCanonicalName();
    private static final String CONTENT_TYPE_JSON = "application/json";

    private static final Retrofit retrofit;

    static {
        final Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        // The GET path starts with a slash, so this base URL's path is replaced rather than used
        // as a prefix.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://app.api.payservice.example/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getHttpClient())
                .build();
    }

    private static OkHttpClient getHttpClient() {
        try {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(2, TimeUnit.MINUTES);
            builder.readTimeout(2, TimeUnit.MINUTES);
            builder.writeTimeout(2, TimeUnit.MINUTES);
            return builder.build();
        } catch (Exception e) {
            Log.e(TAG, "error init https", e);
            throw e;
        }
    }

    /**
     * method for parse output body of error when request fail.
     */
    public static long errorBodyParse(ResponseBody body) {
        // Parses with a new default Gson rather than the configured one. The body stream can be
        // read only once. An empty body makes fromJson return null, so getResultCode then throws
        // NullPointerException, and malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(body.charStream(), PayErrorResponse.class).getResultCode();
    }

    public static void getTerms(Callback<PayDalsarixTerms> callback) {
        retrofit.create(PayDalsarixAppApi.class).getTerms(CONTENT_TYPE_JSON).enqueue(callback);
    }
}
