/*
 * Sends app events to analytics back ends, mostly to Firebase through FirebaseHelper.logEvent.
 * Event names and parameter keys come either from string resources or from FirebaseAnalytics and
 * AppEventsConstants constants. Some methods also forward the same action to Facebook, either
 * through FacebookAnalyticsUtils or through one AppEventsLogger that is created lazily and cached
 * in a static field. The login and logout events also set or clear the Firebase user before
 * logging, so the event is attributed to the new identity. Numeric codes inside the bundles, such
 * as result 0/1/2 and content types 0/1/2, are fixed by the methods below and must match whatever
 * reads the reports.
 */
package it.garrito.utils.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import it.garrito.app.Apps;
import it.garrito.app.R;
import it.garrito.app.home.HomeActivity;
import it.garrito.shared.FirebaseHelper;
import it.dalsarix.model.server.LoginData;
import it.dalsarix.model.server.Order;
import it.dalsarix.model.server.ProductDetails;
import it.dalsarix.model.server.cart_checkout.Cart;
import it.dalsarix.model.server.cart_checkout.PaymentType;

public class AnalyticsUtils {

    /**
     * Facebook content-type values. CONTENT_TYPE_DEAL also selects Firebase content type 0 in
     * logViewedContentEvent; every other type gets 1.
     */
    public static final String CONTENT_TYPE_PROD = "prodotto";
    private static final String CONTENT_TYPE_DEAL = "deal";
    private static final String CONTENT_TYPE_CATE = "categoria";
    private static final String CONTENT_TYPE_SEARCH = "ricerca";
    public static final int NO_ID = -1;
    /**
     * Built on first use from whichever Context arrives first and then reused. Later contexts are
     * ignored.
     */
    private static AppEventsLogger logger;

    /**
     * Assumes the Application is an Apps instance; any other application class makes the cast
     * throw ClassCastException.
     */
    public static Tracker getTracker(Activity activity) {
        return ((Apps) activity.getApplication()).getDefaultTracker();
    }

    /**
     * Lazy creation is unsynchronized, so two threads arriving together could each build a logger,
     * and the last write wins.
     */
    private static AppEventsLogger getLogger(Context context) {
        if (logger == null) {
            logger = AppEventsLogger.newLogger(context);
        }

        return logger;
    }

    public static void logCategoryClickEvent(Context context, int id) {
        Bundle params = new Bundle();
        params.putInt(context.getString(R.string.analytics_id), id);
        FirebaseHelper.logEvent(context, R.string.analytics_category_click, params);
    }

    public static void logContactsClickEvent(Context context) {
        FirebaseHelper.logEvent(context, R.string.analytics_contacts_click, null);
    }

    public static void logTicketCreation(Context context) {
        FirebaseHelper.logEvent(context, R.string.analytics_ticket_creation, null);
    }


    public static void logOpenPush(Context context) {
        FirebaseHelper.logEvent(context, R.string.analytics_open_push, null);
    }

    public static void logReceivePush(Context context) {
        FirebaseHelper.logEvent(context, R.string.analytics_receive_push, null);
    }

    public static void logAbandonedCart(Context context) {
        FirebaseHelper.logEvent(context, R.string.analytics_abandoned_cart, null);
    }

    public static void logViewMgm(Context context) {
        FirebaseHelper.logEvent(context, R.string.analytics_view_mgm, null);
    }

    public static void logFilterClickEvent(Context context) {
        FirebaseHelper.logEvent(context, R.string.analytics_filter_click, null);
    }

    public static void logMgmCopyCodeEvent(Context context) {
        FirebaseHelper.logEvent(context, R.string.analytics_mgm_copy_code, null);
    }

    public static void logViewSubhome(Context context) {
        FirebaseHelper.logEvent(context, R.string.analytics_view_subhome, null);
    }

    /**
     * Maps CATALOG to 1, WISHLIST to 3 and ACCOUNT to 4. Any other page keeps 0. A null page
     * throws NullPointerException from the switch.
     */
    public static void logHomeSectionClickEvent(Context context, HomeActivity.BottomBarPage page) {
        Bundle params = new Bundle();

        int sectionId = 0;
        switch (page) {
            case CATALOG: sectionId = 1; break;
            case WISHLIST: sectionId = 3; break;
            case ACCOUNT: sectionId = 4; break;
        }

        params.putInt(context.getString(R.string.analytics_section_id), sectionId);
        FirebaseHelper.logEvent(context, R.string.analytics_home_section_open, params);
    }

    /**
     * The id sent is the explicit number, not the ordinal. DEPT is declared last but reports 1,
     * and TOP_DEAL reports 3.
     */
    public enum TrendClickType {
        BANNER(0), TOP_DEAL(3), TOP_PRODUCT(2), DEPT(1);

