/*
 * Static helpers used across the app: a set of refresh timers, price formatting, email and
 * blank-string checks, cache deletion, a session-expired dialog and a plain-text share chooser.
 * Each timer stores one last-run timestamp through Shared and compares it with the current clock.
 * Callers ask an isTimeTo… method before refreshing, call the matching setTime… method after a
 * refresh, and call reset… to store 0. After a reset the next interval check reports due. The
 * class keeps no mutable state of its own; all timestamps live in Shared.
 */
package it.garrito.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import it.garrito.app.R;
import it.dalsarix.model.utils.Shared;

import java.io.File;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

@SuppressWarnings("WeakerAccess")
public class Utils {

    /**
     * Interval timers are due once this many milliseconds have passed since the stored timestamp.
     * The countries timer reuses the one-day category interval.
     */
    private static final long CATEGORY_MENU_UPDATE_AFTER_TIME = TimeUnit.DAYS.toMillis(1);
    private static final long BRAND_UPDATE_AFTER_TIME = TimeUnit.DAYS.toMillis(1);
    private static final long TREND_UPDATE_AFTER_TIME = TimeUnit.MINUTES.toMillis(15);
    private static final long WISHLIST_UPDATE_AFTER_TIME = TimeUnit.MINUTES.toMillis(15);
    private static final long DREAMBOX_UPDATE_AFTER_TIME = TimeUnit.MINUTES.toMillis(15);
    private static final long TOKEN_SALES_MANAGO_UPDATE_TIME = TimeUnit.HOURS.toMillis(12);
    private static final long ALERT_UPDATE_AFTER_TIME = TimeUnit.MINUTES.toMillis(15);
    private static final long CART_ITEM_UPDATE_TIME = TimeUnit.MINUTES.toMillis(10);
    private static final long UNREAD_TICKETS_UPDATE_TIME = TimeUnit.MINUTES.toMillis(5);
    private static final long COUNTRIES_UPDATE_TIME = CATEGORY_MENU_UPDATE_AFTER_TIME;
    private static final long INVITE_YOUR_FRIENDS_TIME= TimeUnit.MINUTES.toMillis(10);
    /**
     * 1440 minutes is one day. It is checked against the same stored timestamp as the ten-minute
     * invite check.
     */
    private static final long INVITE_YOUR_FRIENDS_DAY = TimeUnit.MINUTES.toMillis(1440);
    /**
     * ISO 4217 code fed to Currency.getInstance whenever a price formatter is given a null symbol.
     */
    private static final String CURRENCY_COUNTRY_SYMBOL = "EUR";

    // Result code set when the login session has expired
    private static final int RESULT_SESSION_EXPIRED = 53;

    private static final String EMAIL_PATTERN = "^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";

    /**
     * Day of year in the device's default time zone, from 1 to 366.
     */
    private static int getDayOfYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    private static int getCurrentDayOfYear() {
        return getDayOfYear(System.currentTimeMillis());
    }

    private static long getCurrentTime() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * The clean is due whenever the calendar day differs from the stored one, not after a fixed
     * interval. A clean at 23:50 on day 40 is due again at 00:10 on day 41, only twenty minutes
     * later.
     */
    public static boolean isTimeToClean(Context context) {
        return getDayOfYear(Shared.getLastClean(context)) != getCurrentDayOfYear();
    }

    public static void setTimeClean(Context context) {
        Shared.setLastClean(context, getCurrentTime());
    }

    public static void resetTimeClean(Context context) {
        Shared.setLastClean(context, 0L);
    }

    /**
     * Strict comparison: the timer is due only after more than one day has passed since the stored
     * time. A reset stores 0, and any current time exceeds 0 plus one day, so the next check
     * returns true.
     */
    public static boolean isTimeToCategoryMenuUpdate(Context context) {
        return getCurrentTime() > Shared.getLastCategoryMenuUpdate(context) + CATEGORY_MENU_UPDATE_AFTER_TIME;
    }

