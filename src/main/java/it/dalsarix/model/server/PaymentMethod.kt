package it.dalsarix.model.server

import com.google.gson.annotations.SerializedName

/**
 * Metodo di pagamento disponibile per il carrello. id è il serverValue di PaymentType.
 */
class PaymentMethod(@SerializedName("Id") val id: Int)
