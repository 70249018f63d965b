/*
 * Sends shop and navigation events to the Facebook App Events SDK through one shared
 * AppEventsLogger that is created on first use. Each public method fills a Bundle with standard
 * event parameters, such as content type, content id or a JSON content list, currency and item
 * count. It then logs a named event, passing a value to sum when a price is given. The checkout
 * and purchase methods turn product lists into JSON arrays. The deal and category view methods
 * share a private helper that reads the currency from a string resource.
 */
package it.garrito.utils.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import it.garrito.app.R;
import it.dalsarix.model.server.Order;
import it.dalsarix.model.server.cart_checkout.CartProduct;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAnalyticsUtils {

    /**
     * Static cache shared by every method in this class and kept for the life of the process once
     * getLogger fills it.
     */
    private static AppEventsLogger logger;

    private static final String CONTENT_TYPE_DEAL = "deal";
    private static final String CONTENT_TYPE_CATE = "categoria";
    private static final String CONTENT_TYPE_SEARCH = "ricerca";
    public static final String CONTENT_TYPE_PROD = "prodotto";
    public static final String CONTENT_TYPE_PRODUCT = "product";
    public static final String CONTENT_TYPE_PRODUCT_GROUP = "product_group";

    /**
     * Builds the logger from the first Context it receives and returns that same instance on every
     * later call, so the Contexts passed afterwards are not used for it.
     */
    private static AppEventsLogger getLogger(Context context) {
        if(logger == null)
            logger = AppEventsLogger.newLogger(context);

        return logger;
    }

    public static void logCompleteRegistration(Context context) {
        AppEventsLogger logger = getLogger(context);
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);
    }

    /**
     * Turns each cart line into an object with "id" and "quantity", collects them in a JSON array
     * and logs an initiated-checkout event with price as the value to sum. For example, two cart
     * lines with quantities 1 and 3 give an array of two objects and a num-items value of "2",
     * because it counts lines, not units.
     */
    public static void logInitiatedCheckoutEvent(Context context, List<CartProduct> cartProductList, double price) {
        // The outer catch prints any Exception, for example from a null list in the loop, instead
        // of throwing it to the caller.
        try {
            JSONArray productJSONArray = new JSONArray();
            for (CartProduct cartProduct: cartProductList) {
                JSONObject productJSON = new JSONObject();
                // A JSONException here drops only this product from the array, while num items
                // below still counts it because it uses the list size.
                try {
                    productJSON.put("id", cartProduct.getId());
                    productJSON.put("quantity", cartProduct.getQuantity());
                    productJSONArray.put(productJSON);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String jsonString = productJSONArray.toString();
            System.out.println("jsonString: " + jsonString);

            Bundle parameters = new Bundle();
            parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_PRODUCT_GROUP);
            parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, jsonString);
            parameters.putString(AppEventsConstants.EVENT_PARAM_NUM_ITEMS,String.valueOf(cartProductList.size()));
            parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY,"EUR");
            AppEventsLogger logger = getLogger(context);
            logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, price, parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the same shape as the checkout event but reads ids with getProductId. It makes two SDK
     * calls per purchase: a purchased event with price as the value to sum, and logPurchase with
     * the same parameters.
     */
    public static void logPurchasedEvent(Context context, List<Order.Product> productList, double price) {
        try {
            JSONArray productJSONArray = new JSONArray();
            for (Order.Product cartProduct: productList) {
                JSONObject productJSON = new JSONObject();
                try {
                    productJSON.put("id", cartProduct.getProductId());
                    productJSON.put("quantity", cartProduct.getQuantity());
                    productJSONArray.put(productJSON);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String jsonString = productJSONArray.toString();
            System.out.println("jsonString: " + jsonString);

            Bundle parameters = new Bundle();
            parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_PRODUCT_GROUP);
            parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, jsonString);
            parameters.putString(AppEventsConstants.EVENT_PARAM_NUM_ITEMS,String.valueOf(productList.size()));
            parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY,"EUR");
            AppEventsLogger logger = getLogger(context);
            logger.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, price, parameters);
            // BigDecimal.valueOf(double) goes through the double's shortest string form, so 19.9
            // stays 19.9 and not its long binary expansion.
            logger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance("EUR"), parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends success as 1 for a product search and 0 otherwise, with no value to sum; unlike the
     * list-based events, it has no try/catch.
     */
    public static void logSearchEvent(Context context, String searchText, boolean isProductSearch) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_SEARCH);
        parameters.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, searchText);
        parameters.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, isProductSearch ? 1 : 0);

        AppEventsLogger logger = getLogger(context);
        logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, parameters);
    }

    /**
     * Sends the product id as a decimal string content id and the price as the value to sum, with
     * content type "product".
     */
    public static void logAddToCartEvent(Context context, int productId, double price) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_PRODUCT);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY,"EUR");
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID,String.valueOf(productId));

        AppEventsLogger logger = getLogger(context);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, parameters);
    }


    /**
     * Logs no value to sum; the content type is "prodotto", the same as the product-view event.
     */
    public static void logAddToWishlistEvent(Context context, int productId) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_PROD);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY,"EUR");
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID,String.valueOf(productId));
        AppEventsLogger logger = getLogger(context);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, parameters);
    }


    public static void logProductViewEvent(Context context, int productId, double price) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_PROD);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, String.valueOf(productId));
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "EUR");
        AppEventsLogger logger = getLogger(context);
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, price, parameters);
    }

    public static void logDealViewEvent(Context context, String dealId) {
        logViewedContentEvent(context, CONTENT_TYPE_DEAL, dealId);
    }

    public static void logCategoryViewEvent(Context context, String cateId) {
        logViewedContentEvent(context, CONTENT_TYPE_CATE, cateId);
    }

    /**
     * Shared by the deal and category views; the currency comes from the actual_currency string
     * resource rather than a literal.
     */
    private static void logViewedContentEvent(Context context, String contentType, String contentId) {
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, context.getString(R.string.actual_currency));
        AppEventsLogger logger = getLogger(context);
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, parameters);
    }
}
