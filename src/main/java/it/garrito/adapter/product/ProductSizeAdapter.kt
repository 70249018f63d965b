/*
 * Shows a product's variants as a list of sizes, with each row marked by its stock level. A tap on
 * a row passes that variant's size string to onSizeSelected.
 */
package it.garrito.adapter.product

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.garrito.shared.CustomViewUtils
import it.dalsarix.model.server.ProductDetails.Variant

class ProductSizeAdapter(
    private val context: Context?,
    private val values: List<Variant>
) :
    RecyclerView.Adapter<ProductSizeAdapter.ViewHolder>() {
    /**
     * While this is null, taps are ignored.
     */
    var onSizeSelected: ((String) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_size, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: Variant = values[position]
        // The zone prefix is added only when zoneSize is non-null and is not the literal text
        // "null".
        if (item.zoneSize != null && item.zoneSize != "null")
            holder.sizeView.setText(item.zoneSize + " " + item.size)
        else
            holder.sizeView.setText(item.size)
        // Resets the text, colour and strike-through, because holders are recycled between
        // variants.
        holder.txvAvailability.setText("")
        if (context != null)
            holder.sizeView.setTextColor(ContextCompat.getColor(context, R.color.md_text_darkest))
        CustomViewUtils.removeTextStrikeThru(holder.sizeView)
        // Quantity 0 or less strikes the size through in a light colour. Quantities from 1 to 5
        // show a plural count, so 3 gives the "available_qty" plural for 3. Above 5, no
        // availability text is shown.
        if (item.quantity <= 0) {
            CustomViewUtils.setTextStrikeThru(holder.sizeView)
            holder.sizeView.setTextColor(ContextCompat.getColor(context!!, R.color.yellow_500))
            holder.sizeView.setTextColor(ContextCompat.getColor(context, R.color.md_text_light))
        } else if (item.quantity <= 5) {
            holder.txvAvailability.setText(context!!.resources.getQuantityString((R.plurals.available_qty), item.quantity, item.quantity))
        }
    }

    override fun getItemCount(): Int {
        return values.size
    }

    inner class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val sizeView: TextView = itemView.findViewById(R.id.txv_name)
        val txvAvailability: TextView = itemView.findViewById(R.id.txv_available)

        init {
            view.setOnClickListener {
                // Checks for NO_POSITION so that a tap during a layout change cannot index values
                // with -1.
                if (adapterPosition != RecyclerView.NO_POSITION && onSizeSelected != null)
                    onSizeSelected!!(values[adapterPosition].size)
            }
        }
    }
}
