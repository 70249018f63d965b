/*
 * Gson model holding one nullable page content string from the server.
 */
package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName

class StaticWebContent {
    @SerializedName("PageContent")
    var pageContent: String? = null
}
