/*
 * Shows cards in rows of pay_list_item_card, where the last position is an "add card" tile rather
 * than a card. onBindViewHolder sets margins by position and chooses between the card view and the
 * add view, then binds the background and brand icon. The ViewHolder's init wires the taps once
 * per holder. A card tap goes to the onClick lambda set by the owner, and an add tap starts
 * PayAddCardActivity for a result that the hosting activity receives.
 */
package it.garrito.pay.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.garrito.pay.ui.PayAddCardActivity
import it.garrito.pay.ui.WalletFragment
import it.dalsarix.model.server.CreditCard

class PayCardAdapter(private val values: List<CreditCard>, private val activity: Activity) : RecyclerView.Adapter<PayCardAdapter.ViewHolder>() {

    /**
     * Receives the tapped card; while it is null, card taps do nothing.
     */
    var onClick: ((it: CreditCard) -> Unit)? = null

    private val colorList = mutableListOf(R.color.pay_tangerine, R.color.pay_dark_blue_grey, R.color.pay_peachy_pink, R.color.pay_color_pale_teal)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.pay_list_item_card, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val card = values[position]


        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // The left margin is md_distance_12 for the first item and md_distance_4 otherwise, and
        // the right margin is md_distance_12 only for the last. With three items, position 0 gets
        // (12, 0, 0, 0), position 1 gets (4, 0, 0, 0) and position 2 gets (4, 0, 12, 0) in those
        // dimens. A single item gets 12 on both sides.
        layoutParams.setMargins(if(position == 0) activity.resources.getDimensionPixelSize(R.dimen.md_distance_12) else activity.resources.getDimensionPixelSize(R.dimen.md_distance_4), 0, if(position == values.size - 1) activity.resources.getDimensionPixelSize(R.dimen.md_distance_12) else 0, 0)
        holder.main.layoutParams = layoutParams

        // The last list element is never shown as a card: its card view is hidden behind the add
        // tile, though its brand and background are still bound below.
        if(position == values.size-1) {
            holder.cardMain.visibility = View.GONE
            holder.addMain.visibility = View.VISIBLE
        }else {
            holder.cardMain.visibility = View.VISIBLE
            holder.addMain.visibility = View.GONE
            holder.cardMask.text = card.maskedPan
        }
        holder.cardType.visibility = if(card.brand != null) View.VISIBLE else View.INVISIBLE
        if(card.type == "DalsarixCard" ) {
            holder.cardType.visibility = View.GONE
            holder.cardMain.setBackgroundResource(R.drawable.pay_dalsarix_card)
        } else {
            holder.cardType.visibility = if(card.brand != null) View.VISIBLE else View.INVISIBLE
            holder.cardMain.setBackgroundResource(colorList[position % colorList.size])
        }

        //types
        if(card.brand != null) {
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
        return values.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val main: View = itemView.findViewById(R.id.main)
        val primaryIcon: ImageView = itemView.findViewById(R.id.primary_icon)
        val cardMain: View = itemView.findViewById(R.id.card_main)
        val addMain: View = itemView.findViewById(R.id.add_main)
        val cardType: ImageView = itemView.findViewById(R.id.card_type)
        val cardMask: TextView = itemView.findViewById(R.id.card_mask)
        val cardBackground: View = itemView.findViewById(R.id.image_main)

        /**
         * Runs once per holder, so the listeners read the position at tap time instead of
         * capturing a card.
         */
        init {
            addMain.setOnClickListener{
                val intent = Intent(activity, PayAddCardActivity::class.java)
                // The result comes back to the activity's onActivityResult under
                // ADD_CARD_REQUEST_CODE.
                activity.startActivityForResult(intent, WalletFragment.ADD_CARD_REQUEST_CODE)
            }
            cardMain.setOnClickListener {
                // NO_POSITION means the holder is being removed or its position is not yet known,
                // so no card is reported.
                if (adapterPosition != RecyclerView.NO_POSITION) onClick?.invoke(values[adapterPosition])
            }
        }
    }
}
