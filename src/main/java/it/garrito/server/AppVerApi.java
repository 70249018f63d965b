/*
 * Retrofit interface with one GET returning the app's AppInfo.
 */
package it.garrito.server;

import it.dalsarix.model.server.AppInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface AppVerApi {

    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    @GET("info")
    Call<AppInfo> getAppInfo();

}