    public static void setTimeCategoryMenuUpdate(Context context) {
        Shared.setLastCategoryMenuUpdate(context, getCurrentTime());
    }

    public static void resetTimeCategoryMenuUpdate(Context context) {
        Shared.setLastCategoryMenuUpdate(context, 0L);
    }

    static boolean isTimeToBrandUpdate(Context context) {
        return getCurrentTime() > Shared.getLastBrandUpdate(context) + BRAND_UPDATE_AFTER_TIME;
    }

    public static void setTimeBrandUpdate(Context context) {
        Shared.setLastBrandUpdate(context, getCurrentTime());
    }

    public static void resetTimeBrandUpdate(Context context) {
        Shared.setLastBrandUpdate(context, 0L);
    }

    public static boolean isTimeToTrendUpdate(Context context) {
        return getCurrentTime() > Shared.getLastTrendUpdate(context) + TREND_UPDATE_AFTER_TIME;
    }

    public static void setTimeTrendUpdate(Context context) {
        Shared.setLastTrendUpdate(context, getCurrentTime());
    }

    public static void resetTimeTrendUpdate(Context context) {
        Shared.setLastTrendUpdate(context, 0L);
    }

    public static boolean isTimeToTokenSalesManagoUpdate(Context context) {
        return getCurrentTime() > Shared.getLastTokenSalesManagoUpdate(context) + TOKEN_SALES_MANAGO_UPDATE_TIME;
    }

    public static void setTimeTokenSalesManagoUpdate(Context context) {
        Shared.setLastTokenSalesManagoUpdate(context, getCurrentTime());
    }

    public static void resetTimeTokenSalesManagoUpdate(Context context) {
        Shared.setLastTokenSalesManagoUpdate(context, 0L);
    }


    /**
     * Both invite checks read the single timestamp written by setTimeInviteYourFriends, so one set
     * call restarts the ten-minute and the one-day windows together.
     */
    public static boolean isTimeInviteYourFriendsPassTenMinutes(Context context) {
        return getCurrentTime() > Shared.getInviteYourFriendsTime(context) + INVITE_YOUR_FRIENDS_TIME;
    }
    public static boolean isTimeInviteYourFriendsPassDay(Context context) {
        return getCurrentTime() > Shared.getInviteYourFriendsTime(context) + INVITE_YOUR_FRIENDS_DAY;
    }

    public static void setTimeInviteYourFriends(Context context) {
        Shared.setInviteYourFriendsTime(context, getCurrentTime());
    }
    public static void getTimeInviteYourFriends(Context context) {
        Shared.getInviteYourFriendsTime(context);
    }


    public static void setBooleanInviteYourFriends(Context context, boolean i) {
        Shared.setInviteYourFriendsBoolean(context, i);
    }
    public static Boolean getBooleanInviteYourFriends(Context context) {
        return Shared.getInviteYourFriendsBoolean(context);
    }

    public static boolean isTimeToWishlistUpdate(Context context) {
        return getCurrentTime() > Shared.getLastWishlistUpdate(context) + WISHLIST_UPDATE_AFTER_TIME;
    }

    public static void setTimeWishlistUpdate(Context context) {
        Shared.setLastWishlistUpdate(context, getCurrentTime());
    }

    public static void resetTimeWishlistUpdate(Context context) {
        Shared.setLastWishlistUpdate(context, 0L);
    }

    public static boolean isTimeToAlertUpdate(Context context) {
        return getCurrentTime() > Shared.getLastAlertUpdate(context) + ALERT_UPDATE_AFTER_TIME;
    }

    public static void setTimeAlertsUpdate(Context context) {
        Shared.setLastAlertUpdate(context, getCurrentTime());
    }

    public static void resetTimeAlertUpdate(Context context) {
        Shared.setLastAlertUpdate(context, 0L);
    }

