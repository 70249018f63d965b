package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName

/**
 * Prodotto correlato mostrato nel dettaglio prodotto.
 */
class NewRecommendedProduct(
    @SerializedName("Id") val id: Int,

    @SerializedName("Name") val name: String,

    @SerializedName("BrandName") val brandName: String,

    @SerializedName("ImageUrl") val imageUrl: String,

    @SerializedName("DiscountedPrice") val discountedPrice: Float,

    @SerializedName("OriginalPrice") val originalPrice: Float
)
