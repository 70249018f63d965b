/*
 * Lists orders as tappable rows, showing each order's date and number, and gives the row whose
 * orderId equals orderSelectedId a highlighted rounded border. A row tap and the see-details
 * button both pass the bound order to OrderClickListener. orderSelectedId is fixed at
 * construction, so moving the highlight means building a new adapter. swap replaces the contents,
 * reporting the removal and the insertion separately.
 */
package it.garrito.adapter.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import it.garrito.app.R
import it.dalsarix.model.server.Order
import java.text.SimpleDateFormat
import java.util.Locale

class OrderInTicketAdapter(
    private val orderClickListener: OrderClickListener,
    private val orderSelectedId: Int?,
    private val orders: MutableList<Order> = mutableListOf()
) : RecyclerView.Adapter<OrderInTicketAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_ticket_order, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = orders[position]
        // Uses 24-hour time in the default locale, and a new formatter is created on each bind.
        holder.txvOrderDate.text =
            SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(order.orderDate)
        holder.txvOrderNumber.text = order.orderNumber
        holder.btnSeeDetails.setOnClickListener { orderClickListener.onSeeDetailClick(order) }
        holder.itemView.setOnClickListener { orderClickListener.onOrderClick(order) }

        // A null orderSelectedId highlights no row. The background is set in both branches because
        // recycled rows keep their last drawable.
        if (orderSelectedId == null || orderSelectedId != order.orderId) {
            holder.itemView.background =
                ResourcesCompat.getDrawable(holder.itemView.resources, R.drawable.border_rounded, null)
        } else {
            holder.itemView.background =
                ResourcesCompat.getDrawable(
                    holder.itemView.resources,
                    R.drawable.border_rounded_selected,
                    null
                )
        }
    }

    override fun getItemCount(): Int {
        return orders.size
    }

    /**
     * The old size must be read before clear so that exactly the old rows are reported as removed.
     */
    fun swap(orders: List<Order>?) {
        val currsize = this.orders.size
        this.orders.clear()
        notifyItemRangeRemoved(0, currsize)
        // A null argument only empties the list. Otherwise the new orders are reported as inserted
        // from position 0.
        if (orders != null) {
            this.orders.addAll(orders)
            notifyItemRangeInserted(0, orders.size)
        }
    }

    interface OrderClickListener {
        fun onSeeDetailClick(order: Order)
        fun onOrderClick(order: Order)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txvOrderDate: TextView = view.findViewById(R.id.txv_order_date)
        var txvOrderNumber: TextView = view.findViewById(R.id.txv_order_number)
        var btnSeeDetails: MaterialButton = view.findViewById(R.id.btn_see_details)
    }
}
