/*
 * Keeps the app's small persistent state (login keys, the user's name and email, refresh
 * timestamps, counters, UI flags, wishlist ids, country and language choices) as key/value pairs
 * in Android SharedPreferences, through static getters and setters that take any Context. Each
 * setter opens a fresh editor and calls apply(), so the value is in memory at once and is written
 * to disk in the background. Getters return a fixed default when a key is absent: null for user
 * strings, -1 for timestamps, 0 for counters, and per-key defaults elsewhere. Calls can come in
 * any order, since nothing is cached in this class.
 */
package it.dalsarix.model.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import it.dalsarix.model.database.entity.AreaCode;
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.server.UserKey;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Static helper over three preference files: the main "dalsarix_sp" file, "gcm" for the push token
 * and "Dalsarix" for the welcome flag. Every call looks up the file again through the Context, so
 * any Context of the app reads and writes the same values.
 */
public class Shared {
    /**
     * The key strings below are what is stored on the device, so changing one orphans the value
     * already saved under the old key even when the constant name stays the same.
     */
    private static final String SHARED_FILE = "dalsarix_sp";
    private static final String SHARED_GCM_FILE = "gcm";

    private static final String SESSION_ID = "session_id";
    private static final String USERNAME = "username";
    private static final String EMAIL = "email";
    private static final String LAST_CITY_SELECTION = "last_city_selection";
    private static final String LAST_HOTEL_PROVINCE_SELECTION = "last_hotel_province_selection";
    /**
     * The constant name and the stored key differ; keep the key text as it is so existing installs
     * still find their value.
     */
    private static final String LAST_CLEAN = "last_main_update";
    private static final String LAST_TOKEN_UPDATE = "last_token_update";
    private static final String LAST_TREND_UPDATE = "last_trend_update";
    private static final String LAST_WISHLIST_UPDATE = "last_dreambox_update";
    private static final String LAST_ALERT_UPDATE = "last_alert_update";
    private static final String LAST_ALERT_SEEN = "last_alert_seen";
    private static final String LAST_CATEGORY_MENU_UPDATE = "last_category_menu_update";
    private static final String LAST_BRAND_UPDATE = "last_brand_update";
    private static final String LAST_COUNTRIES_UPDATE = "last_countries_update";
    /**
     * The wishlist is stored as a string set, so ids have no order and duplicates collapse to one
     * entry.
     */
    private static final String WISHLIST = "dreambox";
    private static final String CART_ITEMS_COUNT = "cart_items_count";
    private static final String LAST_CART_ITEMS_UPDATE = "last_cart_item_update";
    private static final String UNREAD_TICKETS_COUNT = "unread_tickets_count";
    private static final String LAST_UNREAD_TICKETS_UPDATE = "last_unread_tickets_update";
    private static final String DEVICE_ID = "device_id";
    private static final String INVITE_YOUR_FRIENDS_TIME = "invite_your_friends_time";
    private static final String USER_TOKEN = "user_token";
    private static final String INVITE_YOUR_FRIENDS_BOOLEAN = "invite_your_friends_boolean";
    private static final String WISHLIST_TO_UPDATE = "wishlist_to_update";
    private static final String ROOTED_CHECKED = "rooted_checked";
    private static final String IS_ALERT_SHOWN = "is_alert_shown";
    private static final String SHOW_POCKET_TUTORIAL = "show_pocket_tutorial";
    private static final String SHOW_RELEASE_NEWS = "show_release_news";
    private static final String REG_ID = "registration_id";
    /**
     * Kept apart from the main file so that resetPref never clears the welcome flag.
     */
    private static final String WELCOME_SHARED_FILE = "Dalsarix";
    private static final String WELCOME_DONE = "bonus";
    private static final String LAST_CATEGORY_SELECTED = "last_category_selected";
    private static final String LAST_IN_APP_REVIEW = "last_in_app_review";
    private static final String NOT_ASK_AGAIN_APP_REVIEW = "not_ask_again_app_review";
    private static final String PROMOTION_TEXT = "promotion_text";

