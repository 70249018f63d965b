/*
 * Lists a ticket's orders as cards showing date and number, and highlights the one whose idOrdine
 * equals orderSelectedId. Taps on a card and on its details button go to OrderClickListener along
 * with the bound order. swap replaces the whole list, sending a removal notification followed by
 * an insertion notification.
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
import it.dalsarix.model.server.OrderByCategory
import java.text.SimpleDateFormat
import java.util.Locale

class OrderByCategoryInTicketAdapter(
    private val orderClickListener: OrderClickListener,
    private val orderSelectedId: Int?,
    private val orders: MutableList<OrderByCategory> = ArrayList()
): RecyclerView.Adapter<OrderByCategoryInTicketAdapter.ViewHolder>() {

    /**
     * Card taps and details-button taps are reported through separate callbacks.
     */
    interface OrderClickListener {
        fun onOrderClick(order: OrderByCategory)
        fun onSeeDetailClick(order: OrderByCategory)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return LayoutInflater
            .from(parent.context)
            .inflate(R.layout.list_item_ticket_order, parent, false)
            .let { ViewHolder(it) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        orders[position].let { item ->

            holder.txvOrderDate.text = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(item.dataOrdine)
            holder.txvOrderNumber.text = item.numOrdine

            // Listeners are set again on every bind, so each one captures the order currently
            // shown in that recycled holder.
            holder.btnSeeDetails
                .setOnClickListener {
                    orderClickListener.onSeeDetailClick(item)
                }

            holder.itemView.setOnClickListener {
                orderClickListener.onOrderClick(item)
            }

            // Both branches set the background, so a recycled card that was highlighted before is
            // reset to the plain border.
            if (orderSelectedId == item.idOrdine)
                holder.itemView.background =
                    ResourcesCompat
                        .getDrawable(holder.itemView.resources, R.drawable.border_rounded_selected, null)
            else
                holder.itemView.background =
                    ResourcesCompat
                        .getDrawable(holder.itemView.resources, R.drawable.border_rounded, null)

        }
    }

    override fun getItemCount() = orders.size

    fun swap(orders: List<OrderByCategory>?) {
        // The old size is read before clear so the removal range covers every previous row, e.g. 4
        // old and 2 new rows notify removal of 0..3, then insertion of 0..1; a null list leaves
        // the adapter empty.
        this.orders.size.let {
            this.orders.clear()
            notifyItemRangeRemoved(0, it)

            orders?.let {
                this.orders.addAll(it)
                notifyItemRangeInserted(0, it.size)
            }

        }
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {

        var txvOrderDate: TextView = view.findViewById(R.id.txv_order_date)
        var txvOrderNumber: TextView = view.findViewById(R.id.txv_order_number)
        var btnSeeDetails: MaterialButton = view.findViewById(R.id.btn_see_details)

    }

}
