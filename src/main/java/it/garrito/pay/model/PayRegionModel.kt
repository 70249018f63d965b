/*
 * Gson-mapped region, with its name under "nome" and its provinces under "province"; unlike
 * PayProvinceModel it is not Serializable.
 */
package it.garrito.pay.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PayRegionModel {

    @SerializedName("nome")
    @Expose
    var name: String? = null

    @SerializedName("province")
    @Expose
    var provinces: List<PayProvinceModel>? = null
}
