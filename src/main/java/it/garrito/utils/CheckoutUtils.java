/*
 * Validates checkout data on a Cart and turns parts of it into strings for the UI and for cookie
 * headers. Address checks read the current country through Shared.getCountry and add a province
 * rule only when that code equals the Italy code. Billing and shipping objects are checked field
 * by field for non-empty values, and billing is compared with shipping to decide whether they
 * match. The payment check accepts a type only when the data that type needs is present. The
 * cookie helpers each build a JSON object and prefix it with a fixed cookie name.
 */
package it.garrito.utils;

import android.content.Context;

import it.dalsarix.model.server.Billing;
import it.dalsarix.model.server.Shipping;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.server.cart_checkout.Cart;
import it.dalsarix.model.server.cart_checkout.CartShipping;
import it.dalsarix.model.server.cart_checkout.PaymentType;
import it.dalsarix.model.utils.Shared;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Actions and preconditions when we deal with checkout
 */
public class CheckoutUtils {

    /**
     * Returns true only when both addresses exist and every compared field matches exactly and is
     * non-null; in Italy the province is compared too, elsewhere it is ignored. A null country
     * from Shared.getCountry would throw on equals.
     */
    public static boolean isBillingAsShipping(Cart cart, Context context) {
        if (Shared.getCountry(context).equals(CountryInfo.ITALY.getCode())) {
            if (cart.getBillingAddress() != null && cart.getShippingAddress() != null) {
                // Any field that is null on both sides makes the result false, because
                // areStringsEqual treats null as never equal; an incomplete pair is therefore
                // never reported as matching.
                return areStringsEqual(cart.getBillingAddress().getName(), cart.getShippingAddress().getName()) &&
                        areStringsEqual(cart.getBillingAddress().getAddress(), cart.getShippingAddress().getAddress()) &&
                        areStringsEqual(cart.getBillingAddress().getHouseNumber(), cart.getShippingAddress().getHouseNumber()) &&
                        areStringsEqual(cart.getBillingAddress().getCap(), cart.getShippingAddress().getCap()) &&
                        areStringsEqual(cart.getBillingAddress().getCity(), cart.getShippingAddress().getCity()) &&
                        areStringsEqual(cart.getBillingAddress().getSurname(), cart.getShippingAddress().getSurname()) &&
                        areStringsEqual(cart.getBillingAddress().getProvince(), cart.getShippingAddress().getProvince()) &&
                        areStringsEqual(cart.getBillingAddress().getTelephone(), cart.getShippingAddress().getTelephone());
            } else {
                return false;
            }
        } else {

            // Same comparison as the Italian branch minus province, so two addresses differing
            // only in province count as equal outside Italy.
            if (cart.getBillingAddress() != null && cart.getShippingAddress() != null) {
                return areStringsEqual(cart.getBillingAddress().getName(), cart.getShippingAddress().getName()) &&
                        areStringsEqual(cart.getBillingAddress().getAddress(), cart.getShippingAddress().getAddress()) &&
                        areStringsEqual(cart.getBillingAddress().getHouseNumber(), cart.getShippingAddress().getHouseNumber()) &&
                        areStringsEqual(cart.getBillingAddress().getCap(), cart.getShippingAddress().getCap()) &&
                        areStringsEqual(cart.getBillingAddress().getCity(), cart.getShippingAddress().getCity()) &&
                        areStringsEqual(cart.getBillingAddress().getSurname(), cart.getShippingAddress().getSurname()) &&
                        areStringsEqual(cart.getBillingAddress().getTelephone(), cart.getShippingAddress().getTelephone());
            } else {
                return false;
            }
        }
    }

    /**
     * Case-sensitive, with no trimming: "Roma" and "roma " differ, and null against null gives
     * false rather than true.
     */
    private static boolean areStringsEqual(String string1, String string2) {
        if (string1 != null && string2 != null) {
            return string1.equals(string2);
        } else {
            return false;
        }
    }

