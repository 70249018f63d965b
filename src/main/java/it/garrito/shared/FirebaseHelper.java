/*
 * Static wrappers over Firebase Analytics and Crashlytics. They set and clear the user identity in
 * both services, log analytics events, record exceptions and breadcrumb messages, check for a
 * crash on the previous run, and attach typed custom keys to crash reports. Custom keys set here
 * are named by the fixed strings of the KeyName enum.
 */
package it.garrito.shared;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.StringRes;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.dalsarix.model.server.LoginData;
import it.dalsarix.model.server.UserKey;

public class FirebaseHelper {

    /**
     * Fetched on each call rather than stored, since the Firebase call returns its shared instance
     * for the app.
     */
    private static FirebaseAnalytics getInstance(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    private static FirebaseCrashlytics getCrashlyticsInstance() {
        return FirebaseCrashlytics.getInstance();
    }

    public enum KeyName {
        CART_INFO("CartInfo"),
        PAYMENT_TYPE("PaymentType"),
        ERROR_INFO("ErrorInfo"),
        ERROR_CODE("ErrorCode"),
        IS_CART_SALABLE("IsCartSalable"),
        IS_PAYMENT_VALID("IsPaymentValid"),
        POCKET_VALUE("PocketValue"),
        IS_SHIPPING_VALID("IsShippingValid"),
        IS_BILLING_VALID("IsBillingValid"),
        SKU("Sku"),
        ITEM_ID("ItemId"),
        COUPON_CODE("CouponCode"),
        LOGIN_TYPE("LoginType"),
        PARENT_INFO("ParentInfo"),
        OFFSET("Offset"),
        IS_FILTERED ("IsFiltered"),
        MESSAGE("Message"),
        EXTRA("Extra");


        /**
         * The exact key name that appears in Crashlytics reports.
         */
        final String value;
        KeyName(String value) {
            this.value = value;
        }
    }

    /**
     * Check if App has crashed on the previous execution
     */
    public static boolean isAppCrash() {
        return getCrashlyticsInstance().didCrashOnPreviousExecution();
    }

    /**
     * Analytics receives the login's user id while Crashlytics receives the UserKey's string form,
     * so the two services hold different identifiers.
     */
    public static void setUser(Context context, LoginData loginData) {
        getInstance(context).setUserId(loginData.getUserId());
        setUserCrashlytics(loginData.getUserKey(), loginData.getEmail());
    }

    public static void setUserCrashlytics(UserKey userKey, String email) {
        FirebaseCrashlytics crashlytics = getCrashlyticsInstance();
        crashlytics.setUserId(userKey.toString());
    }

    /**
     * Analytics is cleared with null, while Crashlytics is cleared with an empty string.
     */
    public static void removeUser(Context context) {
        getInstance(context).setUserId(null);
        FirebaseCrashlytics crashlytics = getCrashlyticsInstance();
        crashlytics.setUserId("");
    }

    /**
     * Records a non-fatal report in Crashlytics and also prints the stack trace to the log.
     */
    public static void logException(Exception exception) {
        FirebaseCrashlytics crashlytics = getCrashlyticsInstance();
        crashlytics.recordException(exception);
        exception.printStackTrace();
    }

    /**
     * The message is kept as a breadcrumb and sent with the next crash or non-fatal report.
     */
    public static void logCrashlytics(String message) {
        FirebaseCrashlytics crashlytics = getCrashlyticsInstance();
        crashlytics.log(message);
    }

    public static void logEvent(Context context, String eventName, Bundle bundle) {
        getInstance(context).logEvent(eventName, bundle);
    }

    /**
     * Resolves the event name from a string resource, so the name sent is that resource's text for
     * the current configuration.
     */
    public static void logEvent(Context context, @StringRes int eventName, Bundle bundle) {
        getInstance(context).logEvent(context.getString(eventName), bundle);
    }

    /**
     * Each overload maps to the matching typed Crashlytics setCustomKey, and setting a key again
     * overwrites its earlier value.
     */
    public static void setKey(KeyName keyName, String value) {
        FirebaseCrashlytics crashlytics = getCrashlyticsInstance();
        crashlytics.setCustomKey(keyName.value, value);
    }

    public static void setKey(KeyName keyName, int value) {
        FirebaseCrashlytics crashlytics = getCrashlyticsInstance();
        crashlytics.setCustomKey(keyName.value, value);
    }

    public static void setKey(KeyName keyName, boolean value) {
        FirebaseCrashlytics crashlytics = getCrashlyticsInstance();
        crashlytics.setCustomKey(keyName.value, value);
    }

    public static void setKey(KeyName keyName, double value) {
        FirebaseCrashlytics crashlytics = getCrashlyticsInstance();
        crashlytics.setCustomKey(keyName.value, value);
    }

    public static void setKey(KeyName keyName, float value) {
        FirebaseCrashlytics crashlytics = getCrashlyticsInstance();
        crashlytics.setCustomKey(keyName.value, value);
    }
}
