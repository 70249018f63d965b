/*
 * Fetches localized content pages from a content service without blocking the caller. The static
 * initializer builds one Retrofit instance with a lenient Gson converter, and every method shares
 * it. Each method creates a CmsAppApi proxy from that instance and passes the country and language
 * from the given TranslateInfo as request headers. It then enqueues the call, so the caller's
 * callback receives the parsed StaticWebContent or the failure. The methods return nothing;
 * results arrive only through the callback.
 */
package it.garrito.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.dalsarix.model.server.StaticWebContent;
import it.dalsarix.model.server.TranslateInfo;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CmsApiCall {
    /**
     * The base URL ends in a slash so that CmsAppApi's relative slugs are appended after its path;
     * Retrofit's builder throws IllegalArgumentException for a base URL whose path does not end in
     * a slash.
     */
    private static final String API_ENDPOINT = "https://app.api.shop.example/api/SHOP/cms/";
    /**
     * Built once, when the class is first loaded, and read by every method; being static and
     * final, it is fully set before any method can use it.
     */
    private static final Retrofit retrofit;

    static {
        // Lenient parsing lets Gson accept JSON that strict mode would reject, such as unquoted
        // names or single-quoted strings, instead of failing the call with a conversion error.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        retrofit = new Retrofit.Builder()
                .baseUrl(API_ENDPOINT)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * Every method below follows this pattern. A null translate throws NullPointerException on the
     * caller's thread before any request exists. Otherwise enqueue returns at once, and the
     * callback later gets either onResponse or onFailure. For a non-2xx status, onResponse gets a
     * null body. Network and conversion errors go to onFailure.
     */
    public static void getDalsarixClub(TranslateInfo translate, Callback<StaticWebContent> callback) {
        // Each method builds its own proxy from the shared instance, so no proxy field has to be
        // initialized before the first call.
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        // Country is passed first and language second, matching the parameter order CmsAppApi
        // declares; swapping them would send each value under the other header name.
        cmsApi.getDalsarixClub(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getMemberGetMember(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        cmsApi.getMemberGetMember(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getDalsarixCard(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        cmsApi.getDalsarixCard(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getPaymentAndSecurity(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        cmsApi.getPaymentAndSecurity(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getAfterSale(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        cmsApi.getAfterSale(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getReturnsAndRefunds(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        cmsApi.getReturnsAndRefunds(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getCouponsAndPromotions(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        cmsApi.getCouponsAndPromotions(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getInviteYourFriends(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        // The wrapper name is plural while the interface method is singular, so a rename on one
        // side leaves the other unchanged and must be made by hand.
        cmsApi.getInviteYourFriend(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getFoodAlerts(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        cmsApi.getFoodAlerts(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getCorporate(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        cmsApi.getCorporate(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getRightsAndObligationsOfTheUser(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        cmsApi.getRightsAndObligationsOfTheUser(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getBill(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        cmsApi.getBill(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getWarranty(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        cmsApi.getWarranty(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getPrivacy(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        cmsApi.getPrivacy(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getTermsAndConditionsVC(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        cmsApi.getTermsAndConditionsVC(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getModificationConsents(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        cmsApi.getModificationConsents(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getCookies(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        cmsApi.getCookies(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getTermsConditions(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        // This requests a different slug from getTermsAndConditionsVC, so the two fetch separate
        // pages even though both return StaticWebContent.
        cmsApi.getTermsConditions(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }

    public static void getScalapay(TranslateInfo translate, Callback<StaticWebContent> callback) {
        CmsAppApi cmsApi = retrofit.create(CmsAppApi.class);

        cmsApi.getScalapay(translate.getCountry(), translate.getLanguage()).enqueue(callback);
    }
}
