/*
 * Groups the string keys the app exchanges with its server into nested enums, each pairing a
 * constant with a wire value. FilterKey also gives Gson names for JSON and a string resource for a
 * display label. The other enums map a raw string back to a constant through a static lookup.
 * These lookups differ on unknown input: EntityUrlKey, GenderKey and DepartmentKey return null,
 * while PageToOpen falls back to HOME. No state is shared and no call order is needed.
 */
package it.dalsarix.model.utils;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import it.garrito.R;

public class Keys {


    public enum FilterKey {
        @SerializedName("Category")
        CATEGORY("caturl",R.string.categories),
        @SerializedName("Brand")
        BRAND("brands", R.string.brand),
        @SerializedName("Price")
        PRICE("curr-price", R.string.prices),
        @SerializedName("Gender")
        GENDER("gender", R.string.filter_gender),
        @SerializedName("Size")
        SIZES("sizes", R.string.sizes),
        @SerializedName("Characteristic")
        CHARACTERISTIC("characteristic", R.string.characteristics),
        @SerializedName("Color")
        COLOURS("base-colour", R.string.colours),
        /**
         * The -1 resource id marks a filter with no display label. Its refine value equals
         * EntityUrlKey.SUBCAT_URL's, just as CATEGORY's "caturl" equals CAT_URL's.
         */
        SUB_CATEGORY("subcaturl", -1);

        private final String refineValue;
        /**
         * String resource id of the label, resolved only in getName, or -1 for none.
         */
        private final int name;

        FilterKey(String filterKey, int name) {
            refineValue = filterKey;
            this.name = name;
        }

        public String getRefineValue() {
            return refineValue;
        }

        /**
         * Returns null for the -1 sentinel instead of passing it to getString.
         */
        public String getName(Context c) {
            if (name == -1)
                return null;
            return c.getString(name);
        }
    }

    public enum EntityUrlKey {
        CAT_URL("caturl"),
        SUBCAT_URL("subcaturl"),
        BRAND_URL("brandurl"),
        DEAL_URL("dealurl");

        private final String value;

        EntityUrlKey(final String newValue) {
            value = newValue;
        }

        /**
         * Matches exactly and case-sensitively, so "CatUrl" gives null, as do null and any unknown
         * value.
         */
        public static EntityUrlKey getEntityKeyByValue(String value) {
            if (value == null) return null;
            switch (value) {
                case "caturl":
                    return CAT_URL;
                case "subcaturl":
                    return SUBCAT_URL;
                case "brandurl":
                    return BRAND_URL;
                case "dealurl":
                    return DEAL_URL;
            }
            return null;
        }

        public String getValue() {
            return value;
        }
    }

    public enum GenderKey {
        MAN("uomo"), WOMAN("donna"), CHILD("bambino");

        private final String value;

        GenderKey(String newValue) {
            value = newValue;
        }

        public static GenderKey getGenderByString(String value) {
            if (value == null) return null;
            // Lowercasing first lets "Uomo" or "DONNA" match; toLowerCase uses the default locale.
            switch (value.toLowerCase()) {
                case "uomo":
                    return MAN;
                case "donna":
                    return WOMAN;
                case "bambino":
                    return CHILD;
            }
            return null;
        }

        public String getValue() {
            return value;
        }
    }

    public enum DepartmentKey {
        /**
         * The first three values repeat GenderKey's, so a gender string also resolves here to the
         * department of the same name.
         */
        MAN("uomo"), WOMAN("donna"), CHILD("bambino"), FOOD("enogastronomia"), HOME("casa"), BEAUTY("beauty"), FASHION("moda");

        private final String value;

        DepartmentKey(String newValue) {
            value = newValue;
        }

        /**
         * Same case-insensitive lookup as GenderKey, returning null for null or unknown text.
         */
        public static DepartmentKey getDepartmentByString(String value) {
            if (value == null) return null;
            switch (value.toLowerCase()) {
                case "uomo":
                    return MAN;
                case "donna":
                    return WOMAN;
                case "bambino":
                    return CHILD;
                case "enogastronomia":
                    return FOOD;
                case "casa":
                    return HOME;
                case "beauty":
                    return BEAUTY;
                case "moda":
                    return FASHION;
            }
            return null;
        }

        public String getValue() {
            return value;
        }
    }

    public enum PageToOpen {
        HOME_FROM_LOCAL_PUSH("home_local_push"),
        HOME("home"), PROD("product"), DEAL("deal"), WISHLIST("wishlist"), MAP("map"), CART("cart"), CITY("city");

        private final String value;

        PageToOpen(final String newValue) {
            value = newValue;
        }

        /**
         * Never returns null: null, an unknown value, or a differently cased one such as "Cart"
         * all give HOME, because the switch compares exactly.
         */
        public static PageToOpen getPageToOpen(String value) {
            if (value == null)
                return HOME;
            switch (value) {
                case "home_local_push":
                    return HOME_FROM_LOCAL_PUSH;
                case "home":
                    return HOME;
                case "product":
                    return PROD;
                case "deal":
                    return DEAL;
                case "wishlist":
                    return WISHLIST;
                case "map":
                    return MAP;
                case "cart":
                    return CART;
                case "city":
                    return CITY;
                default:
                    return HOME;
            }
        }

        public String getValue() {
            return value;
        }
    }
}
