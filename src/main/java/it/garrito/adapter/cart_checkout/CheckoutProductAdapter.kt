/*
 * Binds the products of a checkout cart into a RecyclerView, one row per CartProduct. Each row
 * shows the name, the total price in euro format and a quantity line whose format depends on which
 * of size and color are set. It also shows a countdown icon when the product has a reserve
 * countdown, an optional estimated-delivery message and the product image. swap replaces the whole
 * list and redraws every row.
 */
package it.garrito.adapter.cart_checkout

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.garrito.shared.CustomViewUtils
import it.garrito.utils.Utils
import it.dalsarix.model.server.cart_checkout.CartProduct

class CheckoutProductAdapter(
    private val context: Context,
    private var values: List<CartProduct>
) : RecyclerView.Adapter<CheckoutProductAdapter.ViewHolder>() {

    /**
     * Holds the row's views, looked up once when the row is inflated from
     * list_item_checkout_product.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txvName = view.findViewById<TextView>(R.id.txv_name)
        var txvTotalPrice = view.findViewById<TextView>(R.id.txv_total_price)
        var imvImage = view.findViewById<ImageView>(R.id.imv_image)
        var imvCountdown = view.findViewById<ImageView>(R.id.imv_countdown)
        var txvEstimatedDevliery = view.findViewById<TextView>(R.id.txv_estimated_delivery)
        var txvQtyColorSize = view.findViewById<TextView>(R.id.txv_color_size_qty)
        var lltEstimatedDelivery = view.findViewById<LinearLayout>(R.id.llt_estimated_delivery)
    }

    /**
     * Each position is its own view type. RecyclerView only reuses a holder for the same view
     * type, so a holder is only ever rebound to the same position.
     */
    override fun getItemViewType(position: Int) = position

    override fun getItemCount(): Int {
        return values.size
    }

    /**
     * The item id is the row index, so row 3 has id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(
                R.layout.list_item_checkout_product,
                parent, false
            )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position past the end of the list is skipped, and the holder's views keep whatever
        // they showed before.
        if (values.size > position) {
            val model = values[position]

            holder.txvName.text = model.name
            holder.txvTotalPrice.text = context.getString(R.string.eur_value, model.totalPrice)
            // TextUtils.isEmpty treats null as empty. With both set, size comes before color in
            // the three-value format. Quantity 2, size "M" and an empty color take the size branch
            // and use the two-value format.
            if (TextUtils.isEmpty(model.color).not() && TextUtils.isEmpty(model.size).not()) {
                holder.txvQtyColorSize.text = context.getString(
                    R.string.quantity_formatted_three_values,
                    model.quantity,
                    model.size,
                    model.color
                )
            } else if (TextUtils.isEmpty(model.color).not()) {
                holder.txvQtyColorSize.text = context.getString(
                    R.string.quantity_formatted_two_values,
                    model.quantity,
                    model.color
                )
            } else if (TextUtils.isEmpty(model.size).not()) {
                holder.txvQtyColorSize.text = context.getString(
                    R.string.quantity_formatted_two_values,
                    model.quantity,
                    model.size
                )
            } else {
                holder.txvQtyColorSize.text = context.getString(
                    R.string.quantity_formatted,
                    model.quantity
                )
            }
            // The icon only shows whether a reserve countdown exists; its value is not displayed.
            if (model.reserveCountdown != null) {
                holder.imvCountdown.visibility = View.VISIBLE
            } else {
                holder.imvCountdown.visibility = View.GONE
            }
            if (model.estimatedDelivery != null && !Utils.isNullOrEmpty(model.estimatedDelivery!!.shortMessage)) {
                // trimIndent drops the raw string's blank first and last lines and its
                // indentation, leaving the short message followed by one line break.
                holder.txvEstimatedDevliery.text = """
                    ${model.estimatedDelivery!!.shortMessage}
                    
                    """.trimIndent()
                holder.lltEstimatedDelivery.visibility = View.VISIBLE
            } else {
                holder.lltEstimatedDelivery.visibility = View.GONE
            }
            CustomViewUtils.loadProductImage(model.image, holder.imvImage)
        }
    }

    /**
     * Replaces the list by reference and rebinds all rows, without per-item change animations.
     */
    fun swap(newProducts : List<CartProduct>) {
        this.values = newProducts
        notifyDataSetChanged()
    }

}
