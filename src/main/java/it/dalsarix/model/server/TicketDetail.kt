package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Class with ticket detail fields
 *
 * **orderId:**
 * * Order primary key
 *
 * **category:**
 * * [Category] description and category primary key
 *
 * **email:**
 * * Corresponding user email
 *
 * **name:**
 * * Corresponding user name
 *
 * **surname:**
 * * Corresponding user surname
 *
 * **phone:**
 * * Corresponding user phone number
 *
 * **ticketDescription:**
 * * Ticket motivation and description
 *
 * **isClosed:**
 * * Check if ticket is closed
 *
 * **replies:**
 * * List of [Reply] description and primary keys
 *
 * **images:**
 * * List of uploaded images
 */
class TicketDetail(ticketId: Int, requestDate: Date, ticketNumber: String, state: Ticket.State, orderNumber: String, orderId: Int, category: Category, email: String, name: String, surname: String, phone: String,
                   ticketDescription: String, isClosed: Boolean, replies: List<Reply>, images: List<String>) :
    Ticket(ticketId, requestDate, ticketNumber, state, orderNumber) {

    /**
     * The keys are the server's field names, so a property can be renamed freely, but changing a
     * key breaks parsing.
     */
    @SerializedName(value = "Idordine")
    val orderId: Int = orderId

    @SerializedName(value = "Categoria")
    val category: Category = category

    @SerializedName(value = "Email")
    val email: String = email

    @SerializedName(value = "Nome")
    val name: String = name

    @SerializedName(value = "Cognome")
    val surname: String = surname

    @SerializedName(value = "Telefono")
    val phone: String = phone

    @SerializedName(value = "Motivazione")
    val ticketDescription: String = ticketDescription

    @SerializedName(value = "Chiuso")
    val isClosed: Boolean = isClosed

    @SerializedName(value = "Repliche")
    val replies: List<Reply> = replies

    @SerializedName(value = "Attachments")
    val images: List<String> = images

    /**
     * Inherits categoryId from CategoryRequest, so one JSON object fills the id and all three
     * descriptions.
     */
    class Category(categoryId: Int, categoryDescription: String, causalId: Int, causalDescription: String, ) :
        CategoryRequest(categoryId) {

        @SerializedName(value = "Motivo")
        val categoryDescription: String = categoryDescription

        @SerializedName(value = "Idcausale")
        val causalId: Int = causalId

        @SerializedName(value = "Causale")
        val causalDescription: String = causalDescription

    }

    /**
     * Open so that Category can extend it. On its own it carries only the category id.
     */
    open class CategoryRequest(categoryId : Int) {

        /**
         * Parsing accepts either spelling of the id key. Serialization always writes IDCategoria.
         */
        @SerializedName(value = "IDCategoria", alternate = ["Idcategoria"])
        val categoryId: Int = categoryId

    }
}
