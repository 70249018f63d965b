/*
 * Gson-mapped postal address. Every field is nullable, so a JSON key that is missing just leaves
 * its field null.
 */
package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName

open class Address(
    @SerializedName("Indirizzo") val address: String?,
    @SerializedName("Cap") val cap: String?,
    @SerializedName("Presso") val careOf: String?,
    @SerializedName("Civico") val houseNumber: String?,
    @SerializedName("SiglaPaese") val country: String?
)
