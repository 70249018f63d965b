package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName

/**
 * Evento reCAPTCHA da verificare, con le chiavi in camel case dell'API reCAPTCHA Enterprise.
 */
class EventRecaptcha(
    @SerializedName("token") val token: String?,
    @SerializedName("expectedAction") val expectedAction: String?,
    @SerializedName("siteKey") val siteKey: String?,
    @SerializedName("userAgent") val userAgent: String?,
    @SerializedName("userIpAddress") val userIpAddress: String?
)
