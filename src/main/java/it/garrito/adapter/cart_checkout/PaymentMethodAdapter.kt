/*
 * Shows payment methods as rows in a RecyclerView, each with an icon and label chosen by matching
 * the method's id against a PaymentType server value. Taps are passed to a callback that the
 * caller sets. swap replaces the whole list and redraws every row. Both binding and clicks read
 * the current list, so a tap maps to the list that is in place at that moment.
 */
package it.garrito.adapter.cart_checkout

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.load

import it.garrito.app.R
import it.dalsarix.model.server.PaymentMethod
import it.dalsarix.model.server.cart_checkout.PaymentType

class PaymentMethodAdapter(private var context: Context, private var values: List<PaymentMethod>) : RecyclerView.Adapter<PaymentMethodAdapter.ViewHolder>() {

    /**
     * Set by the caller to receive the tapped method; while it is null, taps are ignored.
     */
    var onPaymentMethodClick: ((PaymentMethod) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_payment_methods, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val value = values[position]

        // The id is compared with each PaymentType's serverValue, and the first match sets both
        // icon and text. For example, an id equal to PAYPAL's serverValue gets the PayPal icon and
        // label.
        when (value.id) {
            PaymentType.CARDS.serverValue -> {
                holder.imvPayment.load(R.drawable.card_icon)
                holder.txvPayment.text = context.resources.getText(R.string.card)
            }
            PaymentType.PAYPAL.serverValue -> {
                holder.imvPayment.load(R.drawable.paypal_icon)
                holder.txvPayment.text = context.resources.getText(R.string.paypal)
            }
            PaymentType.SATISPAY.serverValue -> {
                holder.imvPayment.load(R.drawable.satispay_icon)
                holder.txvPayment.text = context.resources.getText(R.string.satispay)
            }
            PaymentType.SCALAPAY.serverValue -> {
                holder.imvPayment.load(R.drawable.small_scalapay_logo)
                holder.txvPayment.text = context.resources.getText(R.string.scalapay)
            }
            else -> {
                // Unrecognised ids clear both the icon and the text, so a recycled row does not
                // keep the previous method's content. The cast selects the Drawable overload of
                // load for null.
                holder.imvPayment.load(null as Drawable?)
                holder.txvPayment.text = ""
            }
        }
    }

    override fun getItemCount(): Int {
        return values.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var imvPayment: ImageView = view.findViewById(R.id.imv_payment)
        var txvPayment: TextView = view.findViewById(R.id.txv_payment)

        init {
            view.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is detached or pending layout;
                // skipping that case avoids indexing values with -1.
                if (adapterPosition != RecyclerView.NO_POSITION) onPaymentMethodClick?.invoke(values[adapterPosition])
            }
        }
    }

    /**
     * Swaps in the caller's list reference as is and redraws every row, since there is no per-item
     * diff.
     */
    fun swap(paymentMethodList: List<PaymentMethod>) {
        this.values = paymentMethodList
        notifyDataSetChanged()
    }
}
