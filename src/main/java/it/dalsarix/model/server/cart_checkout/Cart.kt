/*
 * Gson model of a server cart: totals, discounts, addresses, product lines, coupon, promotions and
 * payment data, on top of the session id and token inherited from CartIdAndToken. The derived
 * values are recomputed on every call and never cached. The payment type falls back to
 * PaymentType.NULL, the variant count sums product quantities, and the BCC promotion checks
 * compare each promotion type with a localized string resource, so they need a Context.
 */
package it.dalsarix.model.server.cart_checkout

import android.content.Context

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import it.garrito.R
import it.dalsarix.model.server.Billing

class Cart(
        @SerializedName(value = "TipoPagamentoId")
        private val paymentType: PaymentType?,
        id: String?,
        cartToken: String?,
        @SerializedName(value = "PaymentDataSatispay")
        val paymentDataSatispay: String,
        @SerializedName(value = "PaymentDataScalapay")
        val paymentDataScalapay: String,
        @SerializedName(value = "PaymentDataCC")
        val paymentDataCC: PaymentDataCreditCard,
        @SerializedName(value = "Sconto")
        val discount: Float,
        @SerializedName(value = "Spedizione")
        val shippingCost: Float,
        @SerializedName(value = "Totale")
        val total: Float,
        @SerializedName(value = "AllTotale")
        val allTotal: Float,
        @SerializedName(value = "Destinatario")
        val shippingAddress: CartShipping,
        @SerializedName(value = "Mittente")
        val billingAddress: Billing,
        @SerializedName(value = "Item")
        val products: List<CartProduct>,
        @SerializedName(value = "TotaleArticoliRetail")
        val cartProdTotalOriginalPrice: Float,
        @SerializedName(value = "TotaleSconto")
        val cartTotalDiscount: Float,
        @SerializedName(value = "OrderNumber")
        val orderNumber: String,
        @SerializedName(value = "Coupon")
        val coupon: CartCoupon,
        @SerializedName(value = "IsSellable")
        val isSalable: Boolean,
        @SerializedName(value = "MotivationNotSellable")
        val motivationNotSalable: String,
        @SerializedName(value = "IsCardBcc")
        val isCardBcc: Boolean,
        @SerializedName(value = "Promotions")
        val promotions: List<Promotion>?,
        @SerializedName(value = "PocketCredit")
        val pocketCredit: Float,
        @SerializedName(value = "Cashback")
        val cashback: Float,
        @SerializedName(value = "NeedAgeValidation")
        val isNeedAgeValidation: Boolean,
        @Expose @SerializedName(value = "ScalapayEligible")
        var scalapayEligible: Boolean,
        @SerializedName(value = "ProductAdditionalInfo")
        val productAdditionalInfo: String)
    : CartIdAndToken(id, cartToken) {

    /**
     * @return payment type, [PaymentType.NULL] when missing
     */
    fun getPaymentType(): PaymentType {
        // A null type maps to PaymentType.NULL, so callers of this getter never receive null.
        return paymentType ?: PaymentType.NULL
    }

    // Counts units, not distinct lines: products with quantities 2 and 3 give 5, and a null or
    // empty list gives 0; the null check covers a list Gson left unset.
    val variantsNumber: Int
        get() {
            var prodQuantity = 0
            if (!products.isNullOrEmpty()) {
                for (product in products) {
                    prodQuantity += product.quantity
                }
            }
            return prodQuantity
        }

    // Returns true at the first promotion whose type equals the promo_bcc_code string; null or
    // empty promotions give false.
    fun hasPromoBcc(context: Context): Boolean {
        if (promotions != null) {
            for (promotion in promotions) {
                if (promotion.type == context.getString(R.string.promo_bcc_code)) {
                    return true
                }
            }
        }
        return false
    }

    // Returns the description of the first promotion matching the BCC code, or an empty string if
    // none matches; promotions must be non-null here, so check hasPromoBcc first.
    fun getPromoBcc(context: Context): String {
        for (promotion in promotions!!) {
            if (promotion.type == context.getString(R.string.promo_bcc_code)) {
                return promotion.description
            }
        }
        return ""
    }

    // Coupon code with its amount, read from the nested Coupon object.
    inner class CartCoupon(@SerializedName(value = "Coupon")
                           val coupon: String,
                           @SerializedName(value = "Importo")
                           val value: Float)

    // A single promotion; hasPromoBcc and getPromoBcc match its type against the BCC code.
    inner class Promotion(@SerializedName(value = "Tipo")
                          val type: String,
                          @SerializedName(value = "Descrizione")
                          val description: String)

}
