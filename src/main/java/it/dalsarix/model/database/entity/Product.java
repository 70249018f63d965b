/*
 * Holds a product read from and written to JSON by Gson, with a fixed id plus pricing, stock,
 * images, VAS lists and wishlist state. Almost all fields are boxed, so any key missing from the
 * JSON leaves null rather than 0 or false. Callers that unbox values must check for null first.
 * The no-argument constructor gives Gson a starting object with productId -1, which JSON data then
 * overwrites. Three other constructors each fill a different subset of fields and leave the rest
 * null. getImage builds a safe string from the images list and never returns null. uid sits
 * outside the @Expose set and is managed only through setUid.
 */
package it.dalsarix.model.database.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.dalsarix.model.server.VasImages;

import java.util.Date;
import java.util.List;

public class Product {
    public static final String TABLE_NAME = "best_sellers";

    private int uid;

    /**
     * Gson fills this from "EntityId", "ProductId" or "Id", whichever appears. If several appear,
     * the last one read wins.
     */
    @Expose
    @SerializedName(value = "EntityId", alternate = {"ProductId", "Id"})
    private final Integer productId;

    @Expose
    @SerializedName("SKU")
    private String sku;

    @Expose
    @SerializedName("Name")
    private String name;

    @Expose
    @SerializedName("Brand")
    private String brand;

    @Expose
    @SerializedName("Url")
    private String url;

    /**
     * This list is what getImage reads. It is separate from imageUrlNotCompleted.
     */
    @Expose
    @SerializedName("Images")
    private List<String> images;

    @Expose
    @SerializedName("ExpiryDate")
    private Date expiryDate;

    @Expose
    @SerializedName("IsExpiryDateVisible")
    private Boolean isExpiryDateVisible;

    @Expose
    @SerializedName("Price")
    private Float price;

    @Expose
    @SerializedName("DiscountedPrice")
    private Float discountedPrice;

    /**
     * vasImages and vas share the element type VasImages but come from the different keys
     * "VasImages" and "Vas". The third full-field constructor sets only vasImages and leaves vas
     * null.
     */
    @Expose
    @SerializedName("VasImages")
    private List<VasImages> vasImages;

    @Expose
    @SerializedName("Vas")
    private List<VasImages> vas;


    @Expose
    @SerializedName("Stock")
    private Integer stock;

    @Expose
    @SerializedName("FreeShipping")
    private Boolean freeShipping;

    @Expose
    @SerializedName("BrandUrl")
    private String brandUrl;

    @Expose
    @SerializedName("Season")
    private String season;

    @Expose
    @SerializedName("DiscountPercentage")
    private Integer discountPercentage;

    /**
     * Read from the JSON key "Image". getImage does not use this field; it reads the first entry
     * of images instead.
     */
    @Expose
    @SerializedName("Image")
    private String imageUrlNotCompleted;

    @Expose
    @SerializedName("IsInWishlist")
    private Boolean isInWishlist;

    /**
     * Gives productId the value -1. When Gson builds the object through this constructor, -1
     * remains whenever the JSON has none of the three id keys. Every other field starts null, and
     * uid starts at 0.
     */
    public Product() {
        this.productId = -1;
    }

    public Product(Integer productId, String sku, String name, String brand, String url, List<String> images, Date expiryDate, Boolean isExpiryDateVisible, Float price, Float discountedPrice, List<VasImages> vasImages, List<VasImages> vas, Integer stock, Boolean freeShipping, String brandUrl, String season, Integer discountPercentage, String imageUrlNotCompleted, Boolean isInWishlist) {
        this.productId = productId;
        this.sku = sku;
        this.name = name;
        this.brand = brand;
        this.url = url;
        this.images = images;
        this.expiryDate = expiryDate;
        this.isExpiryDateVisible = isExpiryDateVisible;
        this.price = price;
        this.discountedPrice = discountedPrice;
        this.vasImages = vasImages;
        this.vas = vas;
        this.stock = stock;
        this.freeShipping = freeShipping;
        this.brandUrl = brandUrl;
        this.season = season;
        this.discountPercentage = discountPercentage;
        this.imageUrlNotCompleted = imageUrlNotCompleted;
        this.isInWishlist = isInWishlist;
    }

