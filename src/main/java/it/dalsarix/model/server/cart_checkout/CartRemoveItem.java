/*
 * Gson request body naming a single cart item to remove by its SKU, written under the JSON key
 * "Sku".
 */
package it.dalsarix.model.server.cart_checkout;

import com.google.gson.annotations.SerializedName;

public class CartRemoveItem {

    @SerializedName("Sku")
    private final String sku;

    public CartRemoveItem(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
