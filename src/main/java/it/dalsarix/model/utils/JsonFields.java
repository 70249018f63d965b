/*
 * Holds only string constants, each the exact spelling of a field name in the JSON exchanged with
 * the web services. They are grouped by area: general, device info, cart, checkout, orders,
 * pocket, products, deals, categories, returns, tickets, server push and notifications. The class
 * declares no methods, so callers pass these names to their own JSON reading and building code and
 * each key is spelled in one place. Every field is a public static final String set to a literal,
 * so the Java compiler treats it as a compile-time constant and copies the text into each class
 * that uses it; changing a value means recompiling those classes too.
 */
package it.dalsarix.model.utils;

/**
 * Classe contenente tutti i path da usare per accedere ai dati nei JSON dei Services.
 * Se il campo viene inviato dall'app, important è che sia uguale al JSON in entrata da parte del WebService.
 */

public class JsonFields {

    //============================================================================================================//
    // WEB_SERVICE - GENERAL FIELDS - REQUEST - RESPONSE
    //============================================================================================================//

    public static final String ERRORS                             = "Errors";
    /**
     * "Name" is a separate key from the Italian "Nome" used by the user, billing, shipping, refund
     * and ticket groups below; String.equals is case- and letter-exact, so neither spelling finds
     * the other.
     */
    public static final String NAME                               = "Name";
    /**
     * HAS_ERRORS, ERRORS and RESULT hold generic English words that no other constant in this
     * class reuses.
     */
    public static final String HAS_ERRORS                         = "HasErrors";
    public static final String RESULT                             = "Result";
    /**
     * "SessionId" differs from CART_ID ("SessionID") only in the case of the last letter, so the
     * two constants name different keys and cannot be swapped.
     */
    public static final String SESSION_ID                         = "SessionId";
    public static final String IMAGE                              = "Image";
    public static final String IMAGE_URL                          = "ImageUrl";
    /**
     * IMAGES has the same text as PROD_IMAGES, so either constant produces the same lookup; only
     * the constant name tells which payload the reader is handling.
     */
    public static final String IMAGES                             = "Images";
    public static final String BRAND                              = "Brand";
    /**
     * "Id" is also the text of PAYMENT_TYPE_REQUEST_ID and VAS_ID, but not of SHIPPING_ID, which
     * is the all-capitals "ID".
     */
    public static final String ID                                 = "Id";
    public static final String EMAIL                              = "Email";
    public static final String URL                                = "Url";
    /**
     * STOCK and CART_PROD_STOCK both hold "Stock", so a change to one leaves the other's value
     * untouched even though they name the same wire word.
     */
    public static final String STOCK                              = "Stock";
    /**
     * The five SIZE_CHART_ keys are plain words (Definition, Headers, Items, Key, Value); the
     * SIZE_CHART_ prefix exists only in the Java names and is not part of the key text.
     */
    public static final String SIZE_CHART_DEFINITION              = "Definition";
    public static final String SIZE_CHART_HEADERS                 = "Headers";
    public static final String SIZE_CHART_ITEMS                   = "Items";
    /**
     * "Key" is also the value of CREDIT_CARD_KEY, and SIZE_CHART_ITEM_VALUE shares its text
     * "Value" with COUPON_VALUE.
     */
    public static final String SIZE_CHART_ITEM_KEY                = "Key";
    public static final String SIZE_CHART_ITEM_VALUE              = "Value";
    public static final String URL_KEY                            = "UrlKey";
    /**
     * The USER_ keys mix Italian and English and several casings, such as "DataNascita", "userId",
     * "cellulare" and "UserCode". Each must be copied exactly, since the key is matched character
     * by character.
     */
    public static final String USER_BIRTHDATE                     = "DataNascita";
    public static final String USER_CODE                          = "UserCode";
    /**
     * "userId" starts with a lowercase letter, unlike POCKET_USER_ID ("UserID"); the two are
     * different keys despite the similar names.
     */
    public static final String USER_ID                            = "userId";
    public static final String USER_KEY                           = "UserKey";
    /**
     * The trailing digit in "Marketing2" is part of the key text, not a version of the constant.
     */
    public static final String USER_MARKETING                     = "Marketing2";
    public static final String USER_NAME                          = "Nome";
    public static final String USER_NEWSLETTER                    = "Newsletter";
    /**
     * USER_NEW_GENDER ("Gender"), USER_GENDER ("Sesso") and USER_IS_MALE ("Uomo") are three
     * distinct keys. "Gender" is also the text of PROD_GENDER.
     */
    public static final String USER_NEW_GENDER                    = "Gender";
    public static final String USER_PHONE                         = "cellulare";
    public static final String USER_SMS                           = "NewsletterSms";
    public static final String USER_SURNAME                       = "Cognome";
    public static final String USER_TOKEN                         = "UserToken";
    public static final String USER_IS_MALE                       = "Uomo";
    /**
     * PRICE, DISCOUNTED_PRICE and PROMOTION_TEXT are the English price keys; the cart and order
     * groups use Italian words such as "PrezzoUnitario" and "PrezzoVendita" for their prices.
     */
    public static final String PRICE                              = "Price";
    public static final String DISCOUNTED_PRICE                   = "DiscountedPrice";
    public static final String PROMOTION_TEXT                     = "PromotionText";
    public static final String USER_SIGNED_UP_FRIENDS             = "SignedUpFriends";
    public static final String USER_ACTIVATED_FRIENDS             = "ActivatedFriends";
    /**
     * The key texts of MIN_VERSION and MAINTENANCE_ACTIVE end in "Android" while the constant
     * names do not, so the platform is fixed in the value itself.
     */
    public static final String MIN_VERSION                        = "MinVersionAndroid";
    public static final String MAINTENANCE_ACTIVE                 = "MaintenanceActiveAndroid";
    public static final String CODE                               = "Code";
    public static final String USER_GENDER                        = "Sesso";
    public static final String USER_TOTAL_BONUS                   = "TotalBonus";
    public static final String WEB_PAGE_CONTENT                   = "PageContent";
    /**
     * TEXT_HOME_INFO maps to the bare word "Text"; no other constant in this class holds that
     * value.
     */
    public static final String TEXT_HOME_INFO                     = "Text";


