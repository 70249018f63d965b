/*
 * Gson-mapped list of orders plus a separate total count. Both stay null when their keys are
 * absent.
 */
package it.dalsarix.model.server

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderResources {

    @SerializedName("OrderResources")
    @Expose
    var orderResources: List<Order>? = null

    @SerializedName("TotalOrders")
    @Expose
    var totalOrders: Int? = null

}
