package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Messaggio di un ticket o di un reso. operator è vuoto per i messaggi dell'utente.
 */
class Reply(
    @SerializedName("TestoReplica") val text: String?,
    @SerializedName("DataReplica") val replyDate: Date?,
    @SerializedName("Operatore") val operator: String?,
    @SerializedName("Attachments") val attachments: List<String>?
) {

    /**
     * Nuova risposta dell'utente, con gli allegati già caricati.
     */
    class Request(
        @SerializedName("TestoReplica") val message: String,
        @SerializedName("Attachments") val attachments: List<String>?
    )
}