    /**
     * True only for a non-null billing address whose required fields are all non-empty; province
     * is required only when the country is Italy.
     */
    public static boolean isBillingOk(Cart cart, Context context) {
        Billing billingAddress = cart.getBillingAddress();
        boolean isok = false;
        if (cart.getBillingAddress() != null) {
            if (Shared.getCountry(context).equals(CountryInfo.ITALY.getCode())) {
                isok = !Utils.isNullOrEmpty(
                        billingAddress.getName()) &&
                        !Utils.isNullOrEmpty(billingAddress.getSurname()) &&
                        !Utils.isNullOrEmpty(billingAddress.getAddress()) &&
                        !Utils.isNullOrEmpty(billingAddress.getCap()) &&
                        !Utils.isNullOrEmpty(billingAddress.getHouseNumber()) &&
                        !Utils.isNullOrEmpty(billingAddress.getProvince()) &&
                        !Utils.isNullOrEmpty(billingAddress.getTelephone()) &&
                        !Utils.isNullOrEmpty(billingAddress.getCity());
            } else {
                isok = !Utils.isNullOrEmpty(
                        billingAddress.getName()) &&
                        !Utils.isNullOrEmpty(billingAddress.getSurname()) &&
                        !Utils.isNullOrEmpty(billingAddress.getAddress()) &&
                        !Utils.isNullOrEmpty(billingAddress.getCap()) &&
                        !Utils.isNullOrEmpty(billingAddress.getHouseNumber()) &&
                        !Utils.isNullOrEmpty(billingAddress.getTelephone()) &&
                        !Utils.isNullOrEmpty(billingAddress.getCity());
            }
        } else {
            isok = false;
        }
        return isok;
    }

    /**
     * Checks the cart's shipping address; a null address leaves isok false.
     */
    public static boolean isCartShippingOk(Cart cart, Context context) {
        CartShipping shippingAddress = cart.getShippingAddress();
        boolean isok = false;
        if (shippingAddress != null) {
            // The && chain stops at the first empty field, so the country is read only if every
            // earlier field is filled and the province is empty.
            isok = !Utils.isNullOrEmpty(
                    shippingAddress.getName()) &&
                    !Utils.isNullOrEmpty(shippingAddress.getSurname()) &&
                    !Utils.isNullOrEmpty(shippingAddress.getTelephone()) &&
                    !Utils.isNullOrEmpty(shippingAddress.getAddress()) &&
                    !Utils.isNullOrEmpty(shippingAddress.getCap()) &&
                    !Utils.isNullOrEmpty(shippingAddress.getHouseNumber()) &&
                    ((!Utils.isNullOrEmpty(shippingAddress.getProvince())) || !Shared.getCountry(context).equals(CountryInfo.ITALY.getCode())) &&
                    !Utils.isNullOrEmpty(shippingAddress.getCity());
        }
        return isok;
    }

    /**
     * Applies the same rules as isCartShippingOk to a standalone Shipping object; a null argument
     * gives false.
     */
    public static boolean isShippingOk(Shipping shipping, Context context) {
        boolean isok = false;
        if (shipping != null) {
            isok = !Utils.isNullOrEmpty(
                    shipping.getName()) &&
                    !Utils.isNullOrEmpty(shipping.getSurname()) &&
                    !Utils.isNullOrEmpty(shipping.getTelephone()) &&
                    !Utils.isNullOrEmpty(shipping.getAddress()) &&
                    !Utils.isNullOrEmpty(shipping.getCap()) &&
                    !Utils.isNullOrEmpty(shipping.getHouseNumber()) &&
                    ((!Utils.isNullOrEmpty(shipping.getProvince())) || !Shared.getCountry(context).equals(CountryInfo.ITALY.getCode())) &&
                    !Utils.isNullOrEmpty(shipping.getCity());
        }
        return isok;
    }

