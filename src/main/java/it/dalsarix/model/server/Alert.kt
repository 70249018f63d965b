/*
 * Gson-mapped alert with a body, an active flag, a URL and a start date. @field puts each key on
 * the backing field, which is where Gson reads it.
 */
package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName
import java.util.Date

class Alert(
    @field:SerializedName("Body")
    val body: String,

    @field:SerializedName("IsActive")
    val isActive: Boolean,

    @field:SerializedName("Url")
    val url: String,

    @field:SerializedName("ValidaDal")
    val validationDate: Date
)
