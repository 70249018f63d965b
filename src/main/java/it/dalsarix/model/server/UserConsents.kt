/*
 * Immutable Gson model of three consent flags; each property keeps the constructor value under its
 * own server key.
 */
package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName

class UserConsents(isNewsletter: Boolean, isSms: Boolean, isMarketing: Boolean) {

    @SerializedName("Newsletter")
    val isNewsletter: Boolean = isNewsletter

    @SerializedName("NewsletterSms")
    val isSms: Boolean = isSms

    @SerializedName("Marketing2")
    val isMarketing: Boolean = isMarketing

}