    /**
     * Province appears in parentheses only when non-null, e.g. "Via Roma 10, Milano (MI) 20100".
     * Without it the result is "Via Roma 10, Milano 20100". shipping must not be null.
     */
    public static String getAddressPreview(CartShipping shipping) {
        if (shipping.getProvince() != null) {
            return shipping.getAddress() + " " + shipping.getHouseNumber() + ", " + shipping.getCity() + " (" + shipping.getProvince() + ") " + shipping.getCap();
        } else {
            return shipping.getAddress() + " " + shipping.getHouseNumber() + ", " + shipping.getCity() + " " + shipping.getCap();
        }
    }


    /**
     * Billing counterpart of the method above, with the same layout and the same rule that only a
     * non-null province is shown in parentheses; billing must not be null.
     */
    public static String getAddressPreview(Billing billing) {
        if (billing.getProvince() != null) {
            return billing.getAddress() + " " + billing.getHouseNumber() + ", " + billing.getCity() + " (" + billing.getProvince() + ") " + billing.getCap();
        } else {
            return billing.getAddress() + " " + billing.getHouseNumber() + ", " + billing.getCity() + " " + billing.getCap();
        }
    }

    /**
     * Each data check below only rejects and never returns true early, so the final whitelist
     * still decides the outcome.
     */
    public static boolean isSelectedPaymentValid(Cart cart) {
        if (cart.getPaymentType() == PaymentType.NULL) {
            return false;
        }
        // For cards, the payment data object must exist and carry both a non-empty session and a
        // non-empty masked number; a null data object is caught first so the getters are never
        // called on null.
        if (cart.getPaymentType() == PaymentType.CARDS) {
            if (cart.getPaymentDataCC() == null || Utils.isNullOrEmpty(cart.getPaymentDataCC().getCreditCardSession()) || Utils.isNullOrEmpty(cart.getPaymentDataCC().getMaskedPan())) {
                return false;
            }
        }

        // This type, and the one checked next, need only a non-empty payment data value.
        if (cart.getPaymentType() == PaymentType.SATISPAY) {
            if (Utils.isNullOrEmpty(cart.getPaymentDataSatispay())) {
                return false;
            }
        }

        if (cart.getPaymentType() == PaymentType.SCALAPAY) {
            if (Utils.isNullOrEmpty(cart.getPaymentDataScalapay())) {
                return false;
            }
        }

        // Only these four types can pass; any other enum value falls through to false, and the one
        // type with no check above passes without payment data.
        return cart.getPaymentType() == PaymentType.SATISPAY ||
                cart.getPaymentType() == PaymentType.CARDS ||
                cart.getPaymentType() == PaymentType.PAYPAL ||
                cart.getPaymentType() == PaymentType.SCALAPAY;
    }

    public static final int PHONE_NUMBER_MAX_LENGTH = 15;
    public static final int PHONE_NUMBER_MIN_LENGTH = 8;

    /**
     * Produces "User=" followed by the JSON text of the session id and user token; with org.json,
     * putting a null value removes that key, so a missing token is left out instead of being sent
     * as null.
     */
    public static String getUserInfoCookie(UserKey userKey) throws JSONException {
        JSONObject userCookieHeader = new JSONObject();
        userCookieHeader.put("SessionId", userKey.getSessionId());
        userCookieHeader.put("UserToken", userKey.getUserToken());
        return "User=" + userCookieHeader;
    }


    /**
     * The token is stored under the key "Mac" and the cart id under "SessionId", so callers must
     * pass them in this order.
     */
    public static String getCartInfoCookie(String cartId, String cartToken) throws JSONException {
        JSONObject cartCookie = new JSONObject();
        cartCookie.put("SessionId", cartId);
        cartCookie.put("Mac", cartToken);
        return "Cart=" + cartCookie;
    }

    /**
     * Both values are constants, so every call yields the same text, with the boolean written
     * unquoted as true and the app name as a quoted string.
     */
    public static String getAppInfoCookie() throws JSONException {
        JSONObject appCookieHeader = new JSONObject();
        appCookieHeader.put("WebViewEnabled", true);
        appCookieHeader.put("AppName", "android");
        return "App=" + appCookieHeader;
    }
}