        private final int id;

        TrendClickType(int anId) {
            id = anId;
        }

        public int getId() {
            return id;
        }
    }

    public static void logTrendClickEvent(Context context, TrendClickType type, int id) {
        Bundle params = new Bundle();
        params.putInt(context.getString(R.string.analytics_type), type.getId());
        params.putInt(context.getString(R.string.analytics_id), id);
        FirebaseHelper.logEvent(context, R.string.analytics_trend_item_click, params);
    }

    /**
     * The three share methods log the same SHARE event and differ only in CONTENT_TYPE: 0 for a
     * product, 1 for a deal, 2 for a local.
     */
    public static void logShareProductEvent(Context context, int productId) {
        Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.CONTENT_TYPE, 0);
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, productId);
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.SHARE, params);
    }

    public static void logShareDealEvent(Context context, int dealId) {
        Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.CONTENT_TYPE, 1);
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, dealId);
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.SHARE, params);
    }

    public static void logShareLocalEvent(Context context, int localId) {
        Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.CONTENT_TYPE, 2);
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, localId);
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.SHARE, params);
    }

    /**
     * The query goes to both back ends. fetchSuggestions is passed only to the Facebook side.
     */
    public static void logSearchEvent(Context context, String query, boolean fetchSuggestions) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SEARCH_TERM, query);
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, params);

        FacebookAnalyticsUtils.logSearchEvent(context, query, fetchSuggestions);
    }

    /**
     * Quantity is always 1. The product's price must be non-null because floatValue() is called on
     * it for the Facebook event.
     */
    public static void logAddToCartEvent(Context context, ProductDetails product) {
        Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, product.getId());
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, product.getName());
        params.putLong(FirebaseAnalytics.Param.QUANTITY, 1);
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.ADD_TO_CART, params);

        FacebookAnalyticsUtils.logAddToCartEvent(context, product.getId(), product.getPrice().floatValue());
    }

    public static void logAddToWishlistEvent(Context context, int dealId) {
        Bundle params = new Bundle();
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, dealId);
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.ADD_TO_WISHLIST, params);

        FacebookAnalyticsUtils.logAddToWishlistEvent(context, dealId);
    }

    /**
     * The transaction id is the literal prefix "VEN-1" concatenated with the id, so refundId 42
     * becomes "VEN-142".
     */
    public static void logRefundEvent(Context context, int refundId, float value, int itemQuantity) {
        Bundle params = new Bundle();
        params.putFloat(FirebaseAnalytics.Param.VALUE, value);
        params.putInt(FirebaseAnalytics.Param.QUANTITY, itemQuantity);
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, "VEN-1" + refundId);
        params.putString(FirebaseAnalytics.Param.CURRENCY, context.getString(R.string.actual_currency));
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.REFUND, params);
    }

    public static void logBeginCheckoutEvent(Context context, double cartValue) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CURRENCY, context.getString(R.string.actual_currency));
        params.putDouble(FirebaseAnalytics.Param.VALUE, cartValue);
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.BEGIN_CHECKOUT, params);
    }

    /**
     * Full purchase record carrying value, shipping, coupon discount and order number. The
     * overload below sends only currency and order number.
     */
    public static void logPurchaseEvent(Context context, Order.Detail orderDetail) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CURRENCY, context.getString(R.string.actual_currency));
        params.putDouble(FirebaseAnalytics.Param.VALUE, orderDetail.getTotaleOrdine());
        params.putDouble(FirebaseAnalytics.Param.SHIPPING, orderDetail.getShippingCost());
        params.putFloat(FirebaseAnalytics.Param.COUPON, orderDetail.getCouponDiscount());
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderDetail.getOrderNumber());
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.PURCHASE, params);
    }

    public static void logPurchaseEvent(Context context, String orderNumber) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CURRENCY, context.getString(R.string.actual_currency));
        params.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderNumber);
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.PURCHASE, params);
    }

    /**
     * The result flag is inverted from the boolean: success sends 0 and failure sends 1.
     */
    public static void logCheckoutOrderCompleteEvent(Context context, PaymentType type, boolean success) {
        Bundle params = new Bundle();
        params.putInt(context.getString(R.string.analytics_payment_type), type.getServerValue());
        params.putInt(context.getString(R.string.analytics_result), success ? 0 : 1);
        FirebaseHelper.logEvent(context, R.string.analytics_checkout_order_complete, params);
    }

    /**
     * The PayPal result methods share one event name and differ only in result: 0 success, 1
     * failure, 2 cancel. The started event uses a separate name and has no result.
     */
    public static void logPayPalSuccessEvent(Context context, Cart cart) {
        Bundle params = new Bundle();
        params.putInt(context.getString(R.string.analytics_result), 0);
        params.putString(context.getString(R.string.analytics_paypal_cart_token), cart.getCartToken());

        FirebaseHelper.logEvent(context, context.getString(R.string.analytics_paypal_post_result), params);
    }

    public static void logPayPalFailureEvent(Context context, Cart cart) {
        Bundle params = new Bundle();
        params.putInt(context.getString(R.string.analytics_result), 1);
        params.putString(context.getString(R.string.analytics_paypal_cart_token), cart.getCartToken());

        FirebaseHelper.logEvent(context, context.getString(R.string.analytics_paypal_post_result), params);
    }

    public static void logPayPalCancelEvent(Context context, Cart cart) {
        Bundle params = new Bundle();
        params.putInt(context.getString(R.string.analytics_result), 2);
        params.putString(context.getString(R.string.analytics_paypal_cart_token), cart.getCartToken());

        FirebaseHelper.logEvent(context, context.getString(R.string.analytics_paypal_post_result), params);
    }

    public static void logPayPalStartedEvent(Context context, Cart cart) {
        Bundle params = new Bundle();
        params.putString(context.getString(R.string.analytics_paypal_cart_token), cart.getCartToken());

        FirebaseHelper.logEvent(context, context.getString(R.string.analytics_paypal_post_started), params);
    }

    /**
     * The Firebase user is set before any event, so the login or sign-up is attributed to that
     * user. LOGIN, FACEBOOK and GOOGLE send method 0, 1 and 2 in a LOGIN event. REGISTER instead
     * logs SIGN_UP plus the Facebook registration and returns, so no LOGIN event is sent. A login
     * type matched by no case falls through to LOGIN with an empty bundle.
     */
    public static void logLoginOrSignUpEvent(Context context, LoginData loginData) {
        FirebaseHelper.setUser(context, loginData);

        Bundle params = new Bundle();

        switch(loginData.getLoginType()){
            case LOGIN:
                params.putInt("method", 0);
                break;
            case FACEBOOK:
                params.putInt("method", 1);
                break;
            case GOOGLE:
                params.putInt("method", 2);
                break;
            case REGISTER:
                FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.SIGN_UP, null);
                FacebookAnalyticsUtils.logCompleteRegistration(context);
                return;
        }

        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.LOGIN, params);
    }

    /**
     * The user is cleared before the logout event is logged, so that event is not tied to the
     * departing user.
     */
    public static void logLogoutEvent(Context context) {
        FirebaseHelper.removeUser(context);
        FirebaseHelper.logEvent(context, R.string.analytics_logout, null);
    }

    /**
     * The caller's action string is sent as the reason parameter of the account-deletion event.
     */
    public static void logDeleteUser(Context context, String action) {
        Bundle params = new Bundle();
        params.putString(context.getString(R.string.analytics_reason), action);
        FirebaseHelper.logEvent(context, context.getString(R.string.analytics_account_deletion), params);
    }

    /**
     * The Facebook event carries the product price as its value sum, while the Firebase VIEW_ITEM
     * carries id, name and brand. The price must be non-null.
     */
    public static void logProductViewEvent(Context context, ProductDetails product) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_PROD);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, String.valueOf(product.getId()));
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, context.getString(R.string.actual_currency));
        getLogger(context).logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, product.getPrice().floatValue(), params);

        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, product.getId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.getName());
        bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, product.getBrandName());
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    /**
     * The Facebook event is logged without a value sum. The Firebase event joins name and id with
     * an underscore, so name "Shoes" and id "12" give "Shoes_12". type must be non-null because
     * equals is called on it; the two public wrappers always pass a constant.
     */
    private static void logViewedContentEvent(Context context, String type, String id, String name) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, type);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id);

        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, context.getString(R.string.actual_currency));
        getLogger(context).logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params);

        Bundle bundle = new Bundle();
        bundle.putString(context.getString(R.string.analytics_name_id), name + "_" + id);
        bundle.putInt(FirebaseAnalytics.Param.CONTENT_TYPE, type.equals(CONTENT_TYPE_DEAL) ? 0 : 1);
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.VIEW_ITEM_LIST, bundle);
    }

    public static void logDealViewEvent(Context context, String id, String name) {
        logViewedContentEvent(context, CONTENT_TYPE_DEAL, id, name);
    }

    public static void logCategoryViewEvent(Context context, String id, String name) {
        logViewedContentEvent(context, CONTENT_TYPE_CATE, id, name);
    }

    /**
     * Logs a plain Firebase event with no parameters.
     */
    public static void logRootedDevice(Context context) {
        FirebaseHelper.logEvent(context, R.string.analytics_rooted_device, null);
    }

}
