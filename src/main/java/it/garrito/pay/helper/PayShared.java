/*
 * Keeps the payment session's values (access token, public key, user id, card and bank data,
 * surname, card count, image and contact numbers) as keys in one app-private SharedPreferences
 * file. They are read and written through static calls that take only a Context. Readers fall back
 * to null, an empty string, 0 or -1 when a key is absent. Setters persist either with commit,
 * which blocks until written, or with apply, which queues the disk write. deleteData drops the
 * session keys one by one, while resetPref wipes the whole file.
 */
package it.garrito.pay.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the private "pay_dalsarix" preferences file. Every call opens its own editor, so
 * each setter writes a single key on its own.
 */
public class PayShared {
    /**
     * Only static members exist, so the constructor is private and no instance can be made.
     */
    private PayShared() { }

    private static final String SHARED_FILE = "pay_dalsarix";
    /**
     * With null as the fallback, a missing token or public key reads back as null. Passing it to
     * putString removes the key, as the Editor API defines.
     */
    private static final String DEFAULT_STRING = null;
    private static final long DEFAULT_LONG = -1;
    private static final String ACCESS_TOKEN = "access_token";
    private static final String PUBLIC_KEY = "public_key";
    private static final String USER_ID = "user_id";
    private static final String CARD_TOKEN = "card_token";
    private static final String BANK_CODE = "bank_code";
    private static final String CARD_REQUESTED = "card_requested";
    private static final String SURNAME = "surname";
    private static final String CARDS_COUNT = "cards_count";
    private static final String USER_IMAGE = "user_image";
    private static final String E_COMMERCE_NUMBER = "e_commerce_number";
    private static final String PAY_NUMBER = "pay_number";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(SHARED_FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPref(context).edit();
    }

    /**
     * Clears every key, including the card-requested flag, card count and user image that
     * deleteData keeps; apply queues the write instead of blocking.
     */
    public static void resetPref(Context context) {
        getEditor(context).clear().apply();
    }

    /**
     * Each of the eight keys gets its own editor and a blocking commit. The card-requested flag,
     * card count and user image stay in place.
     */
    public static void deleteData(Context context) {
        getEditor(context).putString(ACCESS_TOKEN, DEFAULT_STRING).commit();
        getEditor(context).putString(PUBLIC_KEY, DEFAULT_STRING).commit();
        getEditor(context).putString(USER_ID, DEFAULT_STRING).commit();
        getEditor(context).putString(CARD_TOKEN, DEFAULT_STRING).commit();
        getEditor(context).putString(BANK_CODE, DEFAULT_STRING).commit();
        getEditor(context).putString(SURNAME, DEFAULT_STRING).commit();
        getEditor(context).putString(E_COMMERCE_NUMBER, DEFAULT_STRING).commit();
        getEditor(context).putString(PAY_NUMBER, DEFAULT_STRING).commit();
    }

    /**
     * commit blocks until the token is on disk, unlike deleteAuthData below.
     */
    public static void setAuthData(Context context, String access_token) {
        getEditor(context).putString(ACCESS_TOKEN, access_token).commit();
    }

    public static void deleteAuthData(Context context) {
        // apply removes the token from memory at once but writes it to disk later.
        getEditor(context).putString(ACCESS_TOKEN, DEFAULT_STRING).apply();
    }

    public static String getAuthData(Context context) {
        return getPref(context).getString(ACCESS_TOKEN, DEFAULT_STRING);
    }

    public static void setPublicKey(Context context, String public_key) {
        getEditor(context).putString(PUBLIC_KEY, public_key).commit() ;
    }

    public static String getPublicKey(Context context) {
        return getPref(context).getString(PUBLIC_KEY, DEFAULT_STRING);
    }

    public static void setUserId(Context context, Long user_id) {
        // putLong unboxes the Long, so a null id throws NullPointerException.
        getEditor(context).putLong(USER_ID, user_id).apply();
    }

    /**
     * Returns 0 when no id is stored, including after deleteData or resetPref has removed the key.
     */
    public static Long getUserId(Context context) {
        return getPref(context).getLong(USER_ID, 0);
    }

    /**
     * The Boolean is unboxed, so null throws NullPointerException.
     */
    public static void setCardRequested(Context context, Boolean requested) {
        getEditor(context).putBoolean(CARD_REQUESTED, requested).commit();
    }

    /**
     * Unlike the token and public key, surname, image and both numbers default to an empty string,
     * so these getters never return null when the key is unset or was removed by writing null.
     */
    public static String getSurname(Context context) {
        return getPref(context).getString(SURNAME, "") ;
    }

    public static void setSurname(Context context, String surname) {
        getEditor(context).putString(SURNAME, surname).commit();
    }

    /**
     * -1 marks a count that was never stored, so it can be told apart from a real count of zero.
     */
    public static int getCardsCount(Context context) {
        return getPref(context).getInt(CARDS_COUNT, -1) ;
    }

    public static void setCardsCount(Context context, int cardsCount) {
        getEditor(context).putInt(CARDS_COUNT, cardsCount).commit();
    }


    public static String getUserImage(Context context) {
        return getPref(context).getString(USER_IMAGE, "") ;
    }

    public static void setUserImage(Context context, String userImage) {
        getEditor(context).putString(USER_IMAGE, userImage).commit();
    }

    public static String getECommerceNumber(Context context) {
        return getPref(context).getString(E_COMMERCE_NUMBER, "") ;
    }

    public static void setECommerceNumber(Context context, String e_commerce_number) {
        getEditor(context).putString(E_COMMERCE_NUMBER, e_commerce_number).commit();
    }

    public static String getPayNumber(Context context) {
        return getPref(context).getString(PAY_NUMBER, "") ;
    }

    public static void setPayNumber(Context context, String pay_number) {
        // Written with apply, so reads see the new number at once while the disk write is queued.
        getEditor(context).putString(PAY_NUMBER, pay_number).apply();
    }
}
