/*
 * Gson-mapped product listing that returns the products together with a list of filters.
 */
package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName
import it.dalsarix.model.database.entity.Product

class NewProductList(
    @SerializedName("Products") val products: List<Product>,

    @SerializedName("Filters") val filters: List<Filter>
)
