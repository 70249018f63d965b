/*
 * Gson-mapped product result with filters and products. productsCount keeps its default of 0 when
 * ProdsCount is missing.
 */
package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName

class ProductList {

    @SerializedName("FiltersMap")
    var filters: List<Filter>? = null

    @SerializedName("Prods")
    var products: List<Prod>? = null

    @SerializedName("ProdsCount")
    var productsCount: Int = 0

}