    //============================================================================================================//
    // WEB_SERVICE - DEVICE INFO - REQUEST
    //============================================================================================================//

    public static final String DEVICE_INFO_TOKEN                  = "DeviceToken";
    /**
     * "DeviceId" is camel case, while SERVER_PUSH_DEVICE_ID uses the lowercase snake-case
     * "device_id"; the device and push groups do not share spellings.
     */
    public static final String DEVICE_INFO_ID                     = "DeviceId";
    public static final String DEVICE_INFO_TYPE                   = "DeviceType";
    public static final String DEVICE_INFO_MODEL_NAME             = "DeviceModelName";
    /**
     * The two operating-system keys drop the "Device" prefix that the other DEVICE_INFO_ values
     * carry, so the prefix cannot be built by concatenation.
     */
    public static final String DEVICE_INFO_OPERATING_SYSTEM_TYPE  = "OperatingSystemType";
    public static final String DEVICE_INFO_OPERATING_SYSTEM_VERSION = "OperatingSystemVersion";
    public static final String DEVICE_INFO_IS_LOGGED_OUT          = "IsLoggedOut";


    //============================================================================================================//
    // WEB_SERVICE - CART - REQUEST - RESPONSE
    //============================================================================================================//

    public static final String CART_ID                            = "SessionID";
    /**
     * "Sconto" is also the text of CART_PROD_DISCOUNT; the constant names separate the cart-level
     * discount from the per-product one, the key text does not.
     */
    public static final String CART_DISCOUNT                      = "Sconto";
    public static final String CART_SHIPPING_COST                 = "Spedizione";
    public static final String CART_TOTAL                         = "Totale";
    /**
     * CART_TOKEN and CART_PROD_MAC both hold "Mac", so the same key text appears under two names
     * in the cart group.
     */
    public static final String CART_TOKEN                         = "Mac";
    public static final String CART_IS_CARD_BCC                   = "IsCardBcc";

    // CART - PAYMENT FIELDS
    public static final String CART_PAYMENT_TYPE                  = "TipoPagamentoId";
    /**
     * The three PaymentData keys each carry the data for one payment method; CART_PAYMENT_TYPE
     * sits beside them under the Italian key "TipoPagamentoId".
     */
    public static final String CART_PAYMENT_DATA_CC               = "PaymentDataCC";
    public static final String CART_PAYMENT_DATA_SATISPAY         = "PaymentDataSatispay";
    public static final String CART_PAYMENT_DATA_SCALAPAY         = "PaymentDataScalapay";

    // CART - COUPON FIELDS
    public static final String CART_COUPON                        = "Coupon";
    /**
     * The coupon amount in the cart is "Importo", while COUPON_VALUE in the coupon group below is
     * "Value"; the two groups name the amount differently.
     */
    public static final String CART_COUPON_VALUE                  = "Importo";

    // CART - BILLING FIELDS
    public static final String CART_BILLING_DATA                  = "Mittente";
    /**
     * The billing keys reuse the same words as the shipping group (Nome, Cognome, Indirizzo,
     * Civico, Citta, Cap, Telefono), so for those fields a billing and a shipping constant produce
     * the same lookup.
     */
    public static final String CART_BILLING_NAME                  = "Nome";
    public static final String CART_BILLING_SURNAME               = "Cognome";
    public static final String CART_BILLING_ADDRESS               = "Indirizzo";
    public static final String CART_BILLING_HOUSE_NUMBER          = "Civico";
    public static final String CART_BILLING_CITY                  = "Citta";
    public static final String CART_BILLING_CAP                   = "Cap";
    /**
     * Billing province is "SiglaProvincia", the longer form; SHIPPING_PROVINCE below is
     * "SiglaProv", so the two groups differ on this one field.
     */
    public static final String CART_BILLING_PROVINCE              = "SiglaProvincia";
    public static final String CART_BILLING_TELEPHONE             = "Telefono";

    // CART - SHIPPING FIELDS
    public static final String CART_SHIPPING_DATA                 = "Destinatario";
    /**
     * CART_SHIPPING_PROVINCE matches the billing spelling "SiglaProvincia", not SHIPPING_PROVINCE
     * ("SiglaProv"), so the cart's recipient province and a saved shipping address use different
     * keys.
     */
    public static final String CART_SHIPPING_PROVINCE             = "SiglaProvincia";

