/*
 * Gson model of one group of brands: index labels the group, and brands holds its entries, each a
 * nested Brand with a display name and a URL.
 */
package it.dalsarix.model.database.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gruppo di brand sotto la stessa lettera iniziale.
 */
public class Brands {

    @SerializedName("Index")
    private final String index;

    /**
     * Null when the JSON has no Brands key, so callers must check it before iterating.
     */
    @SerializedName("Brands")
    private final List<Brand> brands;

    public Brands(String index, List<Brand> brands) {
        this.index = index;
        this.brands = brands;
    }

    public String getIndex() {
        return index;
    }

    public List<Brand> getBrands() {
        return brands;
    }

    /**
     * Static, so Gson can create it without an enclosing Brands instance.
     */
    public static class Brand {

        @SerializedName("Brand")
        private final String brand;

        @SerializedName("BrandUrl")
        private final String brandUrl;

        public Brand(String brand, String brandUrl) {
            this.brand = brand;
            this.brandUrl = brandUrl;
        }

        public String getBrand() {
            return brand;
        }

        public String getBrandUrl() {
            return brandUrl;
        }
    }
}
