/*
 * Reports app failures through FirebaseHelper. Each method first sets context keys such as cart
 * info, payment type, error code or SKU, then logs a typed exception whose message repeats the
 * ERROR_INFO text. Most server reports follow one pattern: start from a call name, append " |
 * connection error" for a CONNECTION ServerError, and otherwise record the server's error code as
 * a key. Nothing here clears keys, so a key written by one report stays set until a later report
 * writes it again.
 */
package it.garrito.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import it.garrito.exceptions.AddCouponException;
import it.garrito.exceptions.CartException;
import it.garrito.exceptions.CheckoutGenericException;
import it.garrito.exceptions.CheckoutInitiateException;
import it.garrito.exceptions.CheckoutPurchaseException;
import it.garrito.exceptions.MapException;
import it.garrito.exceptions.ProductListException;
import it.garrito.exceptions.PushException;
import it.garrito.exceptions.SignException;
import it.garrito.exceptions.TicketingException;
import it.garrito.exceptions.TrendException;
import it.garrito.shared.FirebaseHelper;
import it.dalsarix.model.ServerError;
import it.dalsarix.model.server.cart_checkout.CartIdAndToken;
import it.dalsarix.model.server.cart_checkout.PaymentType;
import it.dalsarix.model.utils.LoginType;

public class CrashlyticsUtils {

    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";

    /**
     * Last argument of every exception built here, telling failures reported by the server
     * (SERVER_ERROR) from failures detected in the app (INTERNAL_ERROR).
     */
    private static final String SERVER_ERROR = "ServerError";
    private static final String INTERNAL_ERROR = "InternalError";
    /**
     * Sentinels for an absent SKU or item id: a sku equal to "noSku" or an itemId of -1 skips the
     * matching key, and the three-argument reportCartServerError passes both.
     */
    private static final String NO_SKU = "noSku";
    private static final int NO_ID = -1;

    /**
     * Same as the three-argument overload, with no cause attached.
     */
    public static void reportCheckoutGenericInternalError(CartIdAndToken cartInfo, String checkoutType) {
        reportCheckoutGenericInternalError(cartInfo, checkoutType, null);
    }