    // SHIPPING FIELDS
    public static final String SHIPPING_ID                        = "ID";
    /**
     * The SHIPPING_ group has its own identifier key "ID" in capitals, unlike the general ID
     * ("Id").
     */
    public static final String SHIPPING_NAME                      = "Nome";
    public static final String SHIPPING_SURNAME                   = "Cognome";
    public static final String SHIPPING_ADDRESS                   = "Indirizzo";
    public static final String SHIPPING_HOUSE_NUMBER              = "Civico";
    public static final String SHIPPING_CITY                      = "Citta";
    public static final String SHIPPING_CAP                       = "Cap";
    public static final String SHIPPING_PROVINCE                  = "SiglaProv";
    /**
     * SHIPPING_COUNTRY ("SiglaPaese") has no counterpart in the billing group, which stops at
     * province and telephone.
     */
    public static final String SHIPPING_COUNTRY                   = "SiglaPaese";
    public static final String SHIPPING_TELEPHONE                 = "Telefono";
    public static final String SHIPPING_CO                        = "Presso";
    /**
     * SHIPPING_ORDER maps to "Ordinamento", the word for sorting order; no other constant shares
     * that text.
     */
    public static final String SHIPPING_ORDER                     = "Ordinamento";

    // COUPON FIELDS
    public static final String COUPON_COUPON                      = "Coupon";
    /**
     * COUPON_COUPON has the same text "Coupon" as CART_COUPON, and COUPON_VALUE shares "Value"
     * with SIZE_CHART_ITEM_VALUE.
     */
    public static final String COUPON_VALUE                       = "Value";
    public static final String COUPON_EXPIRE_DATE                 = "ExpireDate";
    public static final String COUPON_IS_APPLIED                  = "Is";
    public static final String COUPON_MOTIVATION                  = "Motivation";
    public static final String COUPON_PROMOTION_TYPE              = "PromotionType";
    public static final String COUPON_PROMOTION_NAME              = "PromotionName";
    public static final String COUPON_USAGE_INFO                  = "UsageInfo";
    /**
     * "IsPercentuale" mixes an English prefix with an Italian word, unlike the fully English
     * IsPocket, IsValid and IsExpired beside it.
     */
    public static final String COUPON_IS_PERCENTAGE               = "IsPercentuale";
    public static final String COUPON_IS_POCKET                   = "IsPocket";
    public static final String COUPON_IS_VALID                    = "IsValid";
    public static final String COUPON_IS_EXPIRED                  = "IsExpired";

    // CART - CASHBACK FIELDS
    public static final String CART_CASHBACK                      = "Cashback";
    /**
     * CART_ALL_TOTAL ("AllTotale") and CART_TOTAL_DISCOUNT ("TotaleSconto") are separate keys from
     * CART_TOTAL ("Totale") and CART_DISCOUNT ("Sconto").
     */
    public static final String CART_ALL_TOTAL                     = "AllTotale";
    public static final String CART_TOTAL_DISCOUNT                = "TotaleSconto";

    // CART - PRODUCT
    public static final String CART_PRODUCTS                      = "Item";
    /**
     * CART_PRODUCTS maps to the singular "Item", even though the constant name is plural.
     */
    public static final String CART_PROD_TOTAL_ORIGINAL_PRICE     = "TotaleArticoliRetail";
    public static final String CART_PRODUCT_ADDITIONAL_INFO       = "ProductAdditionalInfo";
    /**
     * "IDProdotto" uses a capital D, while ORDER_PRODUCT_ID is "IdProdotto"; cart and order
     * product ids therefore need their own constants.
     */
    public static final String CART_PROD_ID                       = "IDProdotto";
    public static final String CART_PROD_NAME                     = "NomeProdotto";
    /**
     * The cart SKU key is all capitals, "SKU", while ORDER_PRODUCT_SKU and PROD_VARIANT_SKU are
     * both "Sku".
     */
    public static final String CART_PROD_SKU                      = "SKU";
    public static final String CART_PROD_IMAGE                    = "Immagine";
    public static final String CART_PROD_QUANTITY                 = "QtaOrdinata";
    public static final String CART_PROD_STOCK                    = "Stock";
    /**
     * CART_PROD_PRICE and CART_PROD_ORIGINAL_PRICE differ only by the "Retail" suffix, the same
     * suffix that marks CART_PROD_TOTAL_ORIGINAL_PRICE.
     */
    public static final String CART_PROD_PRICE                    = "PrezzoUnitario";
    public static final String CART_PROD_ORIGINAL_PRICE           = "PrezzoUnitarioRetail";
    public static final String CART_PROD_DISCOUNT                 = "Sconto";
    public static final String CART_PROD_TOTAL_PRICE              = "TotaleProdotto";
    public static final String CART_PROD_SIZE                     = "Taglia";
    public static final String CART_PROD_COLOR                    = "Colore";
    public static final String CART_PROD_IS_CITY                  = "IsDalsarixCity";
    public static final String CART_PROD_MAC                      = "Mac";
    /**
     * "EstimatedDelivery" is also the value of ORDER_PRODUCT_ESTIMATED_DELIVERY, so cart and order
     * products use the same key for this field.
     */
    public static final String CART_PROD_ESTIMATED_DELIVERY       = "EstimatedDelivery";
    public static final String CART_RESERVE_COUNTDOWN             = "ReserveCountdown";

