/*
 * Gson-mapped province record, Java-serializable, filled from the JSON keys "code", "nome" and
 * "comuni"; the last holds its list of PayCityModel entries.
 */
package it.garrito.pay.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PayProvinceModel : Serializable {

    @SerializedName("code")
    @Expose
    var code: String? = null

    @SerializedName("nome")
    @Expose
    var name: String? = null

    @SerializedName("comuni")
    @Expose
    var cityList: List<PayCityModel>? = null
}
