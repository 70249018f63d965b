/*
 * Static helpers that send asynchronous catalog, product, deal, wishlist, size-chart and country
 * requests through Retrofit. A static initializer builds one lenient Gson and four Retrofit
 * clients that differ only in base URL. Each public method picks one client, creates a
 * CatalogAppApi proxy, copies the country and language out of the given TranslateInfo, adds its
 * own arguments and enqueues the call with the caller's callback. Besides the four clients nothing
 * is kept between calls, and results arrive only through the callback.
 */
package it.garrito.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.dalsarix.model.database.entity.Brands;
import it.dalsarix.model.database.entity.CatalogEntity;
import it.dalsarix.model.database.entity.Country;
import it.dalsarix.model.database.entity.Deal;
import it.dalsarix.model.database.sub_entity.Trend;
import it.dalsarix.model.server.BannerInfo;
import it.dalsarix.model.server.DealListResponse;
import it.dalsarix.model.server.NewProductList;
import it.dalsarix.model.server.NewRecommendedProduct;
import it.dalsarix.model.server.Prod;
import it.dalsarix.model.server.ProductDetails;
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.server.product.SizeChart;

import java.util.List;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiCall {


    /**
     * Client for the app host's v1 path, used for product and deal by id, wishlist, size chart and
     * country requests.
     */
    private static final Retrofit retrofit;
    /**
     * Client for the catalog host's v2 path, used for trends, catalog, brands, related products,
     * product lists and department lookup.
     */
    private static final Retrofit retrofitCatalog;
    /**
     * Client for the catalog host's v3 path, used only by getNewDealList.
     */
    private static final Retrofit retrofitCatalogV3;
    /**
     * Client for the catalog host path without a version segment, used only by getBanner.
     */
    private static final Retrofit retrofitBannerInfo;

    static {
        // One Gson instance backs all four converters, so its lenient parsing and date pattern
        // apply to every response this class decodes.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:sss")
                .create();

        // Retrofit requires a base URL ending in a slash; relative endpoint paths are appended
        // after it, while paths starting with a slash would replace the base path.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://app.api.shop.example/api/v1/SHOP/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        retrofitCatalog = new Retrofit.Builder()
                .baseUrl("https://catalog.api.shop.example/api/v2/SHOP/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        retrofitCatalogV3 = new Retrofit.Builder()
                .baseUrl("https://catalog.api.shop.example/api/v3/SHOP/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        retrofitBannerInfo = new Retrofit.Builder()
                .baseUrl("https://catalog.api.shop.example/api/SHOP/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }


    /**
     * Each method builds a new proxy with create and returns at once; enqueue runs the request on
     * OkHttp's dispatcher and reports through the callback, on the main thread on Android. A null
     * translateInfo throws NullPointerException before any request is made.
     */
    public static void getTrend(TranslateInfo translateInfo, Callback<Trend> callback) {
        retrofitCatalog.create(CatalogAppApi.class).getTrend(translateInfo.getCountry(), translateInfo.getLanguage()).enqueue(callback);
    }

    public static void getBanner(TranslateInfo translateInfo, Callback<List<BannerInfo>> callback){
        retrofitBannerInfo.create(CatalogAppApi.class).getBanner(translateInfo.getCountry(),translateInfo.getLanguage()).enqueue(callback);
    }

    public static void getCatalog(TranslateInfo translateInfo, Callback<List<CatalogEntity>> callback) {
        retrofitCatalog.create(CatalogAppApi.class).getCatalog(translateInfo.getCountry(), translateInfo.getLanguage()).enqueue(callback);
    }

    public static void getBrand(TranslateInfo translateInfo, String brand, Callback<List<Brands>> callback) {
        retrofitCatalog.create(CatalogAppApi.class).getBrand(translateInfo.getCountry(), translateInfo.getLanguage(), brand).enqueue(callback);
    }

    /**
     * The int id is turned into a string, so 42 is sent as "42"; this overload sends no session or
     * user credentials.
     */
    public static void getProdById(TranslateInfo translateInfo, int productId, Callback<ProductDetails> callback) {
        retrofit.create(CatalogAppApi.class).getProdById(translateInfo.getCountry(), translateInfo.getLanguage(), String.valueOf(productId)).enqueue(callback);
    }

    /**
     * Same request as the overload above, plus the session id and user token read from userKey; a
     * null userKey throws before the request starts.
     */
    public static void getProdById(TranslateInfo translateInfo, UserKey userKey, int productId, Callback<ProductDetails> callback) {
        retrofit.create(CatalogAppApi.class).getProdById(translateInfo.getCountry(), translateInfo.getLanguage(), userKey.getSessionId(), userKey.getUserToken(), String.valueOf(productId)).enqueue(callback);
    }


    public static void getRelatedProducts(TranslateInfo translateInfo, int productId, Callback<List<NewRecommendedProduct>> callback) {
        retrofitCatalog.create(CatalogAppApi.class).getRelatedProducts(translateInfo.getCountry(), translateInfo.getLanguage(), productId).enqueue(callback);
    }

    public static void getDealById(TranslateInfo translateInfo, int dealId, Callback<Deal> callback) {
        retrofit.create(CatalogAppApi.class).getDealById(translateInfo.getCountry(), translateInfo.getLanguage(), dealId).enqueue(callback);
    }

    /**
     * The arguments are reordered on the way through: the caller passes sort, sex, filter, catId,
     * but they are forwarded as sex, catId, filter, sort, so call sites must follow this method's
     * order, not the interface's.
     */
    public static void getNewProductList(TranslateInfo translateInfo, String sort, String sex, String filter, String catId, int dealId, int itemPerPage, Callback<NewProductList> callback) {
        retrofitCatalog.create(CatalogAppApi.class).getNewProductList(translateInfo.getCountry(), translateInfo.getLanguage(), sex, catId, filter, sort, dealId, itemPerPage).enqueue(callback);
    }

    /**
     * Same reordering as getNewProductList, without a category id.
     */
    public static void getNewProductListSearch(TranslateInfo translateInfo, String sort, String sex, String filter, int dealId, int itemPerPage, Callback<NewProductList> callback) {
        retrofitCatalog.create(CatalogAppApi.class).getNewProductListSearch(translateInfo.getCountry(), translateInfo.getLanguage(), sex, filter, sort, dealId, itemPerPage).enqueue(callback);
    }

    public static void getNewDealList(TranslateInfo translateInfo, String sort, int catId, int itemPerPage, Callback<DealListResponse> callback) {
        retrofitCatalogV3.create(CatalogAppApi.class).getNewDealList(translateInfo.getCountry(), translateInfo.getLanguage(), sort, catId, itemPerPage).enqueue(callback);
    }


    /**
     * Both wishlist mutations read session id and user token from userKey synchronously, so
     * userKey must be non-null; the Void callback only reports status, with no body.
     */
    public static void removeProdFromWishlist(TranslateInfo translateInfo, int productId, UserKey userKey, Callback<Void> callback) {
        retrofit.create(CatalogAppApi.class).removeProdFromWishlist(translateInfo.getCountry(), translateInfo.getLanguage(), userKey.getSessionId(), userKey.getUserToken(), productId).enqueue(callback);
    }

    public static void addProductToWishlist(TranslateInfo translateInfo, int productId, UserKey userKey, Callback<Void> callback) {
        retrofit.create(CatalogAppApi.class).addProdToWishlist(translateInfo.getCountry(), translateInfo.getLanguage(), userKey.getSessionId(), userKey.getUserToken(), productId).enqueue(callback);
    }

    /**
     * Chooses the endpoint by isKids: true sends getSizeChartKids, false the plain size chart;
     * both use the v1 client and return a list of SizeChart.
     */
    public static void getSizeChart(TranslateInfo translateInfo, int productId, boolean isKids, Callback<List<SizeChart>> callback){
        if(isKids)
            getSizeChartKids(translateInfo,productId,callback);
        else
            getSizeChart(translateInfo, productId, callback);
    }

    /**
     * Overload resolution on the three-argument signature picks this private method, so the public
     * four-argument method calls it without recursing.
     */
    private static void getSizeChart(TranslateInfo translateInfo, int productId, Callback<List<SizeChart>> callback){
        retrofit.create(CatalogAppApi.class).getSizeChart(translateInfo.getCountry(), translateInfo.getLanguage(), productId).enqueue(callback);
    }

    private static void getSizeChartKids(TranslateInfo translateInfo, int productId, Callback<List<SizeChart>> callback){
        retrofit.create(CatalogAppApi.class).getSizeChartKids(translateInfo.getCountry(), translateInfo.getLanguage(), productId).enqueue(callback);
    }

    /**
     * Unlike most methods here, the callback comes before the credentials; this passes false as
     * the last flag and getWishlistIds passes true, returning full products versus only integer
     * ids.
     */
    public static void getWishlist(TranslateInfo translateInfo, Callback<List<Prod>> callback, String sessionID, String userToken) {
        retrofit.create(CatalogAppApi.class).getWishlist(translateInfo.getCountry(), translateInfo.getLanguage(), sessionID, userToken, false).enqueue(callback);
    }


    public static void getWishlistIds(TranslateInfo translateInfo, Callback<List<Integer>> callback, String sessionId, String userToken) {
        retrofit.create(CatalogAppApi.class).getWishlistIds(translateInfo.getCountry(), translateInfo.getLanguage(), sessionId, userToken, true).enqueue(callback);
    }

    public static void getCountries(TranslateInfo translateInfo, Callback<List<Country>> callback) {
        retrofit.create(CatalogAppApi.class).getCountries(translateInfo.getCountry(), translateInfo.getLanguage()).enqueue(callback);
    }

    public static void getDepartmentIdByUrl(TranslateInfo translateInfo, String departmentUrl, Callback<Integer> callback) {
        retrofitCatalog.create(CatalogAppApi.class).getDepartmentIdByUrl(translateInfo.getCountry(), translateInfo.getLanguage(),  departmentUrl).enqueue(callback);
    }
}