    // CART - PROMOTIONS
    public static final String CART_PROMOTIONS                    = "Promotions";
    /**
     * "Descrizione" is shared with REFUND_STATE_DESCRIPTION and TICKET_STATE_DESCRIPTION, and
     * "Tipo" on the next line is shared with TICKET_TYPE.
     */
    public static final String CART_PROMO_DESC                    = "Descrizione";
    public static final String CART_PROMO_TYPE                    = "Tipo";

    // CART - CANVAS FIELDS
    public static final String CART_NEED_AGE_VALIDATION           = "NeedAgeValidation";
    public static final String CART_SCALAPAY_ELIGIBLE             = "ScalapayEligible";
    /**
     * The Java name says SALABLE but the key text is "IsSellable", the same text as
     * PROD_IS_SELLABLE. MOTIVATION_NOT_SALABLE likewise carries "Sellable" in its value.
     */
    public static final String CART_IS_SALABLE                    = "IsSellable";
    public static final String CART_MOTIVATION_NOT_SALABLE        = "MotivationNotSellable";

    // CART - POCKET CREDIT
    public static final String CART_POCKET_CREDIT                 = "PocketCredit";

    // FREE SHIPPING
    public static final String FREE_SHIPPING                      = "FreeShipping";


    //============================================================================================================//
    // WEB_SERVICE - CHECKOUT - REQUEST
    //============================================================================================================//

    public static final String PAYMENT_CREDIT_CARD_INFO_REQUEST   = "CreditCardInfoRequest";
    /**
     * The CREDIT_CARD_ request keys are object names, while PAYMENT_CREDIT_CARD_SESSION_ID and
     * PAYMENT_CREDIT_CARD_ENABLE_3DS are keys of single values.
     */
    public static final String PAYMENT_CREDIT_CARD_WALLET_REQUEST = "CreditCardWalletRequest";
    public static final String PAYMENT_CREDIT_CARD_SESSION_ID     = "CreditCardSessionId";
    public static final String PAYMENT_PAYPAL_NONCE               = "Nonce";
    public static final String PAYMENT_CREDIT_CARD_ENABLE_3DS     = "Enable3ds";
    /**
     * PAYMENT_TYPE_REQUEST_ID holds "Id", the same text as the general ID constant.
     */
    public static final String PAYMENT_TYPE_REQUEST_ID            = "Id";
    public static final String PAYMENT_TYPE_REQUEST_DATA          = "PaymentData";
    public static final String PAYMENT_ORDER_NUMBER               = "OrderNumber";
    public static final String PAYMENT_ACS_PAGE                   = "AcsPage";
    /**
     * "RedirectURL" uses capital URL, unlike the general URL constant ("Url"), so the two are
     * different keys.
     */
    public static final String PAYMENT_REDIRECT_URL               = "RedirectURL";

    // SATISPAY
    public static final String PAYMENT_SATISPAY_PHONE_NUMBER = "PhoneNumber";

    // ORDERS
    public static final String ORDER_ID                           = "IdOrdine";
    /**
     * "NumOrdine" is shared by ORDER_NUMBER, REFUND_ORDER_NUMBER and TICKET_ORDER_NUMBER, whereas
     * the checkout key PAYMENT_ORDER_NUMBER is the English "OrderNumber".
     */
    public static final String ORDER_NUMBER                       = "NumOrdine";
    /**
     * ORDER_ID, declared just above as "IdOrdine", differs in case from REFUND_ORDER_ID and
     * TICKET_REQUEST_ORDER_ID ("IDOrdine") and from TICKET_DETAILS_ORDER_ID ("Idordine"); the
     * three spellings are distinct keys.
     */
    public static final String ORDER_DATE                         = "DataOrdine";
    /**
     * The order's product list sits under "DettagliResources", a name unrelated to the cart's
     * product key "Item".
     */
    public static final String ORDER_PRODUCTS                     = "DettagliResources";
    public static final String ORDER_PRODUCT_ID                   = "IdProdotto";
    public static final String ORDER_PRODUCT_NAME                 = "NomeProdotto";
    public static final String ORDER_PRODUCT_SKU                  = "Sku";
    /**
     * Despite the _URL suffix, the key text is "Immagine", the same as CART_PROD_IMAGE and
     * REFUND_PRODUCT_IMAGE.
     */
    public static final String ORDER_PRODUCT_IMAGE_URL            = "Immagine";
    public static final String ORDER_PRODUCT_QTY                  = "Qta";
    public static final String ORDER_PRODUCT_TRACKING             = "Tracking";
    public static final String ORDER_PRODUCT_COLOR                = "Colore";
    public static final String ORDER_PRODUCT_SIZE                 = "Taglia";
    /**
     * Order lines use "PrezzoVendita" for price, while cart lines use "PrezzoUnitario" and refund
     * products use "Prezzo".
     */
    public static final String ORDER_PRODUCT_PRICE                = "PrezzoVendita";
    public static final String ORDER_STATUS                       = "StatoOrdine";
    public static final String ORDER_PRODUCT_DALSARIX_CITY_ORDER    = "DalsarixCityOrder";
    public static final String ORDER_PRODUCTS_COUNT               = "ProductCount";
    /**
     * ORDER_PRODUCT_IS_CANCELLED maps to the three-letter key "Del", so the key text gives no hint
     * of its meaning without this constant name.
     */
    public static final String ORDER_PRODUCT_IS_CANCELLED         = "Del";
    public static final String ORDER_PRODUCT_ESTIMATED_DELIVERY   = "EstimatedDelivery";

