/*
 * Gson-mapped deal response. The deals come through the constructor. Categories, banners and the
 * two product lists are nullable properties that stay null when their keys are absent.
 */
package it.dalsarix.model.server

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import it.dalsarix.model.database.entity.Banner
import it.dalsarix.model.database.entity.Deal
import it.dalsarix.model.database.entity.Product

class DealListResponse(
    @field:SerializedName("Deals")
    var deals: List<Deal>
) {

    @SerializedName("Categories")
    var categories: List<DealCategory>? = null

    @SerializedName("Banners")
    var banners: List<Banner>? = null
        /**
         * Only this class can reassign banners. Gson still writes the field by reflection.
         */
        private set

    @SerializedName("Products1")
    @Expose
    var products1: List<Product>? = null

    @SerializedName("Products2")
    @Expose
    var products2: List<Product>? = null

}
