/*
 * Queries the app info endpoint for the minimum Android version and the Android maintenance flag,
 * and caches each in a field of a lazily created singleton.
 */
package it.garrito.repositories;

import it.garrito.server.AppInfoApiCall;
import it.dalsarix.model.server.AppInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppInfoRepository {

    private static volatile AppInfoRepository INSTANCE;

    /**
     * Written by response callbacks; it stays 0 until a response with a body has arrived.
     */
    private int appVersion;
    /**
     * Starts false, so callers see no maintenance before any answer.
     */
    private Boolean appMaintenance = false;

    private AppInfoRepository() { }

    public static synchronized AppInfoRepository getInstance(){
        if (INSTANCE == null){
            synchronized (AppInfoRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppInfoRepository();
                }
            }
        }
        return INSTANCE;
    }

    public int getAppVer(){

        AppInfoApiCall.getAppInfo(new Callback<AppInfo>() {
            @Override
            public void onResponse(Call<AppInfo> call, Response<AppInfo> response) {
                if (response.body() != null)
                    appVersion = response.body().getMinVersionAndroid();
            }

            @Override
            public void onFailure(Call<AppInfo> call, Throwable error) { }
        });

        // Returns the value stored by an earlier response, because the call started above finishes
        // asynchronously; an empty body or a failure leaves the last value in place.
        return appVersion;

    }

    public Boolean getAppMaintenance(){
        AppInfoApiCall.getAppInfo(new Callback<AppInfo>() {
            @Override
            public void onResponse(Call<AppInfo> call, Response<AppInfo> response) {
                if (response.body() != null)
                    appMaintenance = response.body().getMaintenanceActiveAndroid();
            }

            @Override
            public void onFailure(Call<AppInfo> call, Throwable error) {
                error.toString();
            }
        });

        // Like getAppVer, it returns the cached flag and lets the new request refresh it for later
        // calls.
        return appMaintenance;

    }

}
