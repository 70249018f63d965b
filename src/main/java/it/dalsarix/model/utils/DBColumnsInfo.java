/*
 * String constants used as column names, so code that writes a table and code that reads it spell
 * each name the same way. Each constant's value is fixed here.
 */
package it.dalsarix.model.utils;

public class DBColumnsInfo {

    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String PRICE = "price";
    public static final String DISCOUNTED_PRICE = "discounted_price";
    public static final String ENTITY_ID= "entity_id";
    public static final String ENTITY_KEY= "entity_key";
    public static final String IMAGE = "image";
    /**
     * IMAGES holds "image_list", not "images"; keep it distinct from IMAGE when adding columns.
     */
    public static final String IMAGES = "image_list";
    public static final String STOCK = "stock";
    public static final String COUNTRY = "country";
    public static final String COUNTRY_DESCRIPTION = "country_description";
    public static final String LANGUAGE = "language";
    public static final String CATEGORIES = "categories";
    public static final String URL = "url";
    public static final String DEPARTMENT_URL = "department_url";
    public static final String SHARE_URL = "share_url";
    public static final String TITLE = "title";
    public static final String FREE_SHIPPING = "free_shipping";
    public static final String BRAND = "brand";
    public static final String SUBTITLE = "subtitle";
    /**
     * EXPIRY_DATE and EXPIRY_DATE_VISIBLE are separate names, so the date and its visibility flag
     * are stored apart.
     */
    public static final String EXPIRY_DATE = "expiry_date";
    public static final String EXPIRY_DATE_VISIBLE = "expiry_date_visible";
    public static final String DISPLAY_TEXT= "display_text";
    public static final String ICON = "icon";
    public static final String ACTION_KEY = "action_key";
    public static final String VAS= "vas";
    /**
     * Unlike the other values, this one is camel case ("VasImages"); it must be matched exactly,
     * with no lowercasing.
     */
    public static final String VAS_IMAGES= "VasImages";

}
