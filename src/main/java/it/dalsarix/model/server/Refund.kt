/*
 * Gson-mapped return-request models. Refund carries the refund and order ids, their numbers and a
 * state id. Detail extends it with request and refund dates, contact data, the reason,
 * attachments, items, replies and a full state object. Product and State describe those nested
 * entries.
 */
package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName
import java.util.Date

open class Refund(
    @SerializedName("IDReso") val refundId: Int,
    @SerializedName("IDOrdine") var orderId: Int,
    @SerializedName("NumOrdine") var orderNumber: String,
    @SerializedName("NumReso") val refundNumber: String,
    @SerializedName("IDStato") val stateId: Int
) {

    /**
     * This class is both inner and a subclass. Building one needs an enclosing Refund, and it
     * passes its first five values up to Refund, whose fields hold the shared JSON keys.
     */
    inner class Detail(
        refundId: Int,
        orderId: Int,
        orderNumber: String,
        refundNumber: String,
        stateId: Int,

        @SerializedName("Categoria") val category: CausalCategory,
        @SerializedName("DataRichiesta") val requestDate: Date,
        @SerializedName("DataRimborso") val refundDate: Date,
        @SerializedName("Email") val email: String,
        @SerializedName("Nome") val name: String,
        @SerializedName("Cognome") val surname: String,
        @SerializedName("Telefono") val phone: String,
        @SerializedName("Motivazione") val motivation: String,
        @SerializedName("Attachments") val attachments: List<String>,
        @SerializedName("CanReply") val isCanReply: Boolean,
        @SerializedName("Articoli") val products: List<Product>,
        @SerializedName("Repliche") val replies: List<Reply>,
        @SerializedName("Stato") val state: State
    ) : Refund(refundId, orderId, orderNumber, refundNumber, stateId)

    /**
     * A returned item. isSelected has no SerializedName, so Gson maps it under its own field name.
     */
    inner class Product {
        @SerializedName("IDArticoliOrdine")
        var productId: Int = 0

        @SerializedName("Colore")
        var productColor: String? = null
            /**
             * Color, size and refund number are read-only outside Product, but Gson still sets
             * them by reflection.
             */
            private set

        @SerializedName("Taglia")
        var productSize: String? = null
            private set

        @SerializedName("NomeProdotto")
        var productName: String? = null

        @SerializedName("Prezzo")
        var price: Float = 0F

        @SerializedName("Qta")
        var quantity: Int = 0

        @SerializedName("NumeroReso")
        var refundNumber: String? = null
            private set

        @SerializedName("Immagine")
        var image: String? = null

        var isSelected: Boolean = false

        /**
         * Equality and hash depend only on productId. For example, items with id 7 and quantities
         * 1 and 3 are equal and count as one entry in a set or map, even if their selection
         * differs.
         */
        override fun equals(other: Any?): Boolean =
            other is Product && other.productId == productId

        override fun hashCode(): Int = productId
    }

    /**
     * A state entry that pairs the state id with its description, which stays null when
     * Descrizione is absent.
     */
    inner class State {
        @SerializedName("IDStato")
        var stateId: Int = 0

        @SerializedName("Descrizione")
        var description: String? = null
    }

}
