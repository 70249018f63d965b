/*
 * Static helpers for the payment screens: device identity, soft keyboard control, dp/px
 * conversion, money rounding and formatting, server timestamp formatting, loading provinces from a
 * bundled JSON asset, sharing the app, push notification text, and a dialog that leads to editing
 * the phone number. Every public timestamp helper goes through fixDateWithOffset, which reads the
 * server string as UTC. It then formats the result in the device zone with Italian locale, and any
 * failure yields an empty string. Both amount formatters force '.' as the decimal separator
 * whatever the device locale.
 */
package it.garrito.pay.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import it.garrito.app.R;
import it.garrito.app.user.UserDataEditActivity;
import it.garrito.pay.enums.PayNotificationType;
import it.garrito.pay.model.PayProvinceModel;
import it.garrito.pay.model.PayRegionModel;
import it.garrito.pay.model.PayRegionsData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils {

    private static final String NUMBER_PREFIX = "39";
    private static final int MAX_NUMBER_LENGTH = 10;
    /**
     * Request code passed to startActivityForResult by showAddNumberDialog; the calling activity
     * must match it in onActivityResult to pick up the edit result.
     */
    public static final int ADD_NUMBER_REQUEST_CODE = 552;

    /**
     * The value comes straight from the system's secure settings and is not cached here.
     */
    public static String getDeviceUniqueID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * Needs a focused view; with no focus the call does nothing. SHOW_IMPLICIT asks for the
     * keyboard without forcing it.
     */
    public static void showKeyboard(Activity activity) {
        if(activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if(inputMethodManager != null)
                inputMethodManager.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Uses the focused view's window token, so with no focused view the keyboard is left as it is.
     */
    public static void hideKeyboard(Activity activity) {
        if(activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if(inputMethodManager != null)
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * The scale is the physical horizontal dpi divided by 160, not the display density bucket. For
     * example, xdpi 320 gives a factor of 2, so 100 px becomes 50 dp.
     */
    public static int pxToDp(Context context, int px) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round((float)px / ((float)displayMetrics.xdpi / (float)DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Inverse of pxToDp with the same xdpi-based factor; with xdpi 480, 16 dp becomes 48 px.
     */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return Math.round((float)dp * ((float)displayMetrics.xdpi / (float)DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Accepts the text if it parses as a JSON object or, failing that, as an array. A bare value
     * such as 42 fails both and returns false.
     */
    public static boolean isValidJson(String jsonInString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonInString);
        } catch (JSONException exception) {
            try {
                JSONArray arr = new JSONArray(jsonInString);
            } catch (JSONException exc) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rounds half-up to three places first so binary noise does not drop a cent: 2.99999 becomes
     * 3.0, not 2.99. The cast then truncates toward zero after shifting two places. For example,
     * 12.3456 becomes 12.346, then 1234.6, then 1234, then 12.34. Negative values truncate toward
     * zero too: -1.239 gives -1.23. The int cast saturates, so results cap at 21474836.47. Null
     * gives 0.0.
     */
    public static Double splitRoundFloor(Double value) {
        if(value == null) return 0.0;
        Double amount = PayUtils.round(value, 3);
        amount = (double) (int) BigDecimal.valueOf(amount).movePointRight(2).doubleValue() / 100;
        return amount;
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so HALF_UP works on that. For example,
     * round(1.005, 2) gives 1.0, because 1.005 is stored slightly below. Negative places throw
     * IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Always two decimals with a leading zero and no grouping: 0.5 gives "0.50" and 1234.5 gives
     * "1234.50". DecimalFormat rounds half-even, so 0.125 gives "0.12". Null gives "0" with no
     * decimals.
     */
    public static String amountDecimalFormat(Double amount) {
        if(amount == null) return "0";

        DecimalFormat amountDecimalFormat = new DecimalFormat("#0.00");
        // Symbols come from the default locale, and only the decimal separator is overridden, so
        // an Italian device still prints a dot.
        DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance();
        decimalFormatSymbols.setDecimalSeparator('.');
        amountDecimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        String r = amountDecimalFormat.format(amount);

        return r;
    }

    /**
     * Whole values print without decimals (5.0 gives "5"), and others get two (5.5 gives "5.50").
     * Note that 5.001 gives "5.00", not "5". Values outside int range never match intValue, so 3e9
     * gives "3000000000.00".
     */
    public static String amountFormat(Double amount) {
        if(amount == null) return "0";

        DecimalFormat amountDecimalFormat;

        if(amount.intValue() == amount){
            amountDecimalFormat = new DecimalFormat("#0");
        } else{
            amountDecimalFormat = new DecimalFormat("#0.00");
        }

        DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance();
        decimalFormatSymbols.setDecimalSeparator('.');
        amountDecimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        String r = amountDecimalFormat.format(amount);

        return r;
    }

    /**
     * The first parse fixes the instant by reading the string as UTC. Formatting it in the device
     * zone and parsing it back with the same pattern and zone gives that instant again. The
     * callers' formatters, which use the default zone, then show local time: 10:00 from the server
     * reads 12:00 on a device two hours ahead. A parse failure returns null, and the callers'
     * catch-all turns the resulting NullPointerException into an empty string.
     */
    private static Date fixDateWithOffset(String format, String date) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date dateData = simpleDateFormat.parse(date);
            SimpleDateFormat simpleDateFormatWithZone = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
            simpleDateFormatWithZone.setTimeZone(TimeZone.getDefault());
            return simpleDateFormatWithZone.parse(simpleDateFormatWithZone.format(dateData));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Unlike the other helpers, this pattern requires milliseconds, so input without them fails
     * and yields "". The second-only patterns elsewhere accept input with milliseconds because
     * DateFormat.parse ignores trailing text.
     */
    public static String paymentsHeaderElapsedDate(String date) {
        String ret;

        try {
            Date newDate = fixDateWithOffset("yyyy-MM-dd'T'HH:mm:ss.SSS", date);
            // Timestamps from today show only hour and minute; older ones show just day, month and
            // two-digit year.
            if(isToday(newDate.getTime())) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.ITALIAN);
                ret = dateFormat.format(newDate);
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy", Locale.ITALIAN);
                ret = dateFormat.format(newDate);
            }
        } catch (Exception e) {
            ret = "";
        }

        return ret;
    }

    public static String paymentHistoryElapsedDate(String date) {
        String ret;

        try {
            Date newDate = fixDateWithOffset("yyyy-MM-dd'T'HH:mm:ss", date);
            if(isToday(newDate.getTime())) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.ITALIAN);
                ret = dateFormat.format(newDate);
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy", Locale.ITALIAN);
                ret = dateFormat.format(newDate);
            }
        } catch (Exception e) {
            ret = "";
        }

        return ret;
    }

    /**
     * Like paymentHistoryElapsedDate, but older timestamps keep the hour and minute after the
     * date.
     */
    public static String feedElapsedDate(String date) {
        String ret;

        try {
            Date newDate = fixDateWithOffset("yyyy-MM-dd'T'HH:mm:ss", date);
            if(isToday(newDate.getTime())) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.ITALIAN);
                ret = dateFormat.format(newDate);
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy HH:mm", Locale.ITALIAN);
                ret = dateFormat.format(newDate);
            }
        } catch (Exception e) {
            ret = "";
        }

        return ret;
    }

    /**
     * Always shows the date only, with slash separators, whether or not it is today.
     */
    public static String coinsDetailsElapsedDate(String date) {
        String ret;

        try {
            Date newDate = fixDateWithOffset("yyyy-MM-dd'T'HH:mm:ss", date);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy", Locale.ITALIAN);
            ret = dateFormat.format(newDate);
        } catch (Exception e) {
            ret = "";
        }

        return ret;
    }

    public static String paymentHistoryDetailsElapsedDate(String date) {
        String ret;

        try {
            Date newDate = fixDateWithOffset("yyyy-MM-dd'T'HH:mm:ss", date);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy", Locale.ITALIAN);
            ret = dateFormat.format(newDate);
        } catch (Exception e) {
            ret = "";
        }

        return ret;
    }

    /**
     * Always the local hour and minute, with no today check.
     */
    public static String paymentHistoryDetailsElapsedTime(String date) {
        String ret;

        try {
            Date newDate = fixDateWithOffset("yyyy-MM-dd'T'HH:mm:ss", date);
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.ITALIAN);
            ret = dateFormat.format(newDate);
        } catch (Exception e) {
            ret = "";
        }

        return ret;
    }

    public static String paymentHistoryDetailsElapsedDateTime(String date) {
        String ret;

        try {
            Date newDate = fixDateWithOffset("yyyy-MM-dd'T'HH:mm:ss", date);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yy HH:mm", Locale.ITALIAN);
            ret = dateFormat.format(newDate);
        } catch (Exception e) {
            ret = "";
        }

        return ret;
    }

    /**
     * Time() uses the default zone, so both instants are split into local year, month and
     * day-of-month before comparing. A timestamp just after local midnight therefore counts as
     * today even if its UTC date is the previous day.
     */
    private static boolean isToday(long dateTime) {

        Time today = new Time();
        Time date = new Time();
        date.set(dateTime);
        int dateYear = date.year;
        int dateMonth = date.month;
        int dateDay = date.monthDay;
        today.set(System.currentTimeMillis());
        int todayYear = today.year;
        int todayMonth = today.month;
        int todayDay = today.monthDay;
        return dateYear == todayYear && dateMonth == todayMonth && dateDay == todayDay;
    }

    /**
     * Reads the asset named by a string resource fully as UTF-8 in 1024-char chunks and maps it
     * with Gson. It then flattens the provinces of every region, in file order. Null region lists
     * or province lists are skipped. The result is never null: an I/O failure is printed and an
     * empty list is returned, since flattening only happens after a full read.
     */
    public static List<PayProvinceModel> getProvinces(Context context) {
        List<PayProvinceModel> provincies = new ArrayList<>();

        try {
            InputStream is = context.getAssets().open(context.getString(R.string.provinces_json_name));
            Writer writer = new StringWriter();
            char[] buffer = new char[1024];
            try (Reader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            }
            is.close();
            String json = writer.toString();
            Gson g = new Gson();
            PayRegionsData regionsData = g.fromJson(json, PayRegionsData.class);
            if(regionsData != null && regionsData.getRegions() != null) {
                for(PayRegionModel payRegionModel : regionsData.getRegions()) {
                    if(payRegionModel.getProvinces() != null) {
                        provincies.addAll(payRegionModel.getProvinces());
                    }
                }
            }
        } catch (UnsupportedEncodingException e){
            e.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        return provincies;
    }

    /**
     * The message is the invite text with the package name appended. Without a number it sends
     * plain text to any share target; with a number it opens an SMS to that number, carrying the
     * text in the "sms_body" extra. Nothing starts if no activity resolves the intent.
     */
    public static void shareApp(Context context, String phoneNumber) {
        String packageName = context.getPackageName();
        String messageString = context.getString(R.string.pay_invite_text) + packageName;
        Intent intent = new Intent();

        if(phoneNumber == null || phoneNumber.isEmpty()) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, messageString);
            intent.setType("text/plain");
        } else {
            intent.setAction(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("smsto:" + phoneNumber));
            intent.putExtra("sms_body", messageString);
        }

        if(intent.resolveActivity(context.getPackageManager()) != null)
            context.startActivity(intent);
    }

    /**
     * Maps a push type to its message, and any type without a case returns an empty string. A null
     * type throws when switched on. A null amount is formatted as "0".
     */
    public static String getNotificationText(Context context, PayNotificationType type, String name, Double amount) {
        String text = "";

        switch (type){
            case MONEY_REQUEST:
                text = String.format(context.getString(R.string.pay_push_money_request), name, PayUtils.amountDecimalFormat(amount));
                break;
            case MONEY_PAID_TO_USER:
                text = context.getString(R.string.pay_push_money_paid_to_user);
                break;
            case MONEY_REQUEST_REJECT:
                text = String.format(context.getString(R.string.pay_push_money_request_reject), name, PayUtils.amountDecimalFormat(amount));
                break;
            case MONEY_REQUEST_ACCEPT:
                text = String.format(context.getString(R.string.pay_push_request_accept), name, PayUtils.amountDecimalFormat(amount));
                break;
            case MONEY_PAID_BY_USER:
                // Here the amount is passed before the name, the reverse of the other formatted
                // cases.
                text = String.format(context.getString(R.string.pay_push_money_received), PayUtils.amountDecimalFormat(amount), name);
                break;
            case MONEY_PAIMENT_FAILED:
                text = context.getString(R.string.pay_push_money_payment_failed);
                break;
            case TOPUP_COINS_COMPLETED:
                text = context.getString(R.string.pay_push_top_up_coins_completed);
                break;
            case TOPUP_COINS_FAILED:
                text = context.getString(R.string.pay_push_top_up_coins_failed);
                break;
            case TOPUP_COINS_FAILED_COUPON_IS_FOR_OTHER:
                text = context.getString(R.string.pay_push_top_up_coins_failed_for_other);
                break;
            // A coupon that is not found reuses the generic top-up failure message.
            case TOPUP_COINS_FAILED_COUPON_NOT_FOUND:
                text = context.getString(R.string.pay_push_top_up_coins_failed);
                break;
            case TOPUP_COINS_FAILED_COUPON_ALREADY_USED:
                text = context.getString(R.string.pay_push_top_up_coins_failed_already_used);
                break;
            case PHONE_TOPUP_COMPLETED:
                text = context.getString(R.string.pay_push_phone_top_up_completed);
                break;
            case PHONE_TOPUP_FAILED:
                text = context.getString(R.string.pay_push_phone_top_up_failed);
                break;
            case MAV_RAV_FAILED:
                text = context.getString(R.string.pay_push_mav_rav_failed);
                break;
            // Both car-tax failure variants share one message.
            case CAR_TAX_PAYMENT_FAILED:
            case CAR_TAX_PAYMENT_FAILED_AMOUNT_ERROR:
                text = context.getString(R.string.pay_push_car_tax_payment_failed);
                break;
            case BULLETIN_PAYMENT_COMPLETED:
                text = context.getString(R.string.pay_push_bulletin_payment_completed);
                break;
            case BULLETIN_PAYMENT_FAILED:
                text = context.getString(R.string.pay_push_bulletin_payment_failed);
                break;
            case CAR_TAX_PAYMENT_COMPLETED:
                text = context.getString(R.string.pay_push_car_tax_payment_completed);
                break;
        }

        return text;
    }

    /**
     * The positive button dismisses the dialog and starts UserDataEditActivity for a result under
     * ADD_NUMBER_REQUEST_CODE, so the outcome arrives in the given activity's onActivityResult.
     * The negative button only dismisses.
     */
    public static void showAddNumberDialog(Activity activity) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);

        builder.setTitle(R.string.pay_dialog_modify_number_title)
            .setMessage(R.string.pay_dialog_modify_number_text)
            .setPositiveButton(activity.getString(R.string.pay_general_btn_next), (dialog, id) -> {
                dialog.dismiss();
                Intent newNumberIntent = UserDataEditActivity.getIntent(activity);
                activity.startActivityForResult(newNumberIntent, ADD_NUMBER_REQUEST_CODE);
            })
            .setNegativeButton(activity.getString(R.string.pay_option_cancel), (dialog, id) -> dialog.dismiss());

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static String formatItalianNumber(String number) {
        return number;
    }
}