    // CREDIT CARD FULL INFO
    public static final String CREDIT_CARD_SESSION                = "CreditCardSession";
    /**
     * The CREDIT_CARD_ keys are English and camel case. MONTH and YEAR map to the bare words
     * "Month" and "Year".
     */
    public static final String CREDIT_CARD_HOLDER                 = "CardHolder";
    public static final String CREDIT_CARD_TYPE                   = "CardType";
    public static final String CREDIT_CARD_NUMBER                 = "CardNumber";
    public static final String CREDIT_CARD_EXPIRATION_MONTH       = "Month";
    public static final String CREDIT_CARD_EXPIRATION_YEAR        = "Year";
    public static final String CREDIT_CARD_KEY                    = "Key";
    public static final String CREDIT_CARD_MASKED_PAN             = "MaskedPan";

    // PAY-UP
    public static final String PAY_UPDATE_TOKEN_TOKEN             = "deviceToken";
    /**
     * Both PAY-UP keys start lowercase ("deviceToken", "sandbox"); "deviceToken" differs from
     * DEVICE_INFO_TOKEN ("DeviceToken") only in its first letter.
     */
    public static final String PAY_UPDATE_TOKEN_SANDBOX           = "sandbox";

    // POCKET
    public static final String POCKET_STORE                       = "Store";
    /**
     * "Balance" serves both POCKET_BALANCE and SUB_POCKET_BALANCE, so the same word labels the
     * total and each sub-pocket amount.
     */
    public static final String POCKET_BALANCE                     = "Balance";
    public static final String POCKET_USER_ID                     = "UserID";
    public static final String POCKET_ACTIVE_SUB_POCKETS          = "ActiveSubpockets";
    /**
     * SUB_POCKET_ID is "PocketID", while POCKET_ID further down is "PocketId"; the final letters
     * differ in case, so they are two keys.
     */
    public static final String SUB_POCKET_ID                      = "PocketID";
    public static final String SUB_POCKET_BALANCE                 = "Balance";
    public static final String SUB_POCKET_EXPIRATION_DATE         = "ExpirationDate";

    /**
     * POCKET_AMOUNT through POCKET_RESPONSE_ERROR_DESCRIPTION have no blank-line group comment of
     * their own; their names tie them to the pocket group above.
     */
    public static final String POCKET_AMOUNT                      = "Amount";
    public static final String POCKET_IS_DISABLED                 = "IsDisabled";
    public static final String POCKET_ID                          = "PocketId";
    /**
     * The three POCKET_RESPONSE_ keys are separate from the general HAS_ERRORS and ERRORS keys;
     * "ErrorDescription" also differs from FINALIZE_ERROR_DESCRIPTION ("ErrorDesc").
     */
    public static final String POCKET_RESPONSE_HTTP_STATUS_CODE   = "HttpStatusCode";
    public static final String POCKET_RESPONSE_STATUS             = "ResponseStatus";
    public static final String POCKET_RESPONSE_ERROR_DESCRIPTION  = "ErrorDescription";

    // FINALIZE ORDER
    public static final String FINALIZE_ERROR_DESCRIPTION         = "ErrorDesc";


    //============================================================================================================//
    // WEB_SERVICE - PROD - REQUEST - RESPONSE
    //============================================================================================================//

    public static final String PROD_COUNT                       = "ProdsCount";
    public static final String PROD_IS_SELLABLE                 = "IsSellable";
    /**
     * PROD_ORIGINAL_PRICE and PROD_VARIANT_ORIGINAL_PRICE share "OriginalPrice", just as
     * PROD_AVAILABILITY_ENUM and PROD_VARIANT_AVAILABILITY_ENUM share "AvailabilityEnum".
     */
    public static final String PROD_ORIGINAL_PRICE              = "OriginalPrice";
    public static final String PROD_FILTERS                     = "FiltersMap";
    public static final String PROD_LIST                        = "Prods";
    public static final String PROD_AVAILABILITY_ENUM           = "AvailabilityEnum";
    public static final String PROD_ID_DEAL                     = "IdDeal";
    public static final String PROD_CURRENCY                    = "Currency";
    public static final String PROD_HAS_SIZE_TABLE              = "HasSizeTable";
    public static final String PROD_AVAILABILITY_LABEL          = "AvailabilityLabel";
    public static final String PROD_IS_EXPANDABLE               = "IsExpandable";
    public static final String PROD_IS_EXPANDED                 = "IxExpanded";
    public static final String PROD_INFO_SECTION                = "InfoSection";
    public static final String PROD_BRAND_NAME                  = "BrandName";
    /**
     * PROD_IMAGES repeats the general IMAGES text, "Images".
     */
    public static final String PROD_IMAGES                      = "Images";
    public static final String PROD_VARIANTS                    = "Variants";
    public static final String PROD_GENDER                      = "Gender";
    public static final String PROD_VARIANT_AVAILABILITY_ENUM   = "AvailabilityEnum";
    /**
     * "ExpiryDate" is shared with DEAL_EXPIRY_DATE, while the coupon group uses "ExpireDate" and
     * the pocket group "ExpirationDate"; the three are not interchangeable.
     */
    public static final String PROD_EXPIRY_DATE                 = "ExpiryDate";
    public static final String PROD_VARIANT_SKU                 = "Sku";
    public static final String PROD_VARIANT_SIZE                = "Size";
    public static final String PROD_VARIANT_COLOR_ID            = "ColorId";
    public static final String PROD_VARIANT_COLOR_NAME          = "ColorName";
    /**
     * Variant quantity is "Qty", whereas order, refund and cart lines use the Italian "Qta" or
     * "QtaOrdinata".
     */
    public static final String PROD_VARIANT_QUANTITY            = "Qty";
    public static final String PROD_VARIANT_ORIGINAL_PRICE      = "OriginalPrice";
    public static final String PROD_ATTACHMENTS                 = "Attachments";
    public static final String PROD_ATTACHMENT_PATH             = "Path";
    public static final String PROD_ATTACHMENT_TYPE             = "Type";


