package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Ordine per cui si può chiedere un reso. Detail aggiunge i dati del cliente e gli articoli.
 */
open class RefundableOrder(
    @SerializedName("IDOrdine") val orderId: Int,
    @SerializedName("NumOrdine") val orderNumber: String?,
    @SerializedName("DataOrdine") val orderDate: Date?
) {

    class Detail(
        orderId: Int,
        orderNumber: String?,
        orderDate: Date?,

        @SerializedName("Nome") val name: String?,
        @SerializedName("Cognome") val surname: String?,
        @SerializedName("Email") val email: String?,
        @SerializedName("Articoli") val products: List<Refund.Product>
    ) : RefundableOrder(orderId, orderNumber, orderDate)
}
