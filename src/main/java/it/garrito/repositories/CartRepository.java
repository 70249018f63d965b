/*
 * Turns the app's cart, coupon, pocket-balance and returns-instruction server requests into
 * LiveData values that screens can observe. Each public method creates its own MutableLiveData,
 * hands CartApiCall a Retrofit Callback and returns the holder at once, before the request
 * completes. The callback later stores either a success value or an error built from the HTTP
 * status and message or from the thrown exception. Most methods first store a loading value;
 * getCart, addToCart, removeFromCart and removeFromCartAll do not. The only state kept between
 * calls is the cached cart item count and its update time, which getCartItemsCount reads and
 * writes through Shared and Utils.
 */
package it.garrito.repositories;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.garrito.server.CartApiCall;
import it.garrito.utils.CrashlyticsUtils;
import it.garrito.utils.Utils;
import it.dalsarix.model.CartResponse;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;
import it.dalsarix.model.server.ReturnsInstruction;
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.server.cart_checkout.Cart;
import it.dalsarix.model.server.cart_checkout.CartProduct;
import it.dalsarix.model.server.coupon_pocket.Coupon;
import it.dalsarix.model.server.coupon_pocket.PocketDetails;
import it.dalsarix.model.utils.Shared;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has no instance fields, so one shared instance can serve all callers, and each call still gets
 * its own LiveData and callback.
 */
public class CartRepository {

    /**
     * The holder class is initialised the first time getInstance reads INSTANCE, so the repository
     * is created lazily and only once. The JVM's class-initialisation rules make this thread-safe
     * without explicit locking.
     */
    private static class SingletonHelper {
        private static final CartRepository INSTANCE = new CartRepository();
    }

    public static CartRepository getInstance() {
        return SingletonHelper.INSTANCE;
    }


    /**
     * Wraps the result in CartResponse rather than GenericResponse, so observers read either a
     * Cart or a ServerError. A 2xx reply is treated as success without checking the body, so a
     * reply with an empty body becomes a success that carries a null cart.
     */
    public LiveData<CartResponse> getCart(TranslateInfo translateInfo, UserKey userKey) {
        MutableLiveData<CartResponse> data = new MutableLiveData<>();
        CartApiCall.createCart(translateInfo, userKey, new Callback<Cart>() {
            @Override
            public void onResponse(Call<Cart> call, Response<Cart> response) {
                if (response.isSuccessful()) {
                    data.setValue(new CartResponse(response.body()));
                } else {
                    // A non-2xx reply keeps only the status code and reason phrase, for example
                    // 404 with "Not Found"; the error body is not read.
                    ServerError serverError = new ServerError(response.code(), response.message());
                    data.setValue(new CartResponse(serverError));
                }
            }

            @Override
            public void onFailure(Call<Cart> call, Throwable t) {
                // Reached when no HTTP reply was obtained or it could not be converted, so the
                // error carries the exception rather than a status code.
                data.setValue(new CartResponse(new ServerError(t)));
            }
        });
        return data;
    }

