/*
 * Shows a paged list of orders, one card per Order, by filling the hooks of BasePaginationAdapter:
 * it inflates each card, binds its fields from values, and reports taps through onClick. Each card
 * nests a three-column grid of that order's products, driven by OrderProductAdapter. When the
 * order has more than three products, it also shows a line counting the rest.
 */
package it.garrito.adapter.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.garrito.adapter.shared.BasePaginationAdapter
import it.garrito.app.R
import it.dalsarix.model.server.Order
import java.text.SimpleDateFormat
import java.util.Locale

class OrderAdapter(private val context: Context): BasePaginationAdapter<Order>() {

    /**
     * Set by the caller to receive the tapped Order; while it is null, taps do nothing.
     */
    var onClick: ((order: Order) -> Unit)? = null

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Only this adapter's ViewHolder is bound and other holders are skipped; the item at
        // position must not be null, or the !! throws.
        if (viewHolder is ViewHolder) values[position]!!.let { item ->

            if (item.products.size > 3) {
                // The count is productCount minus the three shown in the grid, e.g. productCount 7
                // gives 4.
                viewHolder.txvMoreProducts.text = context.getString(R.string.order_list_more_products_formatted, item.productCount - 3)
                viewHolder.txvMoreProducts.visibility = View.VISIBLE
            } else viewHolder.txvMoreProducts.visibility = View.GONE

            viewHolder.txvOrderStatus.text = item.orderStatus
            // The pattern comes from a string resource and is formatted in the device locale; a
            // new formatter is built on every bind.
            viewHolder.txvOrderDate.text = SimpleDateFormat(context.getString(R.string.default_date_pattern), Locale.getDefault()).format(item.orderDate)
            viewHolder.txvOrderNumber.text = item.orderNumber
            // Layout manager and adapter are replaced on every bind, so a recycled card never
            // keeps the previous order's products.
            viewHolder.rcvOrderProducts.layoutManager = GridLayoutManager(null, 3, RecyclerView.VERTICAL, false)
            viewHolder.rcvOrderProducts.adapter = OrderProductAdapter(item.products)
            viewHolder.rcvOrderProducts.isNestedScrollingEnabled = false
            viewHolder.rcvOrderProducts.setHasFixedSize(true)
        }

    }

    override fun getItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LayoutInflater.from(context)
            .inflate(R.layout.list_item_order, parent, false)
            .let { ViewHolder(it) }
    }

    /**
     * The header item is a fresh default Order on each call, while the footer is null.
     */
    override fun getHeader() = Order()

    override fun getFooter(): Order? {
        return null
    }

    override fun showAnimation(): Boolean {
        return true
    }

    inner class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        val rcvOrderProducts: RecyclerView = itemView.findViewById(R.id.rcv_order_products)
        val txvOrderStatus: TextView = itemView.findViewById(R.id.txv_order_status)
        val txvOrderDate: TextView = itemView.findViewById(R.id.txv_order_date)
        val txvOrderNumber: TextView = itemView.findViewById(R.id.txv_order_number)
        val txvMoreProducts: TextView = itemView.findViewById(R.id.txv_more_products)
        val overlay: View = itemView.findViewById(R.id.overlay)

        init {
            // The overlay and the card root both forward taps, so a tap on either reports the same
            // order; the NO_POSITION check skips taps when the holder has no adapter position.
            overlay.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onClick?.invoke(values[adapterPosition])
            }
            view.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onClick?.invoke(values[adapterPosition])
            }
        }
    }


}
