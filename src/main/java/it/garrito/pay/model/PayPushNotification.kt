/*
 * Gson-mapped push notification payload, Java-serializable, with each field bound to the JSON key
 * of the same name. Every field is nullable and starts null, so a key missing from the JSON leaves
 * its field null; sourceAccount nests a whole PayContactAccount object.
 */
package it.garrito.pay.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import it.garrito.pay.server.model.PayContactAccount

import java.io.Serializable

class PayPushNotification : Serializable {

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("visible")
    @Expose
    var visible: Boolean? = null

    @SerializedName("addDate")
    @Expose
    var addDate: String? = null

    @SerializedName("amount")
    @Expose
    var amount: Double? = null

    @SerializedName("paymentId")
    @Expose
    var paymentId: Long? = null

    @SerializedName("type")
    @Expose
    var type: Int? = null

    @SerializedName("sourceAccount")
    @Expose
    var sourceAccount: PayContactAccount? = null
}
