package it.dalsarix.model.server.product

import com.google.gson.annotations.SerializedName

/**
 * Cella della tabella taglie: intestazione di colonna (key) e valore.
 */
class SizeItem(
    @SerializedName("Key")
    val key: String,
    @SerializedName("Value")
    val value: String
)
