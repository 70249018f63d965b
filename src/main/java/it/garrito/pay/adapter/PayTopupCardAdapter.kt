/*
 * Shows saved payment cards as rows and passes taps back to the caller. Each row shows the holder
 * name, brand and card number, and picks a round brand icon from the brand string. Clicks and long
 * presses on a row go to the OnCardItemInteractionListener given at construction, along with that
 * row's card.
 */
package it.garrito.pay.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.garrito.pay.server.model.PayDalsarixCard

class PayTopupCardAdapter(
    private val context: Context,
    private val cardList: List<PayDalsarixCard>,
    private val cardItemInteractionListener: OnCardItemInteractionListener
) : RecyclerView.Adapter<PayTopupCardAdapter.ViewHolder>() {

    /**
     * Implemented by the screen that owns the list; both methods receive the card of the row that
     * was touched.
     */
    interface OnCardItemInteractionListener {
        fun onClick(card: PayDalsarixCard)
        fun onLongPress(card: PayDalsarixCard)
    }

    override
    fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.pay_topup_card_item, viewGroup, false)
        return ViewHolder(view)
    }

    override
    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = cardList[position]
        holder.text.text = card.cardHolderName
        holder.title.text = card.brand
        holder.mask.text = card.cardNumber
        holder.main.setOnClickListener { cardItemInteractionListener.onClick(card) }
        // Returning true marks the long press as handled, so the row's plain click listener does
        // not also fire for the same gesture.
        holder.main.setOnLongClickListener {
            cardItemInteractionListener.onLongPress(card)
            true
        }
        // Brand matching is exact and case-sensitive: "visa" or a null brand falls to the else
        // branch and shows the generic card icon.
        when (card.brand) {
            "MASTERCARD" -> holder.icon.setImageResource(R.drawable.pay_ic_master_round)
            "AMEX" -> holder.icon.setImageResource(R.drawable.pay_ic_amex_round)
            "VISA" -> holder.icon.setImageResource(R.drawable.pay_ic_visa_round)
            "MAESTRO" -> holder.icon.setImageResource(R.drawable.pay_ic_maestro_round)
            "DINERS" -> holder.icon.setImageResource(R.drawable.pay_ic_diners_round)
            else -> holder.icon.setImageResource(R.drawable.pay_ic_topup_card)
        }
    }

    override
    fun getItemCount(): Int {
        return cardList.size
    }

    /**
     * Ids come from two R classes, the app one and it.garrito.R, and all five must exist
     * in pay_topup_card_item.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var text: TextView = itemView.findViewById(it.garrito.R.id.text)
        var main: View = itemView.findViewById(R.id.main)
        var title: TextView = itemView.findViewById(it.garrito.R.id.title)
        var mask: TextView = itemView.findViewById(R.id.mask)
        var icon: ImageView = itemView.findViewById(it.garrito.R.id.icon)
    }
}