    //============================================================================================================//
    // WEB_SERVICE - DEALS - REQUEST - RESPONSE
    //============================================================================================================//

    // ALERT FIELDS
    public static final String ALERT_VALID                      = "ValidaDal";
    /**
     * ALERT_VALID holds "ValidaDal", an Italian key, while ALERT_IS_ACTIVE holds the English
     * "IsActive".
     */
    public static final String ALERT_IS_ACTIVE                  = "IsActive";

    // PROD VAS FIELDS
    public static final String PROD_VAS_IMAGES                  = "VasImages";
    /**
     * PROD_VAS_IMAGES and DEAL_VAS_IMAGES both hold "VasImages", so product and deal payloads use
     * the same key.
     */
    public static final String PROD_VAS                         = "Vas";

    // DEALS FIELDS
    public static final String DEAL_EXPIRY_DATE                 = "ExpiryDate";
    public static final String DEAL_EXPIRY_DATE_VISIBLE         = "IsExpiryDateVisible";
    public static final String DEAL_VAS_IMAGES                  = "VasImages";

    // VAS FIELDS
    public static final String VAS_TITLE                        = "Title";
    /**
     * VAS_ID is again "Id", the same text as ID and PAYMENT_TYPE_REQUEST_ID.
     */
    public static final String VAS_ID                           = "Id";


    //============================================================================================================//
    // WEB_SERVICE - CATEGORY FIELDS - REQUEST - RESPONSE
    //============================================================================================================//

    public static final String ENTITY_ID                       = "EntityId";
    /**
     * ENTITY_ID and ENTITY_KEY differ only in the last word, "Id" versus "Key".
     */
    public static final String ENTITY_KEY                      = "EntityKey";
    public static final String DISPLAY_TEXT                    = "DisplayText";
    public static final String DEPARTMENT_URL                  = "DepartmentUrl";
    public static final String CATEGORY_ID                     = "CategoryId";
    public static final String DEPARTMENT_ID                   = "DepartmentId";
    public static final String SUB_CATEGORY_ID                 = "SubCategoryId";
    /**
     * "UrlSubCategory" puts "Url" first, the reverse of DEPARTMENT_URL ("DepartmentUrl"), so the
     * pattern cannot be derived from one to the other.
     */
    public static final String SUB_CATEGORY_URL                = "UrlSubCategory";
    /**
     * SUB_CATEGORY_NAME is the singular "SubCategory"; SUB_CATEGORIES below is the plural
     * "SubCategories".
     */
    public static final String SUB_CATEGORY_NAME               = "SubCategory";
    public static final String TREND_HOMEPAGE                  = "Homepage";
    public static final String TREND_BEST_SELLERS              = "BestSellers";
    public static final String TREND_DEALS                     = "Deals";
    public static final String TREND_BANNERS                   = "Banners";
    public static final String TREND_DEPARTMENTS               = "Departments";
    public static final String CATEGORIES                      = "Categories";
    /**
     * CATEGORY holds "Category", the same as CAUSAL_CATEGORIES, and CITY_CATEGORIES holds
     * "Categorie", the same as CAUSAL_CATEGORIES_ALTERNATE.
     */
    public static final String CATEGORY                        = "Category";
    public static final String SUB_CATEGORIES                  = "SubCategories";
    public static final String CITY_LOCAL_ADDRESS              = "Address";
    /**
     * CITY_PROVINCE_NAME is the full word "Provincia", distinct from the province-code keys
     * "SiglaProvincia" and "SiglaProv".
     */
    public static final String CITY_PROVINCE_NAME              = "Provincia";
    public static final String CITY_CATEGORIES                 = "Categorie";


    //============================================================================================================//
    // WEB_SERVICE - RESOS - REQUEST - RESPONSE
    //============================================================================================================//