    /**
     * Unlike the timers above, this one subtracts and uses >=. With a stored 10:00:00.000, it is
     * already due at exactly 10:10:00.000. The > form would need one more millisecond.
     */
    public static boolean isTimeToCartItemsUpdate(Context context) {
        return getCurrentTime() - Shared.getLastCartItemsUpdate(context) >= CART_ITEM_UPDATE_TIME;
    }

    public static void setTimeCartItemsUpdate(Context context) {
        Shared.setLastCartItemsUpdate(context, getCurrentTime());
    }

    public static void resetCartItemUpdate(Context context) {
        Shared.setLastCartItemsUpdate(context, 0L);
    }

    public static boolean isTimeToUnreadTicketsUpdate(Context context) {
        return getCurrentTime() - Shared.getLastUnreadTicketsUpdate(context) >= UNREAD_TICKETS_UPDATE_TIME;
    }

    public static void setTimeUnreadTicketsUpdate(Context context) {
        Shared.setLastUnreadTicketsUpdate(context, getCurrentTime());
    }

    public static void resetUnreadTicketsUpdate(Context context) {
        Shared.setLastUnreadTicketsUpdate(context, 0L);
    }

    /**
     * Same subtract-and->= rule as the cart timer, over one day.
     */
    public static boolean isTimeToCountriesUpdate(Context context) {
        return getCurrentTime() - Shared.getLastCountriesUpdate(context) >= COUNTRIES_UPDATE_TIME;
    }

    public static void setTimeToCountriesUpdate(Context context) {
        Shared.setLastCountriesUpdate(context, getCurrentTime());
    }

    public static void resetCountriesUpdate(Context context) {
        Shared.setLastCountriesUpdate(context, 0L);
    }

    /**
     * Stores 0 for the clean, category menu, wishlist, alert, cart, unread tickets and
     * TokenSalesManago timers, so each of those reports due on its next check.
     */
    public static void resetAllTimer(Context context) {
        Utils.resetTimeClean(context);
        Utils.resetTimeCategoryMenuUpdate(context);
        Utils.resetTimeWishlistUpdate(context);
        Utils.resetTimeAlertUpdate(context);
        Utils.resetCartItemUpdate(context);
        Utils.resetUnreadTicketsUpdate(context);
        Utils.resetTimeTokenSalesManagoUpdate(context);
    }

    public static void isTimeToCheckAllTimer(Context context) {
        Utils.isTimeToClean(context);
        Utils.isTimeToCategoryMenuUpdate(context);
        Utils.isTimeToCategoryMenuUpdate(context);
        Utils.isTimeToWishlistUpdate(context);
        Utils.isTimeToAlertUpdate(context);
        Utils.isTimeToCartItemsUpdate(context);
        Utils.isTimeToUnreadTicketsUpdate(context);
    }

    /**
     * Connectivity is judged only by whether an active network exists; NetworkInfo.isConnected is
     * not consulted. A missing ConnectivityManager also yields false.
     */
    public static boolean isDeviceConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;