    /**
     * The quantity travels as a String and is passed through unchanged. The success message is the
     * HTTP reason phrase, not text from the body.
     */
    public LiveData<GenericResponse<CartProduct>> addToCart(TranslateInfo translateInfo, UserKey userKey, String sku,
                                                            String variant, String quantity) {
        MutableLiveData<GenericResponse<CartProduct>> data = new MutableLiveData<>();
        CartApiCall.addToCart(translateInfo, userKey, sku, variant, quantity, new Callback<CartProduct>() {
            @Override
            public void onResponse(Call<CartProduct> call, Response<CartProduct> response) {
                if (response.isSuccessful()) {
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<CartProduct> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return data;
    }

    /**
     * Adds by sku alone to the user's current cart, with no variant or quantity. warehouseId is
     * not sent with the request; it is used only in the crash reports below. The raw
     * GenericResponse type lets a ResponseBody be stored as the success data.
     */
    public LiveData<GenericResponse> addToCartWithoutCartIdAndCartToken(TranslateInfo translateInfo, UserKey userKey,
                                                                        String sku, int warehouseId) {
        MutableLiveData<GenericResponse> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.addToCurrentCart(translateInfo, userKey, sku, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    // The error shown to observers is tagged "AddToCart", while the error sent to
                    // the crash report is a separate, untagged ServerError built from the same
                    // code and message.
                    data.setValue(GenericResponse.error(new ServerError(response.code(),
                            response.message(), "AddToCart")));
                    CrashlyticsUtils.reportAddToCartServerError("AddToCart",
                            new ServerError(response.code(), response.message()), sku, warehouseId);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                CrashlyticsUtils.reportAddToCartServerError("AddToCart", new ServerError(t), sku, warehouseId);
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return data;
    }

    /**
     * Identifies the cart by cartId and cartToken instead of a UserKey. itemId comes first here
     * but is passed last to CartApiCall, so keep the argument order in mind when changing either
     * signature.
     */
    public LiveData<GenericResponse> removeFromCart(TranslateInfo translateInfo, String itemId, String cartId, String cartToken) {
        MutableLiveData<GenericResponse> data = new MutableLiveData<>();
        CartApiCall.removeProductFromCart(translateInfo, cartId, cartToken, itemId, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return data;
    }

    /**
     * Has the same shape as removeFromCart but calls the "All" endpoint. The success data is the
     * String body, passed through unchanged.
     */
    public LiveData<GenericResponse> removeFromCartAll(TranslateInfo translateInfo, String itemId, String cartId, String cartToken) {
        MutableLiveData<GenericResponse> data = new MutableLiveData<>();
        CartApiCall.removeProductFromCartAll(translateInfo, cartId, cartToken, itemId, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return data;
    }

    /**
     * Has three outcomes. A logged-out user gets 0, and the cache is reset to 0. A logged-in user
     * gets the cached count unless the update time has come or forceUpdate is set. Otherwise the
     * count comes from the server. In the first two cases the loading value is replaced at once,
     * so an observer that attaches later sees only the success.
     */
    public LiveData<GenericResponse<Integer>> getCartItemsCount(TranslateInfo translateInfo, Context context,
                                                                boolean forceUpdate) {
        MutableLiveData<GenericResponse<Integer>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        // a logged out user has an empty cart; a logged user gets the cached count until it expires
        if (!Shared.isUserLogged(context)) {
            Shared.setCartItemsCount(context, 0);
            data.setValue(GenericResponse.success(0, "ok"));
        } else {
            UserKey userKey = Shared.getUserData(context);
            // Example: forceUpdate false with the interval not yet elapsed returns the cached
            // count without a request. forceUpdate true always goes to the server, whatever the
            // timer says.
            if (!Utils.isTimeToCartItemsUpdate(context) && !forceUpdate) {
                data.setValue(GenericResponse.success(Shared.getCartItemsCount(context), "ok"));
            } else {
                CartApiCall.getCartItemsCount(translateInfo, userKey, new Callback<Integer>() {
                    @Override
                    public void onResponse(Call<Integer> call, Response<Integer> response) {
                        // A 2xx reply with no body is sent to the error branch, so an empty 200
                        // reply yields ServerError(200, "OK") rather than a null count.
                        if (response.isSuccessful() && response.body() != null) {
                            // set next update
                            Utils.setTimeCartItemsUpdate(context);
                            // Storing the fresh count together with a new update time lets the
                            // next calls that are not forced return it from the cache until the
                            // interval expires.
                            Shared.setCartItemsCount(context, response.body());
                            Utils.setTimeCartItemsUpdate(context);
                            Shared.setCartItemsCount(context, response.body());
                            data.setValue(GenericResponse.success(response.body(), response.message()));
                        } else {
                            // Neither the timer nor the cache changes on error, so the next call
                            // tries the server again, and the stale cached count stays in Shared.
                            data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<Integer> call, Throwable t) {
                        // A network or conversion failure also leaves the cached count and timer
                        // untouched.
                        data.setValue(GenericResponse.error(new ServerError(t)));
                    }
                });
            }
        }
        return data;
    }

    /**
     * Attaches the coupon through the user's key rather than a cart id. A 2xx reply without a body
     * counts as an error.
     */
    public LiveData<GenericResponse<Coupon>> addCoupon(TranslateInfo translateInfo, String coupon, UserKey userKey) {
        MutableLiveData<GenericResponse<Coupon>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.addCoupon(translateInfo, coupon, userKey, new Callback<Coupon>() {
            @Override
            public void onResponse(Call<Coupon> call, Response<Coupon> response) {
                if (response.isSuccessful() && response.body() != null) {
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<Coupon> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }

    public LiveData<GenericResponse<Coupon>> applyCouponToCart(TranslateInfo translateInfo,
                                                               String cartId, String cartToken, String coupon) {
        MutableLiveData<GenericResponse<Coupon>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        // The signature takes cartId, cartToken, coupon, but CartApiCall receives them as coupon,
        // cartToken, cartId.
        CartApiCall.applyCouponToCart(translateInfo, coupon, cartToken, cartId, new Callback<Coupon>() {
            @Override
            public void onResponse(Call<Coupon> call, Response<Coupon> response) {
                if (response.isSuccessful() && response.body() != null) {
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<Coupon> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }

    public LiveData<GenericResponse<Float>> getPocketBalance(TranslateInfo translateInfo, UserKey userKey) {
        MutableLiveData<GenericResponse<Float>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.getPocketBalance(translateInfo, userKey, new Callback<Float>() {
            @Override
            public void onResponse(Call<Float> call, Response<Float> response) {
                // The body is not checked for null here, so a successful reply without a body
                // gives a success whose Float data is null.
                if (response.isSuccessful()) {
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<Float> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return data;
    }

    public LiveData<GenericResponse<Void>> assignPocketToCart(TranslateInfo translateInfo,
                                                              Float amount, UserKey userKey,
                                                              String cartToken, String cartId) {
        MutableLiveData<GenericResponse<Void>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        // The reply is typed Void, so even a success carries null data; observers should check the
        // status, not the data. Arguments reach CartApiCall as cartToken, amount, userKey, cartId.
        CartApiCall.assignPocketToCart(translateInfo, cartToken, amount, userKey, cartId, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }

    public LiveData<GenericResponse<PocketDetails>> getPocketDetails(TranslateInfo translateInfo, UserKey userKey) {
        MutableLiveData<GenericResponse<PocketDetails>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.getPocketDetails(translateInfo, userKey, new Callback<PocketDetails>() {
            @Override
            public void onResponse(Call<PocketDetails> call, Response<PocketDetails> response) {
                // Like addCoupon, this rejects a 2xx reply with no body and reports it as an error
                // with the 2xx code.
                if (response.isSuccessful() && response.body() != null) {
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<PocketDetails> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return data;
    }

    public LiveData<GenericResponse<List<ReturnsInstruction>>> getReturnsInstructions(
            TranslateInfo translateInfo, UserKey userKey, Integer returnCode) {
        MutableLiveData<GenericResponse<List<ReturnsInstruction>>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.getReturnsInstructions(translateInfo, userKey, returnCode,
                new Callback<List<ReturnsInstruction>>() {
                    @Override
                    public void onResponse(Call<List<ReturnsInstruction>> call,
                                           Response<List<ReturnsInstruction>> response) {
                        // No body check, so a successful reply with no content yields a success
                        // with a null list rather than an empty one. returnCode is forwarded as
                        // given.
                        if (response.isSuccessful()) {
                            data.setValue(GenericResponse.success(response.body(), response.message()));
                        } else {
                            data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ReturnsInstruction>> call, Throwable t) {
                        data.setValue(GenericResponse.error(new ServerError(t)));
                    }
                });

        return data;
    }

}
