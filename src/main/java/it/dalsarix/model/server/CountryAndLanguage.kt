/*
 * Gson-mapped pair of a country code and a language code, both declared non-null.
 */
package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName

class CountryAndLanguage(
    @SerializedName("CountryCode") val countryCode: String,

    @SerializedName("LanguageCode") val languageCode: String
)