    /**
     * Cart info is written only if the cart passes isValid(); otherwise the fixed text "missing
     * cart info" is written instead, so CART_INFO never keeps an older cart's value. The checkout
     * type serves as both ERROR_INFO and the exception message, and a non-null throwable is passed
     * on as the cause.
     */
    public static void reportCheckoutGenericInternalError(CartIdAndToken cartInfo, String checkoutType, Throwable throwable) {
        if (cartInfo != null && cartInfo.isValid()) {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.CART_INFO, cartInfo.toString());
        } else {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.CART_INFO, "missing cart info");
        }

        FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_INFO, checkoutType);

        if (throwable != null) {
            FirebaseHelper.logException(new CheckoutGenericException(checkoutType, throwable, INTERNAL_ERROR));
        } else {
            FirebaseHelper.logException(new CheckoutGenericException(checkoutType, INTERNAL_ERROR));
        }
    }

    /**
     * Example: serverCall "GetCart" with a CONNECTION error gives "GetCart | connection error".
     * With any other error type the text stays "GetCart" and the code goes to ERROR_CODE. A null
     * serverError leaves just the call name and sets no code.
     */
    public static void reportCheckoutGenericServerError(@Nullable CartIdAndToken cartIdAndToken, String serverCall, @Nullable ServerError serverError) {
        if (cartIdAndToken != null && cartIdAndToken.isValid()) {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.CART_INFO, cartIdAndToken.toString());
        } else {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.CART_INFO, "missing cart info");
        }

        StringBuilder error = new StringBuilder(serverCall);

        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                error.append(" | connection error");
            } else {
                FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }

        FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_INFO, error.toString());
        FirebaseHelper.logException(new CheckoutGenericException(error.toString(), SERVER_ERROR));
    }

    /**
     * paymentType must not be null, since its name is read. The error text doubles as ERROR_INFO
     * and the exception message.
     */
    public static void reportCheckoutPurchaseInternalError(CartIdAndToken cartIdAndToken, PaymentType paymentType, String error) {
        if (cartIdAndToken != null && cartIdAndToken.isValid()) {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.CART_INFO, cartIdAndToken.toString());
        } else {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.CART_INFO, "missing cart info");
        }

        FirebaseHelper.setKey(FirebaseHelper.KeyName.PAYMENT_TYPE, paymentType.getName());
        FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_INFO, error);
        FirebaseHelper.logException(new CheckoutPurchaseException(error, INTERNAL_ERROR));
    }

    /**
     * Covers the case with no cart at all: it logs the fixed message "Cart is null" and sets no
     * keys, so keys from earlier reports stay as they were.
     */
    public static void reportCheckoutPurchaseInternalError() {
        FirebaseHelper.logException(new CheckoutPurchaseException("Cart is null", INTERNAL_ERROR));
    }

    public static void reportCheckoutPurchaseServerError(@Nullable CartIdAndToken cartIdAndToken, PaymentType paymentType, @Nullable ServerError serverError, String serverCall) {
        // Here cart info counts as present when the token and id are both non-null, checked
        // directly rather than through isValid().
        if (cartIdAndToken != null && cartIdAndToken.getCartToken() != null && cartIdAndToken.getId() != null) {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.CART_INFO, cartIdAndToken.toString());
        } else {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.CART_INFO, "missing cart info");
        }

        FirebaseHelper.setKey(FirebaseHelper.KeyName.PAYMENT_TYPE, paymentType.getName());

        // The " finalizer" suffix follows the call name, so a connection failure on "Pay" reads
        // "Pay finalizer | connection error".
        StringBuilder error = new StringBuilder().append(serverCall)
                .append(" finalizer");

        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                error.append(" | connection error");
            } else {
                FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }

        FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_INFO, error.toString());
        FirebaseHelper.logException(new CheckoutPurchaseException(error.toString(), SERVER_ERROR));
    }

    /**
     * Each validation flag and the pocket value get their own key, so the report shows which
     * checkout precondition failed. The message is fixed and serverCall goes to the exception as
     * its second argument. paymentType must not be null.
     */
    public static void reportCheckoutInitiateError(CartIdAndToken cartIdAndToken, PaymentType paymentType, boolean paymentValid, boolean cartSalable, float pocketValue, boolean shippingValid, boolean billingValid, String serverCall) {
        if (cartIdAndToken != null && cartIdAndToken.isValid()) {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.CART_INFO, cartIdAndToken.toString());
        } else {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.CART_INFO, "missing cart info");
        }

        FirebaseHelper.setKey(FirebaseHelper.KeyName.PAYMENT_TYPE, paymentType.getName());
        FirebaseHelper.setKey(FirebaseHelper.KeyName.IS_PAYMENT_VALID, paymentValid);
        FirebaseHelper.setKey(FirebaseHelper.KeyName.IS_CART_SALABLE, cartSalable);
        FirebaseHelper.setKey(FirebaseHelper.KeyName.POCKET_VALUE, pocketValue);
        FirebaseHelper.setKey(FirebaseHelper.KeyName.IS_SHIPPING_VALID, shippingValid);
        FirebaseHelper.setKey(FirebaseHelper.KeyName.IS_BILLING_VALID, billingValid);

        FirebaseHelper.logException(new CheckoutInitiateException("Checkout initiation failed", serverCall));
    }

    public static void reportCartServerError(@Nullable CartIdAndToken cartIdAndToken, String serverCall, @Nullable ServerError serverError, String sku, int itemId) {
        if (cartIdAndToken != null && cartIdAndToken.isValid()) {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.CART_INFO, cartIdAndToken.toString());
        } else {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.CART_INFO, "missing cart info");
        }

        StringBuilder error = new StringBuilder(serverCall);

        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                error.append(" | connection error");
            } else {
                FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }

        // equals is called on sku, so sku must not be null; pass "noSku" to leave the key out.
        if (!sku.equals(NO_SKU)) {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.SKU, sku);
        }

        if (itemId != NO_ID) {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.ITEM_ID, itemId);
        }

        FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_INFO, error.toString());
        FirebaseHelper.logException(new CartException(error.toString(), SERVER_ERROR));
    }

    @SuppressWarnings("SameParameterValue")
    public static void reportCartServerError(@Nullable CartIdAndToken cartIdAndToken, @Nullable ServerError serverError, String sku, int itemId) {
        if (cartIdAndToken != null && cartIdAndToken.isValid()) {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.CART_INFO, cartIdAndToken.toString());
        } else {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.CART_INFO, "missing cart info");
        }

        StringBuilder error = new StringBuilder();

        if (serverError != null) {
            error.append(serverError.getServerCallName());
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                error.append(" | connection error");
            } else {
                FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }

        if (!sku.equals(NO_SKU)) {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.SKU, sku);
        }

        if (itemId != NO_ID) {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.ITEM_ID, itemId);
        }

        FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_INFO, error.toString());
        FirebaseHelper.logException(new CartException(error.toString(), SERVER_ERROR));
    }

    /**
     * Passes both sentinels, so neither SKU nor ITEM_ID is set.
     */
    public static void reportCartServerError(@Nullable CartIdAndToken cartIdAndToken, String serverCall, @Nullable ServerError serverError) {
        reportCartServerError(cartIdAndToken, serverCall, serverError, NO_SKU, NO_ID);
    }

    /**
     * Works like reportCartServerError but writes no CART_INFO, so a cart value set by an earlier
     * report stays in place.
     */
    public static void reportAddToCartServerError(String serverCall, @Nullable ServerError serverError, String sku, int itemId) {
        StringBuilder error = new StringBuilder(serverCall);

        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                error.append(" | connection error");
            } else {
                FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }

        if (!sku.equals(NO_SKU)) {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.SKU, sku);
        }

        if (itemId != NO_ID) {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.ITEM_ID, itemId);
        }

        FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_INFO, error.toString());
        FirebaseHelper.logException(new CartException(error.toString(), SERVER_ERROR));
    }

    public static void reportAddCouponServerError(String couponCode, @Nullable ServerError serverError) {

        // The coupon code goes both into its own key and into the message, for example "AddCoupon
        // SUMMER10 | connection error".
        FirebaseHelper.setKey(FirebaseHelper.KeyName.COUPON_CODE, couponCode);

        StringBuilder error = new StringBuilder("AddCoupon ").append(couponCode);

        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                error.append(" | connection error");
            } else {
                FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }

        FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_INFO, error.toString());
        FirebaseHelper.logException(new AddCouponException(error.toString(), SERVER_ERROR));
    }

    public static void reportSignServerError(LoginType loginType, @Nullable ServerError serverError) {

        // A null login type skips LOGIN_TYPE rather than failing. As in the four-argument cart
        // variant, the message comes from serverError and is empty when serverError is null.
        if (loginType != null) {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.LOGIN_TYPE, loginType.getName());
        }

        StringBuilder error = new StringBuilder();

        if (serverError != null) {
            error.append(serverError.getServerCallName());
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                error.append(" | connection error");
            } else {
                FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }

        FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_INFO, error.toString());
        FirebaseHelper.logException(new SignException(error.toString(), SERVER_ERROR));
    }

    /**
     * Reports a failure inside the app with no server error involved. The message is "Ticketing "
     * plus the call, for example "Ticketing Open".
     */
    public static void reportTicketingError(String internalCall) {
        StringBuilder error = new StringBuilder("Ticketing ")
                .append(internalCall);

        FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_INFO, error.toString());
        FirebaseHelper.logException(new TicketingException(error.toString(), INTERNAL_ERROR));
    }

    public static void reportProductListServerError(String entity, String entityUrl, int offset, boolean empty, @Nullable ServerError serverError) {
        StringBuilder error = new StringBuilder("GetProductList");

        // An empty result takes priority: when empty is true the serverError is ignored, no
        // ERROR_CODE is set, and the text is "GetProductList empty product list".
        if (empty) {
            error.append(" empty product list");
        } else if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                error.append(" | connection error");
            } else {
                FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }

        FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_INFO, error.toString());

        // Parent info is added only for a non-empty entity; a null entityUrl is then written as
        // the text "null" by string concatenation.
        if (!Utils.isNullOrEmpty(entity)) {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.PARENT_INFO, "Entity: " + entity + ", EntityUrl: " + entityUrl);
        }

        // The offset is written every time, including 0.
        FirebaseHelper.setKey(FirebaseHelper.KeyName.OFFSET, offset);
        FirebaseHelper.logException(new ProductListException(error.toString(), SERVER_ERROR));
    }

    /**
     * Follows the same pattern as the other server reports with the fixed call name "GetTrend".
     * reportCityMapServerError below does the same with "GetLocalsByPosition" and a MapException.
     */
    public static void reportTrendServerError(@Nullable ServerError serverError) {
        StringBuilder error = new StringBuilder("GetTrend");

        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                error.append(" | connection error");
            } else {
                FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }

        FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_INFO, error.toString());
        FirebaseHelper.logException(new TrendException(error.toString(), SERVER_ERROR));
    }

    public static void reportCityMapServerError(@Nullable ServerError serverError) {
        StringBuilder error = new StringBuilder("GetLocalsByPosition");

        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                error.append(" | connection error");
            } else {
                FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }

        FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_INFO, error.toString());
        FirebaseHelper.logException(new MapException(error.toString(), SERVER_ERROR));
    }

    /**
     * extra and message are written without an emptiness check, unlike reportPushInternalError,
     * which skips empty ones. The second exception argument names the source: "PushWorker" when
     * fromWorker is true, otherwise "FcmPushReceiver".
     */
    public static void reportPushServerError(String message, String extra, String serverCall, boolean fromWorker, ServerError serverError) {

        StringBuilder error = new StringBuilder(serverCall);

        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                error.append(" | connection error");
            } else {
                FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }

        FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_INFO, error.toString());
        FirebaseHelper.setKey(FirebaseHelper.KeyName.EXTRA, extra);
        FirebaseHelper.setKey(FirebaseHelper.KeyName.MESSAGE, message);
        FirebaseHelper.logException(new PushException(error.toString(), fromWorker ? "PushWorker" : "FcmPushReceiver", SERVER_ERROR));
    }

    @SuppressWarnings("SameParameterValue")
    public static void reportPushServerError(String message, int itemId, String serverCall, boolean fromWorker, ServerError serverError) {
        StringBuilder error = new StringBuilder(serverCall);

        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                error.append(" | connection error");
            } else {
                FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }

        FirebaseHelper.setKey(FirebaseHelper.KeyName.ITEM_ID, itemId);
        FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_INFO, error.toString());
        FirebaseHelper.setKey(FirebaseHelper.KeyName.MESSAGE, message);

        FirebaseHelper.logException(new PushException(error.toString(), fromWorker ? "PushWorker" : "FcmPushReceiver", SERVER_ERROR));
    }

    /**
     * Only non-empty extra and message values are written, and a non-null throwable is attached as
     * the cause.
     */
    public static void reportPushInternalError(String internalError, String receivedMessage, boolean fromWorker, String extra, @Nullable Throwable throwable) {
        FirebaseHelper.setKey(FirebaseHelper.KeyName.ERROR_INFO, internalError);

        if (!TextUtils.isEmpty(extra)) {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.EXTRA, extra);
        }

        if (!TextUtils.isEmpty(receivedMessage)) {
            FirebaseHelper.setKey(FirebaseHelper.KeyName.MESSAGE, receivedMessage);
        }

        if (throwable != null) {
            FirebaseHelper.logException(new PushException(internalError, fromWorker ? "PushWorker" : "FcmPushReceiver", INTERNAL_ERROR, throwable));
        } else {
            FirebaseHelper.logException(new PushException(internalError, fromWorker ? "PushWorker" : "FcmPushReceiver", INTERNAL_ERROR));
        }
    }

}
