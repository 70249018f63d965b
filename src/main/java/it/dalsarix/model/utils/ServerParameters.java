/*
 * Holds, as string constants, the names the app uses when talking to its servers. These cover
 * query and form field names, path placeholders in braces, complete header lines in "Name: value"
 * form, and date patterns. Several pairs differ only by case or by braces, such as USER_ID and
 * USER_ID_V2, so each spelling is kept as its own constant.
 */
package it.dalsarix.model.utils;

public class ServerParameters {

    public final static String CATEGORY = "category";
    public final static String LIMIT = "limit";
    public final static String ORDER = "order";
    public final static String OFFSET = "offset";
    public final static String AREACODE = "AreaCode";

    /**
     * Form field names for sign-up and profile data, mostly Italian words.
     */
    public final static String ATTACHMENTS = "Attachments";
    public final static String EMAIL = "Email";
    public final static String NAME = "Nome";
    public final static String SURNAME = "Cognome";
    public final static String PHONE = "Telefono";
    public final static String MALE_OR_FEMALE = "Uomo";
    public final static String PASSWORD = "Password";
    /**
     * The sign-up password field has its own name, distinct from PASSWORD's "Password".
     */
    public final static String SIGN_UP_PASSWORD = "Passwd";
    public final static String PRIVACY = "Privacy";
    public final static String MARKETING2 = "Marketing2";
    public final static String SOCIAL_TOKEN = "SocialToken";
    public final static String TERMS = "Termini";
    public final static String NEWSLETTER = "Newsletter";
    public final static String USER_TOKEN = "UserToken";
    public final static String CART_TOKEN = "CartToken";
    public final static String CLAIM_ID = "claimId";
    public final static String SESSION_ID = "SessionId";

    /**
     * Field names for refund requests: category, order, motivation and reply text.
     */
    public static final String REFUND_CATEGORY_ID = "IDCategoria";
    public static final String REFUND_ORDER_ID = "IDOrdine";
    public static final String REFUND_MOTIVATION = "Motivazione";
    public static final String REFUND_REPLY_TEXT = "TestoReplica";
    public final static String REFUND_ID = "refundId";
    public final static String FIELD_REFUND_ID = "IDReso";
    public final static String ORDER_ID = "orderId";
    public final static String PRODUCT_ID = "productId";
    public final static String PRODUCTS_ID = "IDArticoli";
    public final static String ADDRESS_ID = "addressId";
    /**
     * The text inside the braces matches the bare constant, e.g. "{addressId}" and ADDRESS_ID's
     * "addressId", so the placeholder and the plain name stay in step.
     */
    public final static String PATH_ADDRESS_ID = "{addressId}";

    public final static String PATH_ORDER = "{order}";
    public final static String PATH_ORDER_ID = "{orderId}";
    public final static String PATH_REFUND_ID = "{refundId}";
    /**
     * Differs from USER_TOKEN only in case, so the two are distinct keys.
     */
    public final static String QUERY_USER_TOKEN = "userToken";
    public final static String PATH_SESSION_ID = "{SessionId}";
    public final static String RETURN_CATEGORY_ID = "returncategoryId";
    public final static String ID = "id";
    public final static String PATH_CREDIT_CARD_SESSION = "{creditCardSession}";
    public final static String PATH_PAYMENT_REQUEST_ID = "{paymentRequestId}";
    public final static String PAYMENT_REQUEST_ID = "paymentRequestId";
    /**
     * Lowercase spelling of PAYMENT_REQUEST_ID, kept as a separate key for where the name is
     * written this way.
     */
    public final static String QUERY_PAYMENT_REQUEST_ID = "paymentrequestid";
    public final static String SEARCH_TERM = "searchTerm";
    public final static String PATH_SKU = "sku";
    public final static String PATH_COUPON = "coupon";

    public final static String APP_SESSION_ID = "appSessionId";
    public final static String CREDIT_CARD_SESSION = "creditCardSession";
    public final static String LITE = "lite";
    public final static String PATH_CART_ID = "cartId";
    public final static String PATH_CLAIM_ID = "{claimId}";
    public final static String PATH_USER_ID = "{userId}";
    public final static String USER_ID = "userId";
    public final static String USER_ID_V2 = "UserId";


    public final static String REMOVE_ALL = "removeall";
    public final static String REFINE = "refine";
    public final static String SORT = "sort";
    public final static String VALIDATE_TYPE = "ValidateType";
    public final static String INTERESTS = "Interests";
    public final static String NEW_GENDER = "Gender";
    public final static String SKU = "Sku";
    public final static String INVITE_CODE = "CodiceInvito";
    /**
     * Like the HEADER_ constants, this is a whole header line, with the name before the colon and
     * the value after.
     */
    public final static String RECAPTCHA = "Recaptcha: Enabled";

    /**
     * Header lines ready to attach as they are: each string carries both name and value, e.g.
     * "App-Name: Android" means header App-Name with value Android.
     */
    public final static String HEADER_v2 = "v2: true";
    public final static String HEADER_USER_ID = "v2: true";
    public final static String HEADER_CONTENT_TYPE_URL_ENCODED = "Content-Type: application/x-www-form-urlencoded";
    public final static String HEADER_CONTENT_TYPE_FORM_DATA = "Content-Type: application/form-data";
    public final static String HEADER_CONTENT_TYPE_JSON = "Content-Type: application/json";
    public final static String HEADER_APP_NAME = "App-Name: Android";
    public final static String HEADER_SEARCH_V2 = "SearchV2: true";

    public final static String SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:sss";
    /**
     * Date-format pattern letters: year-month-day, a literal T, then hours, minutes and two-digit
     * seconds, with no zone.
     */
    public final static String USER_API_SERVER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    //parametri Sinergia BCC
    public static final String SINERGIA_DOMAIN = "payway.sinergia.bcc.it";
    /**
     * Dotted key names for the language and the country used in translation.
     */
    public static final String MULTI_LANGUAGE = "TranslateApi.Language";
    public static final String MULTI_COUNTRY = "TranslateApi.Country";
}
