/*
 * Declares a single Retrofit GET on an absolute path that takes only a content type header and
 * decodes into PayDalsarixTerms.
 */
package it.garrito.pay.server.api;

import it.garrito.pay.server.model.PayDalsarixTerms;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface PayDalsarixAppApi {

    @GET("/api/dalsarix/cms/area-legale")
    Call<PayDalsarixTerms> getTerms(@Header("Content-Type") String contentType);

}
