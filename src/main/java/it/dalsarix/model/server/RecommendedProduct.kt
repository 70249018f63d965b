/*
 * Gson-mapped recommended product with prices, brand, image, two VasImages lists, an expiry date
 * and stock. Only expiryDate and stock are var, so they are the only fields that can change after
 * parsing.
 */
package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName
import java.util.Date

class RecommendedProduct(
    @SerializedName("Id") val id: Int,

    @SerializedName("Name") val name: String,

    @SerializedName("BrandName") val brandName: String,

    @SerializedName("ImageUrl") val imageUrl: String,

    @SerializedName("OriginalPrice") val originalPrice: Float,

    @SerializedName("Price") val price: Float,

    @SerializedName("VasImages") val vasImages: List<VasImages>,

    @SerializedName("Vas") val vas: List<VasImages>,

    @SerializedName("ExpiryDate") var expiryDate: Date,

    @SerializedName("Stock") var stock: Int
)