        return activeNetwork != null;
    }

    /**
     * The amount is rendered with two decimals using the default locale's separator, then the
     * symbol. For example, 12.5f gives "12,50 €" under an Italian locale and "12.50 €" under a US
     * locale, assuming the resolved symbol is "€".
     */
    public static String getInverseFormattedPrice(Float price, String currencySymbol) {
        String currency = currencySymbol == null ? getCurrencySymbol() : currencySymbol;

        return String.format(Locale.getDefault(), "%.2f", price) + " " + currency;
    }


    /**
     * price must be non-null because price > 0 unboxes it. For 5f the result is "- 5.00 €" with a
     * space after the minus. Zero or negative values go to the plain formatter, so -5f yields
     * "-5.00 €".
     */
    public static String getInverseFormattedDiscountPrice(Float price, String currencySymbol) {
        String currency = currencySymbol == null ? getCurrencySymbol() : currencySymbol;

        if (price > 0) {
            return "-" + " " + String.format(Locale.getDefault(), "%.2f", price) + " " + currency;
        } else {
            return getInverseFormattedPrice(price, currencySymbol);
        }
    }

    public static String getFormattedPrice(Float price, String currencySymbol) {
        String currency = currencySymbol == null ? getCurrencySymbol() : currencySymbol;

        return String.format(Locale.getDefault(), "%.2f", price) + " " + currency;
    }

    /**
     * Currency.getSymbol uses the default display locale, so the same code can come back as "€" or
     * as "EUR" depending on the device.
     */
    public static String getCurrencySymbol() {
        return Currency.getInstance(CURRENCY_COUNTRY_SYMBOL).getSymbol();
    }

    /**
     * Confirming sets result code 53 before finish(), so the activity that launched this one can
     * tell a session expiry apart from other returns in onActivityResult.
     */
    public static void showLoginSessionExpiredDialog(final Activity activity) {
        new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .title(R.string.dialog_alert)
                .content(R.string.session_fault)
                .positiveText(R.string.dialog_ok)
                .onPositive((dialog, which) -> {
                    activity.setResult(RESULT_SESSION_EXPIRED);
                    activity.finish();
                })
                .show();
    }

    /**
     * A null target returns false before the pattern is compiled. The pattern is recompiled on
     * every call.
     */
    public static boolean isEmailValid(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE)
                    .matcher(target).matches();
        }
    }

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.isEmpty();
    }

    public static boolean isBlank(String string) {
        return string == null || string.trim().isEmpty();
    }

    /**
     * A null string is caught by the first check. An empty string is caught by the first check,
     * and whitespace-only input by isBlank, which trims before testing.
     */
    public static boolean isNullBlankOrEmpty(String string) {
        return isNullOrEmpty(string) || isBlank(string);
    }

    /**
     * The cache directory itself is removed along with its contents. Any exception is only
     * printed, so callers get no failure signal.
     */
    public static void cleanCache(Context context) {
        try {
            deleteDir(context.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first: children are deleted before their directory, because File.delete fails on a
     * non-empty directory. The first failed child stops the walk and returns false, leaving later
     * siblings and the parent in place. A null or non-existent path returns false. dir.list() can
     * return null on an I/O error; that case skips the loop and attempts to delete the directory
     * directly.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String aChildren : children) {
                    boolean success = deleteDir(new File(dir, aChildren));
                    if (!success) {
                        return false;
                    }
                }
            }
            return dir.delete();
        } else return dir != null && dir.isFile() && dir.delete();
    }

    /**
     * resolveActivity is checked first, so startActivity is never called when no app can handle
     * the intent. Such a call would throw ActivityNotFoundException. In that case nothing happens.
     */
    public static void shareSimpleText(Context context, String title, String text) {
        Intent shareIntent = getShareIntent(context, text);
        if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(shareIntent, title));
        }
    }

    /**
     * The action, extra key and MIME type all come from string resources rather than Intent
     * constants, so those resources must hold valid Android values.
     */
    private static Intent getShareIntent(Context context, String text) {
        Intent shareIntent = new Intent(context.getString(R.string.share_intent));
        shareIntent.putExtra(context.getString(R.string.share_intent_extra_text), text);
        shareIntent.setType(context.getString(R.string.text_plain));

        return shareIntent;
    }

    /**
     * Returns "" for a null view or null text, so callers can chain string calls without null
     * checks.
     */
    public static String getStringFromEditText(EditText editText) {
        if (editText == null || editText.getText() == null) {
            return "";
        } else {
            return editText.getText().toString();
        }
    }

    /**
     * Converts any CharSequence to a String, with null mapped to "".
     */
    public static String getStringFromPrefix(CharSequence charSequence) {
        if (charSequence != null) {
            return charSequence.toString();
        } else {
            return "";
        }
    }
}