    /**
     * SharedPreferences treats putString with a null value as a removal, so writing this default
     * deletes the key rather than storing a value.
     */
    private static final String DEFAULT_STRING = null;
    /**
     * Every timestamp getter returns this when its key was never written or was reset, so -1 reads
     * as "never updated"; real times are expected to be non-negative.
     */
    private static final long DEFAULT_LONG = -1;
    private static final String LAST_SELECTED_TAB = "last_selected_tab";
    private static final String ACTUAL_BOTTOM_BAR_PAGE = "actual_bottom_bar_page";

    private Shared() {
        //empty constructor
    }

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(SHARED_FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getGcmPref(Context context) {
        return context.getSharedPreferences(SHARED_GCM_FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPref(context).edit();
    }

    private static SharedPreferences getWelcomePref(Context context) {
        return context.getSharedPreferences(WELCOME_SHARED_FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getWelcomeEditor(Context context) {
        return getWelcomePref(context).edit();
    }

    private static SharedPreferences.Editor getGcmEditor(Context context) {
        return getGcmPref(context).edit();
    }

    /**
     * Clears only the main file. The push token in "gcm" and the welcome flag in "Dalsarix" survive.
     */
    public static void resetPref(Context context) {
        // clear() plus apply() empties every key of the main file in one commit, including login,
        // wishlist and timestamps.
        getEditor(context).clear().apply();
    }

    public static void setLastAlertSeen(Context context, Date date) {
        // A null date is saved as an empty string, which getLastAlertSeen turns back into null.
        String dateParam = "";

        if(date != null) {
            // The pattern has no milliseconds and no zone, so the value round-trips only in the
            // same default time zone, and a Date with 500 ms comes back 500 ms earlier.
            dateParam = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(date);
        }

        getEditor(context).putString(LAST_ALERT_SEEN, dateParam).apply();
    }

    public static Date getLastAlertSeen(Context context) {
        String dateParam = getPref(context).getString(LAST_ALERT_SEEN, "");

        // Both a missing key (default "") and a stored empty string skip parsing and yield null.
        if (!TextUtils.isEmpty(dateParam)) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(dateParam);
            } catch (ParseException e) {
                // A stored string that does not match the pattern is logged and treated like no
                // value, so callers only ever get a Date or null.
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    public static void setRootedChecked(Context context) {
        // Only true is ever written here; the flag returns to false only through resetPref.
        getEditor(context).putBoolean(ROOTED_CHECKED, true).apply();
    }

    public static boolean hasCheckedRooted(Context context) {
        return getPref(context).getBoolean(ROOTED_CHECKED, false);
    }

    public static void setIsAlertShown(Context context, boolean isShown) {
        getEditor(context).putBoolean(IS_ALERT_SHOWN, isShown).apply();
    }

    public static boolean isAlertShown(Context context) {
        return getPref(context).getBoolean(IS_ALERT_SHOWN, false);
    }

    /**
     * Each put uses its own editor and apply(), so the six writes are separate commits; a null
     * userKey throws NullPointerException before anything is written.
     */
    public static void setLoginData(Context context, UserKey userKey, String email, String username) {
        getEditor(context).putString(SESSION_ID, userKey.getSessionId()).apply();
        getEditor(context).putString(USER_TOKEN, userKey.getUserToken()).apply();
        getEditor(context).putString(EMAIL, email).apply();
        getEditor(context).putString(USERNAME, username).apply();
        // Resetting both timestamps to -1 marks wishlist and cart data as never fetched for the
        // new session.
        getEditor(context).putLong(LAST_WISHLIST_UPDATE, DEFAULT_LONG).apply();
        getEditor(context).putLong(LAST_CART_ITEMS_UPDATE, DEFAULT_LONG).apply();
    }

    /**
     * Same as the four-argument form but keeps any stored email and username untouched.
     */
    public static void setLoginData(Context context, UserKey userKey) {
        getEditor(context).putString(SESSION_ID, userKey.getSessionId()).apply();
        getEditor(context).putString(USER_TOKEN, userKey.getUserToken()).apply();
        getEditor(context).putLong(LAST_WISHLIST_UPDATE, DEFAULT_LONG).apply();
        getEditor(context).putLong(LAST_CART_ITEMS_UPDATE, DEFAULT_LONG).apply();
    }

    public static void modifyUserName(Context context, String username) {
        getEditor(context).putString(USERNAME, username).apply();
    }

    public static void deleteLoginData(Context context) {
        // Writing DEFAULT_STRING (null) removes these keys, so isUserLogged returns false and the
        // user getters return null afterwards.
        getEditor(context).putString(SESSION_ID, DEFAULT_STRING).apply();
        getEditor(context).putString(USER_TOKEN, DEFAULT_STRING).apply();
        getEditor(context).putString(EMAIL, DEFAULT_STRING).apply();
        getEditor(context).putString(USERNAME, DEFAULT_STRING).apply();
        // The wishlist is replaced by an empty set rather than removed; getWishlistIds yields an
        // empty list in both cases.
        getEditor(context).putStringSet(WISHLIST, new HashSet<String>()).apply();
        getEditor(context).putLong(LAST_WISHLIST_UPDATE, DEFAULT_LONG).apply();
        setCartItemsCount(context, 0); //clean not logged user cart
    }

    public static boolean isUserLogged(Context context) {
        // Both values are read with a null default, so a missing key and a removed key look the
        // same.
        String sessionId = getPref(context).getString(SESSION_ID, DEFAULT_STRING);
        String userToken = getPref(context).getString(USER_TOKEN, DEFAULT_STRING);

        // Both the session id and the token must be non-null and non-empty; an empty string for
        // either counts as logged out.
        return sessionId != null && !sessionId.isEmpty() && userToken != null && !userToken.isEmpty();
    }

    public static UserKey getUserData(Context context) {
        // The token is read first and the session id second, and they are passed to the
        // constructor in that order; either may be null if logged out.
        return new UserKey(getPref(context).getString(USER_TOKEN, DEFAULT_STRING),
                getPref(context).getString(SESSION_ID, DEFAULT_STRING));
    }

    public static String getUserEmail(Context context) {
        return getPref(context).getString(EMAIL, DEFAULT_STRING);
    }

    public static String getUserName(Context context) {
        return getPref(context).getString(USERNAME, DEFAULT_STRING);
    }

    public static String getLastCitySelection(Context context) {
        // Unlike the user fields, a missing selection is returned as "", not null.
        return getPref(context).getString(LAST_CITY_SELECTION, "");
    }

    public static void setLastCitySelection(Context context, String station) {
        getEditor(context).putString(LAST_CITY_SELECTION, station).apply();
    }

    public static String getLastHotelProvinceCitySelection(Context context) {
        return getPref(context).getString(LAST_HOTEL_PROVINCE_SELECTION, "");
    }

    public static void setLastHotelProvinceCitySelection(Context context, String province) {
        getEditor(context).putString(LAST_HOTEL_PROVINCE_SELECTION, province).apply();
    }

    public static long getLastClean(Context context) {
        return getPref(context).getLong(LAST_CLEAN, DEFAULT_LONG);
    }
    public static void setLastClean(Context context, long time) {
        getEditor(context).putLong(LAST_CLEAN, time).apply();
    }

    public static long getLastTrendUpdate(Context context) {
        return getPref(context).getLong(LAST_TREND_UPDATE, DEFAULT_LONG);
    }

    public static void setLastTrendUpdate(Context context, long time) {
        getEditor(context).putLong(LAST_TREND_UPDATE, time).apply();
    }

    public static long getLastTokenSalesManagoUpdate(Context context) {
        return getPref(context).getLong(LAST_TOKEN_UPDATE, DEFAULT_LONG);
    }

    public static void setLastTokenSalesManagoUpdate(Context context, long time) {
        getEditor(context).putLong(LAST_TOKEN_UPDATE, time).apply();
    }

    public static long getInviteYourFriendsTime(Context context) {
        return getPref(context).getLong(INVITE_YOUR_FRIENDS_TIME, DEFAULT_LONG);
    }

    public static void setInviteYourFriendsTime(Context context, long time) {
        getEditor(context).putLong(INVITE_YOUR_FRIENDS_TIME, time).apply();
    }

    public static boolean getInviteYourFriendsBoolean(Context context) {
        return getPref(context).getBoolean(INVITE_YOUR_FRIENDS_BOOLEAN, false);
    }

    public static void setInviteYourFriendsBoolean(Context context, boolean inviteYourFriendsBoolean) {
        getEditor(context).putBoolean(INVITE_YOUR_FRIENDS_BOOLEAN, inviteYourFriendsBoolean).apply();
    }

    /**
     * Defaults to false, so nothing is pending until a caller sets it.
     */
    public static boolean getWishlistToUpdate(Context context) {
        return getPref(context).getBoolean(WISHLIST_TO_UPDATE, false);
    }

    public static void setWishlistToUpdate(Context context, boolean toUpdate) {
        getEditor(context).putBoolean(WISHLIST_TO_UPDATE, toUpdate).apply();
    }

    public static long getLastWishlistUpdate(Context context) {
        return getPref(context).getLong(LAST_WISHLIST_UPDATE, DEFAULT_LONG);
    }

    public static void setLastWishlistUpdate(Context context, long time) {
        getEditor(context).putLong(LAST_WISHLIST_UPDATE, time).apply();
    }

    public static long getLastAlertUpdate(Context context) {
        return getPref(context).getLong(LAST_ALERT_UPDATE, DEFAULT_LONG);
    }

    public static void setLastAlertUpdate(Context context, long time) {
        getEditor(context).putLong(LAST_ALERT_UPDATE, time).apply();
    }

    public static long getLastCategoryMenuUpdate(Context context) {
        return getPref(context).getLong(LAST_CATEGORY_MENU_UPDATE, DEFAULT_LONG);
    }

    public static void setLastCategoryMenuUpdate(Context context, long time) {
        getEditor(context).putLong(LAST_CATEGORY_MENU_UPDATE, time).apply();
    }

    public static long getLastBrandUpdate(Context context) {
        return getPref(context).getLong(LAST_BRAND_UPDATE, DEFAULT_LONG);
    }

    public static void setLastBrandUpdate(Context context, long time) {
        getEditor(context).putLong(LAST_BRAND_UPDATE, time).apply();
    }

    public static void setWishlistIds(Context context, List<String> list) {
        // The list is copied into a HashSet, so duplicate ids are stored once; a null list throws
        // NullPointerException from the HashSet constructor.
        getEditor(context).putStringSet(WISHLIST, new HashSet<>(list)).apply();
    }

    public static void addWishlistId(Context context, String id) {
        // Reads the stored set as a new list, appends and writes back; adding an id that is
        // already present leaves the stored set unchanged, because the HashSet in setWishlistIds
        // drops the duplicate.
        List<String> current = getWishlistIds(context);
        current.add(id);
        setWishlistIds(context, new ArrayList<>(current));
    }

    public static List<String> getWishlistIds(Context context) {
        // The set returned by getStringSet must not be modified, so it is only copied, never
        // changed in place.
        Set<String> tmp = getPref(context).getStringSet( WISHLIST, null);
        // Always returns a new mutable ArrayList, empty when nothing was stored, which is what
        // lets addWishlistId and removeWishlistId edit it freely.
        return tmp == null ? new ArrayList<>() : new ArrayList<>(tmp);
    }

    public static String getDeviceId(Context context) {
        return getPref(context).getString(DEVICE_ID, DEFAULT_STRING);
    }

    public static void setDeviceId(Context context, String value) {
        getEditor(context).putString(DEVICE_ID, value).apply();
    }

    public static void removeWishlistId(Context context, String id) {
        // Same read-modify-write as addWishlistId; since the stored set holds each id once,
        // removing the first match removes the id entirely, and a missing id leaves the set as it
        // was.
        List<String> current = getWishlistIds(context);
        current.remove(id);
        setWishlistIds(context, new ArrayList<>(current));
    }

    public static Boolean isPocketTutorialToShow(Context context) {
        // Defaults to true, so the tutorial shows until a caller stores false.
        return getPref(context).getBoolean(SHOW_POCKET_TUTORIAL, true);
    }

    public static void setPocketTutorialToShow(Context context, Boolean flag) {
        // Passing a null Boolean fails with NullPointerException when it is unboxed for
        // putBoolean.
        getEditor(context).putBoolean(SHOW_POCKET_TUTORIAL, flag).apply();
    }

    public static void setCartItemsCount(Context context, int count) {
        getEditor(context).putInt(CART_ITEMS_COUNT, count).apply();
    }

    public static void setUnreadTicketsCount(Context context, int count) {
        getEditor(context).putInt(UNREAD_TICKETS_COUNT, count).apply();
    }

    public static int getCartItemsCount(Context context) {
        // An absent count reads as 0, the same value deleteLoginData writes.
        return getPref(context).getInt(CART_ITEMS_COUNT, 0);
    }

    public static void setLastCartItemsUpdate(Context context, long time) {
        getEditor(context).putLong(LAST_CART_ITEMS_UPDATE, time).apply();
    }

    public static long getLastCartItemsUpdate(Context context) {
        return getPref(context).getLong(LAST_CART_ITEMS_UPDATE, DEFAULT_LONG);
    }

    //tickets support
    public static int getUnreadTicketsCount(Context context) {
        return getPref(context).getInt(UNREAD_TICKETS_COUNT, 0);
    }

    public static void setLastUnreadTicketsUpdate(Context context, long time) {
        getEditor(context).putLong(LAST_UNREAD_TICKETS_UPDATE, time).apply();
    }

    public static long getLastUnreadTicketsUpdate(Context context) {
        return getPref(context).getLong(LAST_UNREAD_TICKETS_UPDATE, DEFAULT_LONG);
    }

    public static void setLastCountriesUpdate(Context context, long time) {
        getEditor(context).putLong(LAST_COUNTRIES_UPDATE, time).apply();
    }

    public static long getLastCountriesUpdate(Context context) {
        return getPref(context).getLong(LAST_COUNTRIES_UPDATE, DEFAULT_LONG);
    }

    public static void setWelcomeShowed(Context context) {
        // Only true is written, to the separate welcome file, so neither resetPref nor
        // deleteLoginData undoes it.
        getWelcomeEditor(context).putBoolean(WELCOME_DONE, true).apply();
    }

    public static boolean isWelcomeShowed(Context context) {
        return getWelcomePref(context).getBoolean(WELCOME_DONE, false);
    }

    public static void storePushToken(Context context, String token) {
        // Stored in the separate push-token file, so clearing the main file keeps the token.
        getGcmEditor(context).putString(REG_ID, token).apply();
    }

    public static String getPushToken(Context context) {
        // Returns "" rather than null when no token was stored.
        return getGcmPref(context).getString(REG_ID,"");
    }

    public static Boolean isReleaseNewsToShow(Context context) {
            // Defaults to true, like the tutorial flag, so the item shows until set to false.
            return getPref(context).getBoolean(SHOW_RELEASE_NEWS, true);
    }

    public static void setReleaseNewsToShow(Context context, Boolean flag) {
        getEditor(context).putBoolean(SHOW_RELEASE_NEWS, flag).apply();
    }

    public static Boolean getUserAddToBasket(Context context) {
        // Uses an inline key rather than a constant, so getter and setter must keep the same
        // literal.
        return getPref(context).getBoolean("user_add_to_basket", false);
    }

    public static void setUserAddToBasket(Context context, Boolean flag) {
        getEditor(context).putBoolean("user_add_to_basket", flag).apply();
    }

    public static String getCountry(Context context) {
        // Reads the key that setTranslateInfo writes, with the same fallback that getTranslateInfo
        // uses, so both report the same country.
        return getPref(context).getString("user_country", "IT");
    }

    public static String getCountryDescription(Context context) {
        return getPref(context).getString("user_country_description", "Italia");
    }

    public static String getCountryIcon(Context context) {
        return getPref(context).getString("user_country_icon", "https://cdn.example/content/images/icons/countries/it.svg");
    }

    public static void setLastSelectedTab(Context context, int tab) {
        getEditor(context).putInt(LAST_SELECTED_TAB, tab).apply();
    }

    public static int getLastSelectedTab(Context context) {
        // Defaults to 0, the first tab, when nothing was stored.
        return getPref(context).getInt(LAST_SELECTED_TAB, 0);
    }

    public static void setSelectedCategory(Context context, String category) {
        getEditor(context).putString(LAST_CATEGORY_SELECTED, category).apply();
    }

    public static String getSelectedCategory(Context context) {
        return getPref(context).getString(LAST_CATEGORY_SELECTED, "");
    }

    public static void setActualBottomBarPage(Context context, Integer idBottomBarPage) {
        // Passing a null Integer fails with NullPointerException when it is unboxed for putInt.
        getEditor(context).putInt(ACTUAL_BOTTOM_BAR_PAGE, idBottomBarPage).apply();
    }
    public static Integer getActualBottomBarPage(Context context) {
        // -1 means no page was stored; the int is boxed into the Integer return value.
        return getPref(context).getInt(ACTUAL_BOTTOM_BAR_PAGE, -1);
    }

    public static Boolean getIsVCUpdateShowed(Context context) {
        return getPref(context).getBoolean("is_vc_update_showed", false);
    }

    public static void setIsVCUpdateShowed(Context context, Boolean flag) {
        getEditor(context).putBoolean("is_vc_update_showed", flag).apply();
    }

    public static String getLanguage(Context context) {
        // Falls back to the device's current language, while getTranslateInfo falls back to the
        // code of LanguageInfo.IT, so the two can differ until setTranslateInfo has run.
        return getPref(context).getString("user_language", Locale.getDefault().getLanguage());
    }

    public static TranslateInfo getTranslateInfo(Context context) {
        // Builds the value from six keys, each with its own default, so a partly written set of
        // keys mixes stored and default fields.
        return new TranslateInfo(getPref(context).getString("user_country", "IT"),
                getPref(context).getString("user_country_description", "Italia"),
                getPref(context).getString("user_language", LanguageInfo.IT.getCode()),
                getPref(context).getString("user_language_description", LanguageInfo.IT.getReadableName(context)),
                getPref(context).getString("user_country_icon", "https://cdn.example/content/images/icons/countries/it.svg"),
                getPref(context).getBoolean("user_is_set_country", false));
    }

    public static void setTranslateInfo(Context context, TranslateInfo translateInfo) {
        // Each field is a separate apply(); a null string from translateInfo removes that key, so
        // the next read returns its default.
        getEditor(context).putString("user_country", translateInfo.getCountry()).apply();
        getEditor(context).putString("user_country_description", translateInfo.getCountryDescription()).apply();
        getEditor(context).putString("user_language", translateInfo.getLanguage()).apply();
        getEditor(context).putString("user_language_description", translateInfo.getLanguageDescription()).apply();
        getEditor(context).putString("user_country_icon", translateInfo.getIcon()).apply();
        getEditor(context).putBoolean("user_is_set_country", translateInfo.isSetCountry()).apply();
    }

    public static AreaCode getAreaCode(Context context) {
        // The icon is read first and the code second, in the order the constructor receives them,
        // both defaulting to "".
        return new AreaCode(getPref(context).getString("user_area_code_icon", ""),
                getPref(context).getString("user_area_code", ""));
    }

    public static void setAreaCode(Context context, AreaCode areaCode) {
        // A null icon or code removes its key, so getAreaCode then returns "" for it.
        getEditor(context).putString("user_area_code_icon", areaCode.getIcon()).apply();
        getEditor(context).putString("user_area_code", areaCode.getAreaCode()).apply();
    }

    public static boolean getSalesManagoSubscribed(Context context) {
        return getPref(context).getBoolean("salesmanago_subscribed", false);
    }

    public static void setSalesManagoSubscribed(Context context, Boolean subscribed) {
        // Passing a null Boolean fails with NullPointerException when it is unboxed for
        // putBoolean.
        getEditor(context).putBoolean("salesmanago_subscribed", subscribed).apply();
    }

    public static long getLastInAppReview(Context context) {
        // Returns -1 when no review was ever recorded.
        return getPref(context).getLong(LAST_IN_APP_REVIEW, DEFAULT_LONG);
    }

    public static void setLastInAppReview(Context context, long time) {
        getEditor(context).putLong(LAST_IN_APP_REVIEW, time).apply();
    }

    public static boolean getNotAskAgainAppReview(Context context) {
        // Defaults to false, so asking is allowed until a caller stores true.
        return getPref(context).getBoolean(NOT_ASK_AGAIN_APP_REVIEW, false);
    }

    public static void setNotAskAgainAppReview(Context context, boolean notAskAgain) {
        getEditor(context).putBoolean(NOT_ASK_AGAIN_APP_REVIEW, notAskAgain).apply();
    }

    public static String getPromotionText(Context context) {
        // Returns "" when no text was stored; storing null removes the key, which reads back as ""
        // too.
        return getPref(context).getString(PROMOTION_TEXT, "");
    }

    public static void setPromotionText(Context context, String promotionText) {
        getEditor(context).putString(PROMOTION_TEXT, promotionText).apply();
    }
}
