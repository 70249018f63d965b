/*
 * Gson model of one product in a list. It has no constructor and no setters, so its fields are
 * filled only by deserialization. Boxed prices stay null when the JSON leaves them out, and
 * primitive fields fall back to 0.
 */
package it.dalsarix.model.server;

import com.google.gson.annotations.SerializedName;

/**
 * Prodotto di una lista (wishlist, risultati).
 */
public class Prod {

    @SerializedName("Id")
    private int id;
    @SerializedName("Name")
    private String name;
    @SerializedName("BrandName")
    private String brandName;
    @SerializedName("ImageUrl")
    private String imageUrl;
    /**
     * Float rather than float, so a missing price is null instead of 0.0.
     */
    @SerializedName("Price")
    private Float price;
    @SerializedName("OriginalPrice")
    private Float originalPrice;
    /**
     * Valore di CustomViewUtils.AvailabilityEnum: 0 disponibile, 1 limitato, 2 ultimo pezzo,
     * 3 non disponibile.
     */
    @SerializedName("AvailabilityEnum")
    private int availabilityEnum;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * May return null, so callers must check it before unboxing or doing arithmetic.
     */
    public Float getPrice() {
        return price;
    }

    public Float getOriginalPrice() {
        return originalPrice;
    }

    /**
     * Returns 0 when the key was absent, because the field is a primitive int.
     */
    public int getAvailabilityEnum() {
        return availabilityEnum;
    }
}
