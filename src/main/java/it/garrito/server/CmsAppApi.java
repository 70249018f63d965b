/*
 * Declares the Retrofit GET requests for static content pages, each returning one
 * StaticWebContent. Every method has the same shape: a relative slug, fixed headers giving a
 * form-encoded content type and the Android client name, and two dynamic headers for country and
 * language. CmsApiCall builds the implementation from its shared Retrofit instance and supplies
 * both header values from a TranslateInfo. The methods here only describe requests; nothing is
 * sent until a returned Call is executed or enqueued.
 */
package it.garrito.server;

import it.dalsarix.model.server.StaticWebContent;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

/**
 * Retrofit parses each method's annotations when that method is first invoked through a proxy. A
 * malformed declaration here therefore surfaces as an exception at that first call, not when the
 * Retrofit instance is built.
 */
public interface CmsAppApi {
    /**
     * Slugs have no leading slash so they resolve under the base URL path. Writing "/dalsarix-club"
     * would drop the "api/SHOP/cms/" prefix and request the host root instead.
     */
    @GET("dalsarix-club")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getDalsarixClub(@Header("TranslateApi.Country") String country,
                                         @Header("TranslateApi.Language") String language);


    /**
     * The header names contain a dot and are sent exactly as written, so the server has to look
     * them up under this same spelling.
     */
    @GET("member-get-member")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getMemberGetMember(@Header("TranslateApi.Country") String country,
                                               @Header("TranslateApi.Language") String language);

    @GET("dalsarix-card")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getDalsarixCard(@Header("TranslateApi.Country") String country,
                                         @Header("TranslateApi.Language") String language);


    /**
     * The slug is what selects the page on the server; the Java method name is only a label.
     * Renaming the method leaves the request unchanged, while editing the slug changes which page
     * is fetched.
     */
    @GET("pagamento-e-sicurezza")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getPaymentAndSecurity(@Header("TranslateApi.Country") String country,
                                               @Header("TranslateApi.Language") String language);


    @GET("post-vendita")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getAfterSale(@Header("TranslateApi.Country") String country,
                                                 @Header("TranslateApi.Language") String language);


    /**
     * Retrofit skips a dynamic header whose value is null, so a null country or language reaches
     * the server as a missing header rather than an empty one.
     */
    @GET("resi-e-rimborsi")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getReturnsAndRefunds(@Header("TranslateApi.Country") String country,
                                        @Header("TranslateApi.Language") String language);

    @GET("buoni-e-promozioni")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getCouponsAndPromotions(@Header("TranslateApi.Country") String country,
                                        @Header("TranslateApi.Language") String language);

    @GET("invita-i-tuoi-amici")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getInviteYourFriend(@Header("TranslateApi.Country") String country,
                                               @Header("TranslateApi.Language") String language);

    @GET("allerte-alimentari")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getFoodAlerts(@Header("TranslateApi.Country") String country,
                                               @Header("TranslateApi.Language") String language);

    @GET("corporate")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getCorporate(@Header("TranslateApi.Country") String country,
                                         @Header("TranslateApi.Language") String language);


    /**
     * Slugs are sent verbatim as one path segment; the apostrophe-free spelling here must match
     * the server's key character for character.
     */
    @GET("diritti-e-obblighi-dellutente")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getRightsAndObligationsOfTheUser(@Header("TranslateApi.Country") String country,
                                        @Header("TranslateApi.Language") String language);

    @GET("fattura")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getBill(@Header("TranslateApi.Country") String country,
                                                @Header("TranslateApi.Language") String language);

    @GET("garanzia")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getWarranty(@Header("TranslateApi.Country") String country,
                                        @Header("TranslateApi.Language") String language);

    @GET("privacy")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getPrivacy(@Header("TranslateApi.Country") String country,
                                       @Header("TranslateApi.Language") String language);

    /**
     * Distinct from the slug used by getTermsConditions. Both return the same type, so calling the
     * wrong one still compiles and only shows up as the wrong page.
     */
    @GET("termini-e-condizioni-ventisclub")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getTermsAndConditionsVC(@Header("TranslateApi.Country") String country,
                                      @Header("TranslateApi.Language") String language);

    @GET("modifica-consensi")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getModificationConsents(@Header("TranslateApi.Country") String country,
                                                   @Header("TranslateApi.Language") String language);

    @GET("cookies")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getCookies(@Header("TranslateApi.Country") String country,
                                      @Header("TranslateApi.Language") String language);

    @GET("area-legale")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getTermsConditions(@Header("TranslateApi.Country") String country,
                                      @Header("TranslateApi.Language") String language);

    /**
     * Callers reach these methods only through CmsApiCall, so a new page needs both a method here
     * and a matching static wrapper there.
     */
    @GET("scalapay")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<StaticWebContent> getScalapay(@Header("TranslateApi.Country") String country,
                                              @Header("TranslateApi.Language") String language);
}
