/*
 * Holds one product's details as a server JSON payload, with Gson matching each capitalised JSON
 * key to a field through @SerializedName, so renaming a Java field is harmless but changing a key
 * string breaks the mapping. Besides top-level name, prices, stock, delivery and payment data, it
 * nests per-variant rows, attachments and info sections. PromoPaymentMethod, Attachment and
 * Variant are non-static inner classes, so each instance is tied to an enclosing ProductDetails.
 * Apart from isKid and Variant.getGender, which both read gender, the methods only store or return
 * fields.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetails {

    @SerializedName("UrlKey")
    @Expose
    private String urlKey;
    /**
     * Each Variant repeats price, originalPrice, cashback, availabilityEnum and the Scalapay pair
     * at its own level. Those are separate fields from the top-level ones below, so a change to
     * one is not reflected in the other.
     */
    @SerializedName("Variants")
    @Expose
    private List<Variant> variants;
    @SerializedName("Images")
    @Expose
    private List<String> images;
    @SerializedName("Brand")
    @Expose
    private String brand;
    /**
     * Scalar fields use boxed types such as Integer, Float, Double and Boolean, so a key absent
     * from the JSON leaves null rather than 0 or false. Unboxing such a value, as in if
     * (p.getIsSellable()), then throws NullPointerException.
     */
    @SerializedName("DepartmentId")
    @Expose
    private Integer departmentId;
    @SerializedName("IdDeal")
    @Expose
    private Integer idDeal;
    /**
     * Each entry is an Attachment whose type is a plain String; nothing in this class converts it
     * to the AttachmentType enum declared below.
     */
    @SerializedName("Attachments")
    @Expose
    private List<Attachment> attachments;
    @SerializedName("InfoSection")
    @Expose
    private List<ProductInfoSection> infoSection;
    @SerializedName("Gender")
    @Expose
    private String gender;
    @SerializedName("HasSizeTable")
    @Expose
    private Boolean hasSizeTable;
    /**
     * Amounts mix numeric types: cashback, price and originalPrice are Float, shippingCost is
     * Double and discount is Integer. Sums such as price plus shippingCost are therefore computed
     * in double after unboxing.
     */
    @SerializedName("Cashback")
    @Expose
    private Float cashback;
    @SerializedName("Discount")
    @Expose
    private Integer discount;
    @SerializedName("ShippingCost")
    @Expose
    private Double shippingCost;
    @SerializedName("VasImages")
    @Expose
    private List<Integer> vasImages;
    /**
     * Both delivery bounds stay as the raw JSON strings; no date parsing happens here, so any
     * format handling falls to callers of the getters.
     */
    @SerializedName("EstimatedDeliveryStart")
    @Expose
    private String estimatedDeliveryStart;
    @SerializedName("EstimatedDeliveryEnd")
    @Expose
    private String estimatedDeliveryEnd;
    @SerializedName("DealUrl")
    @Expose
    private String dealUrl;
    @SerializedName("BrandUrl")
    @Expose
    private String brandUrl;
    /**
     * Variant declares a second scalapayEligible and scalapayDescription under the same JSON keys,
     * so the product-level pair and each variant's pair are read and set independently.
     */
    @SerializedName("ScalapayEligible")
    @Expose
    private Boolean scalapayEligible;
    @SerializedName("ScalapayDescription")
    @Expose
    private String scalapayDescription;
    /**
     * Filled with an instance of the inner PromoPaymentMethod class below, which holds a payment
     * method name and a description.
     */
    @SerializedName("PromoPaymentMethod")
    @Expose
    private PromoPaymentMethod promoPaymentMethod;
    @SerializedName("Promotion")
    @Expose
    private Promotion promotion;
    @SerializedName("BrandName")
    @Expose
    private String brandName;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Price")
    @Expose
    private Float price;
    @SerializedName("OriginalPrice")
    @Expose
    private Float originalPrice;
    @SerializedName("Currency")
    @Expose
    private String currency;
    @SerializedName("Qty")
    @Expose
    private Integer qty;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("IsSellable")
    @Expose
    private Boolean isSellable;
    /**
     * A raw Integer code kept beside the server-supplied availabilityLabel text; this class maps
     * neither to the other, and Variant carries its own int code under the same key.
     */
    @SerializedName("AvailabilityEnum")
    @Expose
    private Integer availabilityEnum;
    @SerializedName("AvailabilityLabel")
    @Expose
    private String availabilityLabel;
    @SerializedName("Id")
    @Expose
    private Integer id;
    /**
     * Typed as Object, so Gson fills it with whatever shape the JSON holds, such as a map, list,
     * string, number or boolean. A reader must check its runtime type before casting.
     */
    @SerializedName("Tags")
    @Expose
    private Object tags;

    /** No args constructor for use in serialization */
    public ProductDetails() {
    }

    /**
     * Stores each argument in the field of the same name with no checks or copies, so the caller's
     * lists become this object's lists. Promotion and tags are not among the parameters and stay
     * null on this path; setPromotion can fill promotion afterwards. Gson itself creates instances
     * through the no-arg constructor above.
     */
    public ProductDetails(String urlKey, List<Variant> variants, List<String> images, String brand, Integer departmentId, Integer idDeal, List<Attachment> attachments, List<ProductInfoSection> infoSection, String gender, Boolean hasSizeTable, Float cashback, Integer discount, Double shippingCost, List<Integer> vasImages, String estimatedDeliveryStart, String estimatedDeliveryEnd, String dealUrl, String brandUrl, Boolean scalapayEligible, String scalapayDescription, PromoPaymentMethod promoPaymentMethod, String brandName, String name, Float price, Float originalPrice, String currency, Integer qty, String imageUrl, Boolean isSellable, Integer availabilityEnum, String availabilityLabel, Integer id) {
        super();
        this.urlKey = urlKey;
        this.variants = variants;
        this.images = images;
        this.brand = brand;
        this.departmentId = departmentId;
        this.idDeal = idDeal;
        this.attachments = attachments;
        this.infoSection = infoSection;
        this.gender = gender;
        this.hasSizeTable = hasSizeTable;
        this.cashback = cashback;
        this.discount = discount;
        this.shippingCost = shippingCost;
        this.vasImages = vasImages;
        this.estimatedDeliveryStart = estimatedDeliveryStart;
        this.estimatedDeliveryEnd = estimatedDeliveryEnd;
        this.dealUrl = dealUrl;
        this.brandUrl = brandUrl;
        this.scalapayEligible = scalapayEligible;
        this.scalapayDescription = scalapayDescription;
        this.promoPaymentMethod = promoPaymentMethod;
        this.brandName = brandName;
        this.name = name;
        this.price = price;
        this.originalPrice = originalPrice;
        this.currency = currency;
        this.qty = qty;
        this.imageUrl = imageUrl;
        this.isSellable = isSellable;
        this.availabilityEnum = availabilityEnum;
        this.availabilityLabel = availabilityLabel;
        this.id = id;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through it
     * changes this object. It can be null, for instance after deserializing JSON with no Variants
     * key.
     */
    public List<Variant> getVariants() {
        return variants;
    }

    public void setVariants(List<Variant> variants) {
        this.variants = variants;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public Integer getIdDeal() {
        return idDeal;
    }

    public void setIdDeal(Integer idDeal) {
        this.idDeal = idDeal;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public List<ProductInfoSection> getInfoSection() {
        return infoSection;
    }

    public void setInfoSection(List<ProductInfoSection> infoSection) {
        this.infoSection = infoSection;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Boolean getHasSizeTable() {
        return hasSizeTable;
    }

    public void setHasSizeTable(Boolean hasSizeTable) {
        this.hasSizeTable = hasSizeTable;
    }

    public Float getCashback() {
        return cashback;
    }

    public void setCashback(Float cashback) {
        this.cashback = cashback;
    }

    public Integer getDiscount() {
        return discount;
    }

    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    public Double getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(Double shippingCost) {
        this.shippingCost = shippingCost;
    }

    public List<Integer> getVasImages() {
        return vasImages;
    }

    public void setVasImages(List<Integer> vasImages) {
        this.vasImages = vasImages;
    }

    public String getEstimatedDeliveryStart() {
        return estimatedDeliveryStart;
    }

    public void setEstimatedDeliveryStart(String estimatedDeliveryStart) {
        this.estimatedDeliveryStart = estimatedDeliveryStart;
    }

    public String getEstimatedDeliveryEnd() {
        return estimatedDeliveryEnd;
    }

    public void setEstimatedDeliveryEnd(String estimatedDeliveryEnd) {
        this.estimatedDeliveryEnd = estimatedDeliveryEnd;
    }

    public String getDealUrl() {
        return dealUrl;
    }

    public void setDealUrl(String dealUrl) {
        this.dealUrl = dealUrl;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public Boolean getScalapayEligible() {
        return scalapayEligible;
    }

    public void setScalapayEligible(Boolean scalapayEligible) {
        this.scalapayEligible = scalapayEligible;
    }

    public String getScalapayDescription() {
        return scalapayDescription;
    }

    public void setScalapayDescription(String scalapayDescription) {
        this.scalapayDescription = scalapayDescription;
    }

    public PromoPaymentMethod getPromoPaymentMethod() {
        return promoPaymentMethod;
    }

    public void setPromoPaymentMethod(PromoPaymentMethod promoPaymentMethod) {
        this.promoPaymentMethod = promoPaymentMethod;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Boolean getIsSellable() {
        return isSellable;
    }

    public void setIsSellable(Boolean isSellable) {
        this.isSellable = isSellable;
    }

    public Integer getAvailabilityEnum() {
        return availabilityEnum;
    }

    public void setAvailabilityEnum(Integer availabilityEnum) {
        this.availabilityEnum = availabilityEnum;
    }

    public String getAvailabilityLabel() {
        return availabilityLabel;
    }

    public void setAvailabilityLabel(String availabilityLabel) {
        this.availabilityLabel = availabilityLabel;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Returns true only when gender equals "bambino" ignoring case: "Bambino" and "BAMBINO" give
     * true, while "bambina", any other text or a null gender give false. The null test comes first
     * because equalsIgnoreCase called on null would throw NullPointerException.
     */
    public boolean isKid() {
        if (gender != null)
            return gender.equalsIgnoreCase("bambino");
        return false;
    }

    /**
     * The four constants name attachment kinds, but Attachment keeps its type as a String, so
     * matching one needs name() or valueOf. valueOf throws IllegalArgumentException for a string
     * that matches no constant.
     */
    public static enum AttachmentType {
        YOUTUBE, VIDEO, SCHEDA_INFO, GUIDA_TAGLIE;
    }

    /**
     * Pairs a payment method name with a description, read from the PaymentMethod and Description
     * keys. Because it is a non-static inner class, code can only build one from an existing
     * product, as in product.new PromoPaymentMethod(method, text).
     */
    public class PromoPaymentMethod {
        @SerializedName("PaymentMethod")
        @Expose
        private String paymentMethod;
        @SerializedName("Description")
        @Expose
        private String description;

        public PromoPaymentMethod(String paymentMethod, String description) {
            this.paymentMethod = paymentMethod;
            this.description = description;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(String paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    /**
     * Read from the Id, Path and Type keys; all three fields are final and exposed through getters
     * only. Id is a String here, although the product's own Id is an Integer.
     */
    public class Attachment {

        @SerializedName("Id")
        private final String id;
        @SerializedName("Path")
        private final String path;
        @SerializedName("Type")
        private final String type;

        public Attachment(String id, String path, String type) {
            this.id = id;
            this.path = path;
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public String getPath() {
            return path;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * One buyable option of the product, identified by sku, with its own colour, size, zoneSize,
     * stock, prices and availability. Most fields are final with only getters; the two Scalapay
     * fields alone have setters. Quantity, colorId, the prices, cashback and availabilityEnum are
     * primitives, so unlike the boxed fields of ProductDetails they cannot be null.
     */
    public class Variant {

        @SerializedName("Sku")
        private final String sku;
        /**
         * The JSON key Qty fills quantity here, while in ProductDetails the same key fills qty, so
         * code reading both must use getQuantity and getQty respectively.
         */
        @SerializedName("Qty")
        private final int quantity;
        @SerializedName("ColorId")
        private final int colorId;
        @SerializedName("ColorName")
        private final String colorName;
        @SerializedName("Size")
        private final String size;
        @SerializedName("OriginalPrice")
        private final float originalPrice;
        @SerializedName("Price")
        private final float price;
        @SerializedName("Cashback")
        private final float cashback;
        @SerializedName("ScalapayEligible")
        @Expose
        private Boolean scalapayEligible;
        @SerializedName("ScalapayDescription")
        @Expose
        private String scalapayDescription;
        @SerializedName("AvailabilityEnum")
        private final int availabilityEnum;
        @SerializedName("ZoneSize")
        @Expose
        private final String zoneSize;

        /**
         * Arguments are stored as given, in the same order as the fields. Code outside
         * ProductDetails must call it through an enclosing instance, as in product.new
         * Variant(...).
         */
        public Variant(String sku, int quantity, int colorId, String colorName, String size, float originalPrice, float price, float cashback, Boolean scalapayEligible, String scalapayDescription, int availabilityEnum, String zoneSize) {
            this.sku = sku;
            this.quantity = quantity;
            this.colorId = colorId;
            this.colorName = colorName;
            this.size = size;
            this.originalPrice = originalPrice;
            this.price = price;
            this.cashback = cashback;
            this.scalapayEligible = scalapayEligible;
            this.scalapayDescription = scalapayDescription;
            this.availabilityEnum = availabilityEnum;
            this.zoneSize = zoneSize;
        }

        public String getSku() {
            return sku;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getColorId() {
            return colorId;
        }

        public String getColorName() {
            return colorName;
        }

        public String getSize() {
            return size;
        }

        public float getOriginalPrice() {
            return originalPrice;
        }

        public float getPrice() {
            return price;
        }

        public float getCashback() {
            return cashback;
        }

        public int getAvailabilityEnum() {
            return availabilityEnum;
        }

        public Boolean getScalapayEligible() {
            return scalapayEligible;
        }

        /**
         * Only the Scalapay pair can change after construction. For example,
         * setScalapayEligible(false) changes this variant's flag and leaves the product-level
         * scalapayEligible untouched.
         */
        public void setScalapayEligible(Boolean scalapayEligible) {
            this.scalapayEligible = scalapayEligible;
        }

        public String getScalapayDescription() {
            return scalapayDescription;
        }

        public void setScalapayDescription(String scalapayDescription) {
            this.scalapayDescription = scalapayDescription;
        }

        public String getZoneSize() {
            return zoneSize;
        }

        /**
         * Returns the enclosing product's gender, because a variant holds no gender of its own, or
         * null when the variant has no enclosing product.
         */
        public String getGender() {
            // The enclosing reference is tested before gender is read, since reading the outer
            // field through a null reference would throw NullPointerException.
            return ProductDetails.this != null ? gender : null;
        }
    }
}
