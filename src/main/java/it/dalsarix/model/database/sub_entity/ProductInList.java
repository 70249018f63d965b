/*
 * A Product row for list views that also keeps its own copies of the stock count, the brand URL
 * and the product URL. The constructor passes most values on to Product, and the two overridden
 * getters return this class's fields.
 */
package it.dalsarix.model.database.sub_entity;

import it.dalsarix.model.database.entity.Product;
import it.dalsarix.model.server.VasImages;

import java.util.Date;
import java.util.List;

public class ProductInList extends Product {

    private final int stock;
    private final String brandUrl;
    private final String prodUrl;

    public ProductInList(int idProduct, String brand, String name, Float oldPrice, Float newPrice,String thumbUrl, Integer stock, String brandUrl, List<VasImages> vasImages, List<VasImages> vas, String prodUrl, Boolean arrival, Date availableFromDate, Boolean favorited) {
        super(idProduct,name,brand, availableFromDate ,oldPrice,newPrice,vasImages,vas,stock, arrival,thumbUrl, favorited);
        // stock arrives as Integer but is stored in an int, so a null stock throws
        // NullPointerException here.
        this.stock = stock;
        this.brandUrl = brandUrl;
        this.prodUrl = prodUrl;
    }

    /**
     * Returns this class's own int copy, boxed into an Integer, rather than anything Product
     * holds.
     */
    @Override
    public Integer getStock() {
        return stock;
    }

    @Override
    public String getBrandUrl() {
        return brandUrl;
    }

    public String getProdUrl() {
        return prodUrl;
    }
}
