/*
 * Gson model of one cart line; every field starts as null, zero or false and is filled by
 * reflection when a response is parsed.
 */
package it.dalsarix.model.server.cart_checkout

import com.google.gson.annotations.SerializedName

import it.dalsarix.model.server.Order

class CartProduct {
    @SerializedName(value = "Brand")
    val brand: String? = null
    @SerializedName(value = "Colore")
    val color: String? = null
    @SerializedName(value = "Sconto")
    val discount = 0f
    @SerializedName(value = "EstimatedDelivery")
    val estimatedDelivery: Order.EstimatedDelivery? = null
    @SerializedName(value = "IDProdotto")
    val id = 0
    @SerializedName(value = "Immagine")
    val image: String? = null
    @SerializedName(value = "IsDalsarixCity")
    val isCity = false
    @SerializedName(value = "Mac")
    val mac: String? = null
    @SerializedName(value = "NomeProdotto")
    val name: String? = null
    @SerializedName(value = "PrezzoUnitario")
    val price = 0f
    /**
     * Units ordered for this line; Cart.variantsNumber sums this value across all products.
     */
    @SerializedName(value = "QtaOrdinata")
    val quantity = 0
    /**
     * This is the only mutable field, so the countdown can be updated after parsing.
     */
    @SerializedName(value = "ReserveCountdown")
    var reserveCountdown: String? = null
    @SerializedName(value = "Taglia")
    val size: String? = null
    @SerializedName(value = "SKU")
    val sku: String? = null
    @SerializedName(value = "Stock")
    val stock = 0
    @SerializedName(value = "TotaleProdotto")
    val totalPrice = 0f
}
