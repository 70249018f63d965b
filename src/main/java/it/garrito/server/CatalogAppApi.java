package it.garrito.server;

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
import it.dalsarix.model.server.product.SizeChart;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for catalog, product and wishlist endpoints. Every method sends the same fixed
 * Content-Type and App-Name headers plus the store country and language headers. Relative paths
 * resolve against the base URL of the Retrofit instance that creates this interface.
 */
public interface CatalogAppApi {
    /**
     * @param country   Pass the local abbreviation for the store
     * @param language  Pass the local abbreviation for the store
     * @return          Ritorna la lista dei {@link CatalogEntity}
     */
    @GET("menu")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<List<CatalogEntity>> getCatalog(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language
    );

    /**
     * @param country   Pass the local abbreviation for the store
     * @param language  Pass the local abbreviation for the store
     * @return          Ritorna la lista dei {@link Country}
     */
    @GET("store/countries")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<List<Country>> getCountries(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language
    );

    /**
     * @param country   Pass the local abbreviation for the store
     * @param language  Pass the local abbreviation for the store
     * @param url       Url del dipartimento
     * @param offset    Valore di offset relativo alla lista dei prodotti da rappresentare
     * @param limit     Lunghezza della lista dei prodotti da rappresentare
     * @return          Ritorna un oggetto {@link DealListResponse}
     */
    @GET("department/{url}")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<DealListResponse> getNewDealList(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language,
            @Path("url") String url,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * Adding and removing a wishlist product use the same dreambox path and differ only in the
     * HTTP verb. Neither sends a body, so the session, token and product id all travel in the
     * query string.
     */
    @POST("dreambox")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<Void> addProdToWishlist(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language,
            @Query("appSessionId") String appSessionId,
            @Query("userToken") String userToken,
            @Query("productId") int id
    );

    @DELETE("dreambox")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<Void> removeProdFromWishlist(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language,
            @Query("appSessionId") String appSessionId,
            @Query("userToken") String userToken,
            @Query("productId") int id
    );

    @GET("department/idbyurl/{url}")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<Integer> getDepartmentIdByUrl(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language,
            @Path("url") String url
    );

    /**
     * getWishlistIds and getWishlist hit the same GET endpoint with the same parameters and differ
     * only in the declared return type. The lite value passed must make the server return a body
     * that Gson can read as that type.
     */
    @GET("dreambox")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<List<Integer>> getWishlistIds(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language,
            @Query("appSessionId") String appSessionId,
            @Query("userToken") String userToken,
            @Query("lite") boolean lite
    );

    @GET("dreambox")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<List<Prod>> getWishlist(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language,
            @Query("appSessionId") String appSessionId,
            @Query("userToken") String userToken,
            @Query("lite") boolean lite
    );

    /**
     * @param country   Pass the local abbreviation for the store
     * @param language  Pass the local abbreviation for the store
     * @param sessionId Identificativo della sessione
     * @param userToken Token dell'utente
     * @param prodId    Identificativo univoco del prodotto che si ricerca.
     *                  Per recuperare l'identificativo occorre utilizzate l'API di ricerca {@link #getNewProductList}
     * @return          Ritorna un oggetto {@link ProductDetails} relativo al prodotto ricercato
     */
    @GET("products/{id}")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<ProductDetails> getProdById(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language,
            @Header("SessionId") String sessionId,
            @Header("UserToken") String userToken,
            @Path("id") String prodId
    );

    /**
     * Overload of getProdById that omits the SessionId and UserToken headers and is otherwise the
     * same request.
     */
    @GET("products/{id}")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<ProductDetails> getProdById(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language,
            @Path("id") String prodId
    );

    /**
     * Unlike getProdById, the id here is an int path value.
     */
    @GET("products/{id}/recommended")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<List<NewRecommendedProduct>> getRelatedProducts(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language,
            @Path("id") int catItemId
    );

    /**
     * @param country   Pass the local abbreviation for the store
     * @param language  Pass the local abbreviation for the store
     * @param sessionId Identificativo della sessione
     * @param root      Stringa per recuperare un quinto livello o una ricerca
     * @param refine    Refine è una stringa composta da tutti i valori di filtro
     * @param sort      Stringa di ordinamento
     * @param offset    Valore di offset relativo alla lista dei prodotti da rappresentare
     * @param limit     Lunghezza della lista dei prodotti da rappresentare
     * @return          Ritorna un oggetto {@link NewProductList}
     */
    @GET("products/search")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<NewProductList> getNewProductList(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language,
            @Header("SessionId") String sessionId,
            @Query("root") String root,
            @Query("refine") String refine,
            @Query("sort") String sort,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * A full URL in the annotation replaces the base URL entirely, so the size chart comes from
     * the catalog host whatever base URL the Retrofit instance has.
     */
    @GET("https://catalog.api.shop.example/api/SHOP/item/sizetable/{prod_id}")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<List<SizeChart>> getSizeChart(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language,
            @Path("prod_id") int prodId
    );

    /**
     * Same absolute host as getSizeChart, with the extra kids segment before the product id.
     */
    @GET("https://catalog.api.shop.example/api/SHOP/item/sizetable/kids/{prod_id}")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<List<SizeChart>> getSizeChartKids(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language,
            @Path("prod_id") int prodId
    );


    /**
     * @param country   Pass the local abbreviation for the store
     * @param language  Pass the local abbreviation for the store
     * @param refine    Refine è una stringa composta da tutti i valori di filtro
     * @param sort      Stringa di ordinamento
     * @param query     Stringa da usarsi in caso di search
     * @param offset    Valore di offset relativo alla lista dei prodotti da rappresentare
     * @param limit     Lunghezza della lista dei prodotti da rappresentare
     * @return          Ritorna un oggetto {@link NewProductList}
     */
    @GET("products/search")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android", "SearchV2: true"})
    Call<NewProductList> getNewProductListSearch(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language,
            @Query("refine") String refine,
            @Query("sort") String sort,
            @Query("searchTerm") String query,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

    /**
     * @param country   Pass the local abbreviation for the store
     * @param language  Pass the local abbreviation for the store
     * @param dealId    Identificativo univoco dell'affare che si ricerca.
     *                  Per recuperare l'identificativo occorre utilizzate l'API di ricerca {@link #getNewDealList}
     * @return          Ritorna l'oggetto {@link Deal}.
     */
    @GET("deals/{id}")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<Deal> getDealById(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language,
            @Path("id") int dealId
    );

    @GET("trend/home")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<Trend> getTrend(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language
    );

    /**
     * Both zero segments are fixed in the path, so callers cannot vary them.
     */
    @GET("banner/0/0")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<List<BannerInfo>> getBanner(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language
    );

    /**
     * department is percent-encoded like url in getDepartmentIdByUrl.
     */
    @GET("brands/{department}")
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    Call<List<Brands>> getBrand(
            @Header("TranslateApi.Country") String country,
            @Header("TranslateApi.Language") String language,
            @Path("department") String department
    );
}
