/*
 * Holds the base URLs of the separate backend services: catalog in three versions, app in two,
 * user, CMS, help desk and cart. Most include a STORE path segment and end with a slash.
 * USER_BASE_URL and CART_BASE_URL stop at the host.
 */
package it.dalsarix.model.utils;

public class ServerValues {

    public static final String CAT_BASE_URL = "https://catalog.api.shop.example/api/STORE/";
    public static final String CAT_V3_BASE_URL = "https://catalog.api.shop.example/api/v3/STORE/";
    public static final String CAT_V2_BASE_URL = "https://catalog.api.shop.example/api/v2/STORE/";
    public static final String APP_BASE_URL =  "https://app.api.shop.example/api/v1/STORE/";
    public static final String APP_V2_BASE_URL =  "https://app.api.shop.example/api/v2/STORE/";
    public static final String USER_BASE_URL =  "https://user.api.shop.example";
    public static final String CMS_BASE_URL =  "https://app.api.shop.example/api/STORE/cms/";
    public static final String HELP_DESK_BASE_URL =  "https://helpdesk.api.shop.example/api/STORE/";
    public static final String CART_BASE_URL = "https://cart.api.shop.example";
}
