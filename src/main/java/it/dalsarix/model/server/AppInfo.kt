/*
 * Holds the Android maintenance flag and the minimum Android version. Both stay null when the JSON
 * leaves them out.
 */
package it.dalsarix.model.server

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AppInfo {

    @SerializedName("MaintenanceActiveAndroid")
    @Expose
    var maintenanceActiveAndroid: Boolean? = null

    @SerializedName("MinVersionAndroid")
    @Expose
    var minVersionAndroid: Int? = null

}
