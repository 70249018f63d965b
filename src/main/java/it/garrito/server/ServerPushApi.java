/*
 * Declares one form-encoded POST that sends device and user data to a push server and returns a
 * PushServerUpdateResponse. ServerPushApiCall supplies every argument from a TranslateInfo and a
 * PushServerUpdateRequest.
 */
package it.garrito.server;

import it.dalsarix.model.PushServerUpdateResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ServerPushApi {
    /**
     * The leading slash resolves against the host root and drops any base path; with a host-only
     * base URL the result is the same. Null values of the boxed fields and strings are left out of
     * the form, while the int tipo is always sent, 0 included.
     */
    @POST("/aggiorna")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    public Call<PushServerUpdateResponse> updateServerInfo(@Header("TranslateApi.Country") String countryHeader,
                                                           @Header("TranslateApi.Language") String language,
                                                           @Field("token") String token,
                                                           @Field("device_id") String deviceId,
                                                           @Field("tipo") int type,
                                                           @Field("e_mail") String email,
                                                           @Field("azione") String action,
                                                           @Field("latitudine") Double latitude,
                                                           @Field("longitudine") Double longitude,
                                                           @Field("country") String countryField,
                                                           @Field("item_id") Integer itemId);
}
