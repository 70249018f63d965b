/*
 * Shows a user's saved CreditCard list as rows of list_item_my_card, one row per card in cardList
 * order. onCreateViewHolder inflates a row and its ViewHolder caches the views. onBindViewHolder
 * then fills in the mask, the expiry text, the background and the brand icon, and wires a tap on
 * the row to the listener. Every visibility and text is set again on each bind, because
 * RecyclerView reuses holders for other positions.
 */
package it.garrito.pay.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.dalsarix.model.server.CreditCard

class MyCardsSectionAdapter(private val cardList: List<CreditCard>, private val activity: Activity, private val cardItemInteractionListener: OnCardItemInteractionListener) : RecyclerView.Adapter<MyCardsSectionAdapter.ViewHolder>() {

    /**
     * Colour resource ids, picked by position in onBindViewHolder.
     */
    private val colorList = mutableListOf(R.color.pay_tangerine, R.color.pay_dark_blue_grey, R.color.pay_peachy_pink, R.color.pay_color_pale_teal)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.list_item_my_card, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card= cardList[position]

        holder.cltCard.visibility = View.VISIBLE
        holder.cardMask.text = card.maskedPan
        // Both parts must be non-null and non-empty. Otherwise the text is blanked, so a reused
        // row does not keep another card's expiry.
        if(card.month?.isNotEmpty() == true && card.year?.isNotEmpty() == true) {
            // A one-character month gets a leading zero, and only the last two characters of the
            // year are kept. For example, month "7" with a year ending in "30" shows "07/30".
            holder.cardDate.text = if(card.month?.length!! > 1) "${card.month}/${card.year?.takeLast(2)}" else "0${card.month}/${card.year?.takeLast(2)}"
        } else {
            holder.cardDate.text = ""
        }
        // Replaces any listener left from an earlier bind, so the tap always reports the card now
        // shown.
        holder.cltCard.setOnClickListener { cardItemInteractionListener.onClick(card) }
        holder.cardType.visibility = if(card.brand != null) View.VISIBLE else View.INVISIBLE
        // "DalsarixCard" cards use their own background and no brand icon. Other cards cycle through
        // the four colours by position, e.g. position 5 gives 5 % 4 = 1, the dark blue grey.
        if(card.type == "DalsarixCard" ) {
            holder.cardType.visibility = View.GONE
            holder.cardMain.setBackgroundResource(R.drawable.pay_dalsarix_card)
        } else {
            holder.cardType.visibility = if(card.brand != null) View.VISIBLE else View.INVISIBLE
            holder.cardMain.setBackgroundResource(colorList[position % colorList.size])
        }

        //types
        if(card.brand != null) {
            // Unlisted brands clear the icon. A null brand skips this block, but its icon was
            // already made INVISIBLE above.
            when(card.brand) {
                "VISA" -> holder.cardType.setImageResource(R.drawable.pay_ic_visa_white)
                "AMEX" -> holder.cardType.setImageResource(R.drawable.pay_ic_american_ex_white)
                "DINERS" -> holder.cardType.setImageResource(R.drawable.pay_ic_diners_white)
                "MAESTRO" -> holder.cardType.setImageResource(R.drawable.pay_ic_maestro_white)
                "MASTERCARD" -> holder.cardType.setImageResource(R.drawable.pay_ic_mastercard_white)
                else-> holder.cardType.setImageDrawable(null)
            }
        }
    }

    override fun getItemCount(): Int {
        return cardList.size
    }

    /**
     * Looks up the row's views once per inflated row, not on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val primaryIcon: ImageView = itemView.findViewById(R.id.primary_icon)
        val cardMain: View = itemView.findViewById(R.id.card_main)
        val cardDate: TextView = itemView.findViewById(R.id.card_date)
        val cltCard: View = itemView.findViewById(R.id.clt_card)
        val cardType: ImageView = itemView.findViewById(R.id.card_type)
        val cardMask: TextView = itemView.findViewById(R.id.card_mask)
        val cardBackground: View = itemView.findViewById(R.id.image_main)
    }

    /**
     * Implemented by the owner of the adapter to react to a tapped card.
     */
    interface OnCardItemInteractionListener{
        fun onClick(card: CreditCard)
    }
}