    // CATEGORIES
    public static final String CAUSAL_CATEGORIES                = "Category";
    /**
     * The category list may appear under either "Category" or "Categorie"; these are two different
     * keys, so each spelling needs its own constant.
     */
    public static final String CAUSAL_CATEGORIES_ALTERNATE      = "Categorie";
    public static final String CAUSAL_CATEGORY_MOTIVATION       = "Motivo";
    /**
     * The three category id constants differ only in letter case ("IDCategoria", "IDcategoria",
     * "Idcategoria"). Because matching is exact, a reader that must accept every spelling has to
     * try each one.
     */
    public static final String CAUSAL_CATEGORY_ID               = "IDCategoria";
    public static final String CAUSAL_CATEGORY_ID_ALTERNATE     = "IDcategoria";
    public static final String CAUSAL_CATEGORY_ID_ALTERNATE_2   = "Idcategoria";

    // RESPONSE
    public static final String CAUSAL_TEXT                      = "Causale";
    /**
     * The causal id has the same three case forms as the category id: "IDCausale", "IDcausale" and
     * "Idcausale".
     */
    public static final String CAUSAL_ID                        = "IDCausale";
    public static final String CAUSAL_ID_ALTERNATE              = "IDcausale";
    public static final String CAUSAL_ID_ALTERNATE_2            = "Idcausale";

    // REFUND DETAILS
    public static final String REFUND_PRODUCT_IMAGE             = "Immagine";
    /**
     * "Colore" and "Taglia" here match CART_PROD_COLOR, CART_PROD_SIZE, ORDER_PRODUCT_COLOR and
     * ORDER_PRODUCT_SIZE.
     */
    public static final String REFUND_PRODUCT_COLOR             = "Colore";
    public static final String REFUND_PRODUCT_SIZE              = "Taglia";
    public static final String REFUND_PRODUCT_QUANTITY          = "Qta";
    /**
     * "Motivazione" is also the value of TICKET_REQUEST_MESSAGE and TICKET_DETAILS_DESCRIPTION.
     */
    public static final String REFUND_MOTIVATION                = "Motivazione";
    public static final String REFUND_NAME                      = "Nome";
    public static final String REFUND_SURNAME                   = "Cognome";
    public static final String REFUND_PHONE                     = "Telefono";
    public static final String REFUND_ORDER_DATE                = "DataOrdine";
    public static final String REFUND_REFUND_DATE               = "DataRimborso";
    public static final String REFUND_REPLIES                   = "Repliche";
    public static final String REFUND_ATTACHMENTS               = "Attachments";
    public static final String REFUND_PRODUCTS                  = "Articoli";
    /**
     * "IDOrdine" matches TICKET_REQUEST_ORDER_ID but not ORDER_ID ("IdOrdine") or
     * TICKET_DETAILS_ORDER_ID ("Idordine").
     */
    public static final String REFUND_ORDER_ID                  = "IDOrdine";
    public static final String REFUND_ORDER_NUMBER              = "NumOrdine";
    public static final String REFUND_REQUEST_DATE              = "DataRichiesta";
    public static final String REFUND_STATE                     = "Stato";
    /**
     * The refund state id is "IDStato", while TICKET_STATE_ENUM is "Idstato"; "Stato" itself is
     * shared with TICKET_STATE.
     */
    public static final String REFUND_STATE_ID                  = "IDStato";
    public static final String REFUND_STATE_DESCRIPTION         = "Descrizione";
    public static final String REFUND_PRODUCT_NAME              = "NomeProdotto";
    public static final String REFUND_PRODUCT_PRICE             = "Prezzo";
    public static final String REFUND_CATEGORY                  = "Categoria";
    public static final String REFUND_CAN_REPLY                 = "CanReply";
    /**
     * REFUND_ID ("IDReso") and REFUND_NUMBER ("NumReso") differ from REFUND_PRODUCT_NUMBER
     * ("NumeroReso"), which spells the word out in full.
     */
    public static final String REFUND_ID                        = "IDReso";
    public static final String REFUND_NUMBER                    = "NumReso";
    public static final String REFUND_PRODUCT_ID                = "IDArticoliOrdine";
    /**
     * The reply keys "DataReplica" and "TestoReplica" hold single reply fields. REFUND_REPLIES
     * ("Repliche") is the plural key, also used by TICKET_DETAILS_REPLIES.
     */
    public static final String REFUND_REPLY_DATE                = "DataReplica";
    public static final String REFUND_REPLY_TEXT                = "TestoReplica";
    public static final String REFUND_REPLY_WORKFLOW_ID         = "IDResoWorkflow";
    public static final String REFUND_REPLY_OPERATOR            = "Operatore";
    public static final String REFUND_PRODUCT_NUMBER            = "NumeroReso";

    // CATEGORY REQUEST
    public static final String REFUND_CATEGORY_IS_ORDER_REQUIRED = "OrderRequired";
    /**
     * "OrderRequired" is English while "FotoObbligatoria" is Italian, so the two category flags
     * follow no shared naming pattern.
     */
    public static final String REFUND_CATEGORY_IS_PHOTO_OBLIGATORY= "FotoObbligatoria";

    // REFUND REPLY REQUEST
    public static final String REFUND_REPLY_REQUEST_TEXT        = "TestoReplica";
    /**
     * "Attachments" is shared by REFUND_ATTACHMENTS, PROD_ATTACHMENTS, TICKET_REQUEST_ATTACHMENTS
     * and TICKET_DETAILS_IMAGES, whatever their Java names say.
     */
    public static final String REFUND_REPLY_REQUEST_ATTACHMENTS = "Attachments";

