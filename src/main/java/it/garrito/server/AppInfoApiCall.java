/*
 * Sends the app-info request through its own Retrofit client on the app host's v2 path.
 */
package it.garrito.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.dalsarix.model.server.AppInfo;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppInfoApiCall {

    private static final Retrofit retrofit;

    static {
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:sss")
                .create();

        // Same lenient Gson and date pattern as ApiCall, but a separate base URL, so AppVerApi's
        // relative "info" path resolves under v2.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://app.api.shop.example/api/v2/SHOP/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public static void getAppInfo(Callback<AppInfo> callback) {
        retrofit.create(AppVerApi.class).getAppInfo().enqueue(callback);
    }
}