    /**
     * Leaves sku, url, images, isExpiryDateVisible, brandUrl, season and discountPercentage null.
     * Because images is null, getImage returns "" for objects built this way.
     */
    public Product(Integer productId, String name, String brand, Date expiryDate, Float price, Float discountedPrice, List<VasImages> vasImages, List<VasImages> vas, Integer stock, Boolean freeShipping, String imageUrlNotCompleted, Boolean isInWishlist) {
        this.productId = productId;
        this.name = name;
        this.brand = brand;
        this.expiryDate = expiryDate;
        this.price = price;
        this.discountedPrice = discountedPrice;
        this.vasImages = vasImages;
        this.vas = vas;
        this.stock = stock;
        this.freeShipping = freeShipping;
        this.imageUrlNotCompleted = imageUrlNotCompleted;
        this.isInWishlist = isInWishlist;
    }

    /**
     * Sets images and discountPercentage but leaves vas, sku, url, isExpiryDateVisible, brandUrl
     * and season null.
     */
    public Product(Integer productId, String name, String brand, List<String> images, Date expiryDate, Float price, Float discountedPrice, List<VasImages> vasImages, Integer stock, Boolean freeShipping, Integer discountPercentage, String imageUrlNotCompleted, Boolean isInWishlist) {
        this.productId = productId;
        this.name = name;
        this.brand = brand;
        this.images = images;
        this.expiryDate = expiryDate;
        this.price = price;
        this.discountedPrice = discountedPrice;
        this.vasImages = vasImages;
        this.stock = stock;
        this.freeShipping = freeShipping;
        this.discountPercentage = discountPercentage;
        this.imageUrlNotCompleted = imageUrlNotCompleted;
        this.isInWishlist = isInWishlist;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * May return null, so unboxing the result into a boolean throws NullPointerException.
     */
    public Boolean getIsExpiryDateVisible() {
        return isExpiryDateVisible;
    }

    public void setIsExpiryDateVisible(Boolean isExpiryDateVisible) {
        this.isExpiryDateVisible = isExpiryDateVisible;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public Float getDiscountedPrice() {
        return discountedPrice;
    }

    public void setDiscountedPrice(Float discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public List<VasImages> getVasImages() {
        return vasImages;
    }

    public void setVasImages(List<VasImages> vasImages) {
        this.vasImages = vasImages;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public Boolean getFreeShipping() {
        return freeShipping;
    }

    public void setFreeShipping(Boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public Integer getDiscountPercentage() {
        return discountPercentage;
    }

    public void setDiscountPercentage(Integer discountPercentage) {
        this.discountPercentage = discountPercentage;
    }

    public String getImageUrlNotCompleted() {
        return imageUrlNotCompleted;
    }

    public void setImageUrlNotCompleted(String imageUrlNotCompleted) {
        this.imageUrlNotCompleted = imageUrlNotCompleted;
    }

    public List<VasImages> getVas() {
        return vas;
    }

    public void setVas(List<VasImages> vas) {
        this.vas = vas;
    }

    /**
     * Returns the first entry of images, or "" when the list is null, empty or starts with null.
     * For example, null gives "", [] gives "", [null, "b"] gives "", and ["a", "b"] gives "a".
     */
    public String getImage() {
        return images != null && !images.isEmpty() ? images.get(0) != null ? images.get(0) : "" : "";
    }

    /**
     * Returns the boxed value, which is null when the JSON lacked "IsInWishlist".
     */
    public Boolean getInWishlist() {
        return isInWishlist;
    }

    public void setInWishlist(Boolean inWishlist) {
        isInWishlist = inWishlist;
    }
}