    // TICKET
    public static final String TICKET_ID                        = "Idticket";
    /**
     * TICKET_ID is "Idticket" with only the first letter capital, unlike the "IDReso" style of the
     * refund group.
     */
    public static final String TICKET_NUMBER                    = "NumPratica";
    public static final String TICKET_STATE                     = "Stato";
    public static final String TICKET_STATE_DESCRIPTION         = "Descrizione";
    /**
     * Despite the _ENUM suffix, the key text is "Idstato", a plain Italian field name.
     */
    public static final String TICKET_STATE_ENUM                = "Idstato";
    public static final String TICKET_ORDER_NUMBER              = "NumOrdine";
    public static final String TICKET_REQUEST_ATTACHMENTS       = "Attachments";
    public static final String TICKET_REQUEST_CATEGORY_REQUEST  = "Categoria";
    public static final String TICKET_REQUEST_NAME              = "Nome";
    public static final String TICKET_REQUEST_SURNAME           = "Cognome";
    public static final String TICKET_REQUEST_EMAIL             = "Email";
    public static final String TICKET_REQUEST_PHONE             = "Telefono";
    public static final String TICKET_REQUEST_ORDER_ID          = "IDOrdine";
    public static final String TICKET_REQUEST_DATE              = "DataRichiesta";
    public static final String TICKET_REQUEST_MESSAGE           = "Motivazione";
    public static final String TICKET_TYPE                      = "Tipo";
    public static final String TICKET_HAS_UNREAD_MESSAGES       = "HasUnread";
    public static final String TICKET_CATEGORY_CAUSAL           = "Causale";
    /**
     * TICKET_CATEGORY_CAUSAL_ID has the same text as CAUSAL_ID_ALTERNATE_2 ("Idcausale"), and
     * TICKET_CATEGORY_MOTIVE matches CAUSAL_CATEGORY_MOTIVATION ("Motivo").
     */
    public static final String TICKET_CATEGORY_CAUSAL_ID        = "Idcausale";
    public static final String TICKET_CATEGORY_MOTIVE           = "Motivo";
    /**
     * These two constants hold short lowercase words rather than capitalized key names. Changing
     * them changes whatever text the code compares or sends with them.
     */
    public static final String TICKET_TYPE_TICKET               = "tick";
    public static final String TICKET_TYPE_COMMUNICATION        = "com";

    // TICKET DETAILS
    public static final String TICKET_DETAILS_NAME              = "Nome";
    public static final String TICKET_DETAILS_SURNAME           = "Cognome";
    public static final String TICKET_DETAILS_EMAIL             = "Email";
    public static final String TICKET_DETAILS_PHONE             = "Telefono";
    public static final String TICKET_DETAILS_ORDER_ID          = "Idordine";
    /**
     * "Chiuso" is the Italian key behind TICKET_DETAILS_IS_CLOSED.
     */
    public static final String TICKET_DETAILS_IS_CLOSED         = "Chiuso";
    public static final String TICKET_DETAILS_DESCRIPTION       = "Motivazione";
    public static final String TICKET_DETAILS_CATEGORY          = "Categoria";
    public static final String TICKET_DETAILS_REPLIES           = "Repliche";
    public static final String TICKET_DETAILS_IMAGES            = "Attachments";

    // SERVER PUSH REQUEST
    public static final String SERVER_PUSH_EMAIL                = "e_mail";
    /**
     * The SERVER_PUSH_ request keys are lowercase with underscores ("e_mail", "device_id",
     * "item_id"), a different convention from the camel-case keys elsewhere.
     */
    public static final String SERVER_PUSH_TOKEN                = "token";
    public static final String SERVER_PUSH_DEVICE_ID            = "device_id";
    public static final String SERVER_PUSH_COUNTRY              = "country";
    /**
     * "tipo" is lowercase, so it is a different key from TICKET_TYPE and CART_PROMO_TYPE ("Tipo").
     */
    public static final String SERVER_PUSH_TYPE                 = "tipo";
    public static final String SERVER_PUSH_ACTION               = "azione";
    public static final String SERVER_PUSH_ITEM_ID              = "item_id";
    /**
     * Longitude and latitude use the Italian "longitudine" and "latitudine", matching the Italian
     * "tipo" and "azione" of the same request.
     */
    public static final String SERVER_PUSH_LONGITUDE            = "longitudine";
    public static final String SERVER_PUSH_LATITUDE             = "latitudine";

    // SERVER PUSH RESPONSE
    public static final String SERVER_PUSH_SUCCESS              = "success";
    /**
     * SERVER_PUSH_SUCCESS and SERVER_PUSH_MESSAGE are lowercase like the push request keys, and
     * differ from the general HAS_ERRORS and RESULT keys.
     */
    public static final String SERVER_PUSH_MESSAGE              = "message";


    //============================================================================================================//
    // PRODUCT NOTIFICATION - CMS NOTIFICATION - REQUEST - RESPONSE
    //============================================================================================================//

    // DALSARIX CMS NOTIFICATION FIELDS
    public static final String BODY                              = "Body";
}
