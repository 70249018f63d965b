/*
 * Sends device and user data to a push server in one asynchronous form POST. A static Retrofit
 * instance with lenient Gson is built once, when the class loads. updateServerInfo unpacks a
 * TranslateInfo and a PushServerUpdateRequest into ServerPushApi's flat parameter list and
 * enqueues the call, so only the callback sees the outcome.
 */
package it.garrito.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.dalsarix.model.PushServerUpdateRequest;
import it.dalsarix.model.PushServerUpdateResponse;
import it.dalsarix.model.server.TranslateInfo;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServerPushApiCall {
    private static final String SERVER_PUSH_API = "https://shop.pushlab.example";
    private static final Retrofit retrofit;

    static {
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:sss")
                .create();
        retrofit = new Retrofit.Builder()
                .baseUrl(SERVER_PUSH_API)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * translate.getCountry() fills both the country header and the country form field, so the two
     * always agree. A null translate, a null parameter or a null getAction() result throws
     * NullPointerException before anything is enqueued. getServerValue supplies the string sent as
     * azione.
     */
    public static void updateServerInfo(TranslateInfo translate, PushServerUpdateRequest parameter, Callback<PushServerUpdateResponse> callback) {
        ServerPushApi api = retrofit.create(ServerPushApi.class);
        api.updateServerInfo(translate.getCountry(), translate.getLanguage(),
                parameter.getToken(), parameter.getDeviceId(), parameter.getType(), parameter.getEmail(),
                parameter.getAction().getServerValue(), parameter.getLatitude(), parameter.getLongitude(),
                translate.getCountry(), parameter.getItemId())
                .enqueue(callback);
    }
}
