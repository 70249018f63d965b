/*
 * Holds the state of the product-detail screen and four request/response pipelines. Each public
 * trigger sets a request MutableLiveData, and Transformations.switchMap maps that request to a
 * repository LiveData. Observers of a response therefore follow only the result of the latest
 * request. Product details and add-to-cart read the productId field inside their mapping, so
 * setProductId should run before those triggers. The favorite, toggle and complete-order flags are
 * plain fields for the view to read and set.
 */
package it.garrito.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.garrito.repositories.CartRepository;
import it.garrito.repositories.CatalogRepository;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.server.BannerInfo;
import it.dalsarix.model.server.NewRecommendedProduct;
import it.dalsarix.model.server.ProductDetails;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;

import java.util.List;

public class ProductDetailsViewModel extends AndroidViewModel {

    /**
     * Read inside the details and add-to-cart switchMap lambdas, so those requests use the value
     * it holds when the request is dispatched.
     */
    private int productId;
    private final MutableLiveData<String> addToCartRequest = new MutableLiveData<>();
    private final MutableLiveData<UserKey> productDetailsRequest = new MutableLiveData<>();
    /**
     * Holds no data: setValue(null) still counts as a new value, so each getBannerInfo call
     * fetches the banners again.
     */
    private final MutableLiveData<Void> bannerInfoRequest = new MutableLiveData<>();
    private final MutableLiveData<Integer> relatedProductsRequest = new MutableLiveData<>();

    private final LiveData<GenericResponse<List<NewRecommendedProduct>>> relatedProductResponse ;
    private final LiveData<GenericResponse<ProductDetails>> productDetailsResponse;
    private final LiveData<GenericResponse<List<BannerInfo>>> bannerInfoResponse;
    private final LiveData<GenericResponse> addToCartResponse;

    /**
     * isFavorite is computed in setProductId, and toggleFavorite and completeOrder start as false.
     */
    private boolean isFavorite, toggleFavorite = false, completeOrder;


    public ProductDetailsViewModel(@NonNull Application application) {
        super(application);

        // This pipeline takes the product id from the request value, which hides the field, so
        // related products can be asked for any id.
        relatedProductResponse = Transformations.switchMap(relatedProductsRequest, productId -> CatalogRepository
                .getInstance()
                .getRelatedProducts(Shared.getTranslateInfo(application), productId));

        productDetailsResponse = Transformations.switchMap(productDetailsRequest, userKey -> CatalogRepository
                .getInstance()
                .getProductDetailsById(Shared.getTranslateInfo(application), userKey, productId));

        bannerInfoResponse = Transformations.switchMap(bannerInfoRequest, input -> CatalogRepository
                .getInstance()
                .getBanner(Shared.getTranslateInfo(application)));

        // Combines the stored user data, the given email or phone number and the productId field
        // into a single add-to-cart call.
        addToCartResponse = Transformations.switchMap(addToCartRequest, emailOrPhoneNumber -> CartRepository
                .getInstance()
                .addToCartWithoutCartIdAndCartToken(Shared.getTranslateInfo(application), Shared.getUserData(application), emailOrPhoneNumber, productId));
    }

    public int getProductId() {
        return productId;
    }

    /**
     * Recomputes isFavorite by checking the id's decimal string against the saved wishlist ids, so
     * id 42 is a favorite when the list holds "42". This replaces any earlier setFavorite value.
     */
    public void setProductId(int productId) {
        this.productId = productId;

        List<String> productIds = Shared.getWishlistIds(this.getApplication());

        isFavorite = productIds.contains(String.valueOf(productId));
    }

    /**
     * LiveData.setValue must be called on the main thread, and each call restarts the details
     * request for this user key.
     */
    public void getProductDetails(UserKey userKey) {
        productDetailsRequest.setValue(userKey);
    }

    public void addProductToCart(String emailOrPhoneNumber) {
        addToCartRequest.setValue(emailOrPhoneNumber);
    }

    public LiveData<GenericResponse<ProductDetails>> getProductDetailsResponse() {
        return productDetailsResponse;
    }

    public void getBannerInfo() {
        bannerInfoRequest.setValue(null);
    }

    public LiveData<GenericResponse<List<BannerInfo>>> getBannerInfoResponse() {
        return bannerInfoResponse;
    }

    public LiveData<GenericResponse> getAddToCartResponse() {
        return addToCartResponse;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setToggleFavorite(boolean toggleFavorite) {
        this.toggleFavorite = toggleFavorite;
    }

    public boolean toggleFavorite() {
        return toggleFavorite;
    }

    /**
     * Uses its argument and not the productId field.
     */
    public void getRelatedProducts(int productId) {
        relatedProductsRequest.setValue(productId);
    }

    public LiveData<GenericResponse<List<NewRecommendedProduct>>> getRelatedProductResponse() {
        return relatedProductResponse;
    }

    public boolean isCompleteOrder() {
        return completeOrder;
    }

    public void setCompleteOrder(boolean completeOrder) {
        this.completeOrder = completeOrder;
    }
}
