/*
 * Declares the Retrofit endpoints for cards and the pocket balance. The two GETs identify the
 * caller through the sessionId and userToken query parameters, while the POST and the DELETE send
 * a whole request object as a JSON body. Each method only builds a Call, and nothing is sent until
 * that Call is executed or enqueued.
 */
package it.garrito.pay.server.api;

import it.garrito.pay.server.model.PayPocketBalance;
import it.garrito.pay.server.model.PayDalsarixBaseResult;
import it.garrito.pay.server.model.PayDalsarixCardRequest;
import it.garrito.pay.server.model.PayDalsarixCardsResult;
import it.garrito.pay.server.model.PayDalsarixRemoveCardRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayDalsarixApi {

    /**
     * The leading slash makes this path absolute, so it replaces the base URL's path instead of
     * being appended to it; a null sessionId or token drops that query parameter from the request.
     */
    @GET("/api/v1/Card")
    Call<PayDalsarixCardsResult> getCardsList(@Header("Content-Type") String contentType,
                                            @Query("sessionId") String sessionId,
                                            @Query("userToken") String sessionUserToken);

    @GET("/api/v1/pocket")
    Call<PayPocketBalance> getPocketBalance(@Header("Content-Type") String contentType,
                                            @Query("sessionId") String sessionId,
                                            @Query("userToken") String sessionUserToken);

    @POST("/api/v1/Card")
    Call<PayDalsarixBaseResult> addCard(@Header("Content-Type") String contentType,
                                      @Body PayDalsarixCardRequest card);

    @HTTP(method = "DELETE", path = "/api/v1/Card", hasBody = true)
    Call<PayDalsarixBaseResult> removeCard(@Header("Content-Type") String contentType,
                                         @Body PayDalsarixRemoveCardRequest card);
}
