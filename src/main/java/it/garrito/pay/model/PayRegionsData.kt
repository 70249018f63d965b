/*
 * Top-level Gson wrapper holding the region list found under the JSON key "regioni".
 */
package it.garrito.pay.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PayRegionsData {

    @SerializedName("regioni")
    @Expose
    var regions: List<PayRegionModel>? = null
}
