/*
 * Shows saved credit cards as a single-choice list. Checking a row's radio button expands that row
 * and reports the card's session through onCardSelect. Each holder's listener keeps one card
 * checked by unchecking the previously checked button, whose own listener then collapses its row.
 * The fields lastChecked, selectedPosition, firstItem and isFirstTime are shared by all holders.
 * Binding rechecks the row at selectedPosition, and the first card preselected after creation or
 * swap opens without animation. Tapping a row checks it, and its remove text reports the session
 * through onRemoveClick.
 */
package it.garrito.adapter.cart_checkout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.garrito.utils.CheckoutPaymentUtils
import it.dalsarix.model.server.CreditCard

import net.cachapa.expandablelayout.ExpandableLayout

class CreditCardAdapter(
    private val context: Context,
    private var values: List<CreditCard>
) : RecyclerView.Adapter<CreditCardAdapter.ViewHolder>() {

    /**
     * Receives the session string of the card the user selects.
     */
    var onCardSelect: ((String) -> (Unit))? = null
    /**
     * Receives the session string of the card whose remove text was tapped.
     */
    var onRemoveClick: ((String) -> (Unit))? = null
    /**
     * True until the first checked-state change after creation or swap; while it is set, the first
     * card expands without animation.
     */
    private var isFirstTime: Boolean = true

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var maskedPan = view.findViewById<TextView>(R.id.txv_masked_pan)
        var holder = view.findViewById<TextView>(R.id.txv_holder)
        var remove = view.findViewById<TextView>(R.id.txv_remove)
        var date = view.findViewById<TextView>(R.id.txv_date)
        var image = view.findViewById<ImageView>(R.id.imv_card_type)
        var radioButton = view.findViewById<RadioButton>(R.id.rdb_card)
        lateinit var expandable: ExpandableLayout
        var brand = view.findViewById<TextView>(R.id.txv_brand)

        init {
            // Holder reference that the listeners below use to reach their row's views and
            // position.
            val holderEventHolder: ViewHolder = this
            radioButton = view.findViewById(R.id.rdb_card)
            expandable = view.findViewById(R.id.expandable)
            radioButton.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // Unchecking the previous button runs its own listener with isChecked false,
                    // which collapses that row, so at most one row stays expanded.
                    if (lastChecked != null) {
                        lastChecked!!.isChecked = false
                    }
                    // The preselected first card opens without animation on first display
                    if (holderEventHolder.radioButton == firstItem && isFirstTime) {
                        holderEventHolder.expandable.setExpanded(true, false)
                    } else {
                        holderEventHolder.expandable.expand()
                    }
                    lastChecked = holderEventHolder.radioButton
                    // While the holder has no adapter position, selectedPosition keeps its earlier
                    // value.
                    if (holderEventHolder.adapterPosition != RecyclerView.NO_POSITION) {
                        selectedPosition = holderEventHolder.adapterPosition
                    }

                    onCardSelect?.let {
                        it(values[holderEventHolder.adapterPosition].session)
                    }
                } else {
                    holderEventHolder.expandable.collapse()
                }
                // Any change clears it, an uncheck included, so only the first change can skip the
                // animation.
                if (isFirstTime) {
                    isFirstTime = false
                }
            }
            remove.setOnClickListener {
                onRemoveClick?.let {
                    it(values[holderEventHolder.adapterPosition].session)
                }
            }
            // Tapping anywhere in the row checks its radio button and so runs the selection logic.
            view.setOnClickListener {
                holderEventHolder.radioButton.isChecked = true
            }
        }
    }

    /**
     * Radio button of the holder last bound at position 0. The listener compares against it to
     * spot the preselected first card.
     */
    private var firstItem: RadioButton? = null

    /**
     * Currently checked button, unchecked when another row gets checked.
     */
    private var lastChecked: RadioButton? = null

    /**
     * Row that is rechecked when bound; starting at 0 makes the first card selected by default.
     */
    private var selectedPosition: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.list_item_credit_card,
                parent, false
            )
        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = values[position]
        holder.maskedPan.text = getMaskedPan(model.maskedPan)
        holder.holder.text = model.cardHolder
        // Month "3" and year "2027" give "03/27". The date text is cleared when either part
        // is empty.
        if (model.month.isNotEmpty() && model.year.isNotEmpty()) {
            holder.date.text = if (model.month.length > 1) {
                model.month + "/" + model.year.takeLast(2)
            } else {
                "0" + model.month + "/" + model.year.takeLast(2)
            }
        } else {
            holder.date.text = ""
        }
        // Holders are recycled, so each bind starts unchecked and collapsed. If the recycled
        // button was checked, unchecking it runs the listener's collapse branch and also clears
        // isFirstTime. setExpanded(false, false) then closes the row without animation.
        holder.radioButton.isChecked = false
        holder.expandable.setExpanded(false, false)

        // A brand of "N/A" shows the generic card label instead.
        if (model.brand != "N/A") {
            holder.brand.text = model.brand
        } else {
            holder.brand.setText(R.string.card)
        }
        val drawable =
            ContextCompat.getDrawable(context, CheckoutPaymentUtils.getCardDrawableByBrand(model.brand))
        holder.image.setImageDrawable(drawable)
        // Checking the selected row runs the listener, which expands it and reports its session
        // through onCardSelect.
        if (position == 0) {
            firstItem = holder.radioButton
        }
        if (position == selectedPosition) {
            holder.radioButton.isChecked = true
        }
    }

    override fun getItemCount(): Int {
        return values.size
    }

    private fun getMaskedPan(creditCardNumber: String): String {
        // Keeps the last four characters, so "4111111111111111" gives "****1111". The number must
        // have at least four characters, or substring throws.
        return "****" + creditCardNumber.substring(creditCardNumber.length - 4)
    }

    /**
     * Resets the selection state so that, when rows are rebound, the first card of the new list is
     * checked and opened without animation.
     */
    fun swap(creditCards: List<CreditCard>) {
        this.values = creditCards
        isFirstTime = true
        lastChecked = null
        selectedPosition = 0
        notifyDataSetChanged()
    }

    /**
     * Empties the list; the selection fields keep their values until the next swap.
     */
    fun clearAll() {
        values = arrayListOf()
        notifyDataSetChanged()
    }

}
