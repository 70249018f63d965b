/*
 * Lists refundable orders with the newest date first, showing each order's number and formatted
 * date. One order can be marked as selected by its id. That row gets a grey background and a check
 * icon. A click on it goes to onAlreadySelectedOrderClick, and a click on any other row sends that
 * row's orderId to onNewOrderClick.
 */
package it.garrito.adapter.refund

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.dalsarix.model.server.RefundableOrder

import java.text.SimpleDateFormat
import java.util.Locale

class RefundableOrderAdapter(
    private val context: Context,
    private val listener: OnOrderClickListener
) : RecyclerView.Adapter<RefundableOrderAdapter.ViewHolder>() {

    private var orders: List<RefundableOrder> = ArrayList()
    /**
     * Holds -1 until setSelectedOrder is called, so in that state no row is highlighted unless an
     * order really has id -1.
     */
    private var selectedOrderId:Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_refund_order, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val order = orders[position]
        holder.txvOrderNumber.text = order.orderNumber
        // The pattern comes from the default_date_pattern string resource and uses the device
        // locale. A null orderDate shows as an empty string.
        val format = SimpleDateFormat(
            context.getString(R.string.default_date_pattern), Locale.getDefault()
        )
        val date = order.orderDate
        val formatted = if (date != null) format.format(date) else ""
        holder.txvDate.text = formatted

        // Both branches set the background, the icon visibility and the click handler, because
        // holders are recycled between selected and unselected orders.
        if (order.orderId == selectedOrderId) {
            holder.imvOrderSelected.visibility = View.VISIBLE
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_50))
            holder.view.setOnClickListener {
                listener.onAlreadySelectedOrderClick()
            }
        } else {
            holder.view.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            holder.imvOrderSelected.visibility = View.GONE
            holder.view.setOnClickListener {
                listener.onNewOrderClick(order.orderId)
            }
        }
    }

    fun swap(refunds: List<RefundableOrder>) {
        val list = ArrayList(refunds)
        // orders points at the same list that is sorted just below, so it holds the sorted order
        // when notifyDataSetChanged runs.
        orders = list
        // newest orders first
        list.sortWith { o1, o2 ->
            var result = 0
            // Orders missing a date go last.
            if (o1.orderDate != null && o2.orderDate != null) {
                // The arguments are compared reversed to give descending order, so a later date
                // sorts ahead of an earlier one.
                result = o2.orderDate!!.compareTo(o1.orderDate)
            } else if (o1.orderDate != null) {
                result = -1
            } else if (o2.orderDate != null) {
                result = 1
            }
            result
        }
        notifyDataSetChanged()
    }

    /**
     * This only stores the id. No notify call is made here, so rows already on screen keep their
     * old highlight until they are bound again.
     */
    fun setSelectedOrder(orderId: Int) {
        this.selectedOrderId = orderId
    }

    override fun getItemCount(): Int = orders.size

    interface OnOrderClickListener {
        fun onAlreadySelectedOrderClick()
        fun onNewOrderClick(orderId: Int)
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val txvOrderNumber: TextView = view.findViewById(R.id.txv_order_number)
        val txvDate: TextView = view.findViewById(R.id.txv_order_date)
        val imvOrderSelected: ImageView = view.findViewById(R.id.imv_order_selected)

        /**
         * The modify-order icon in the shared row layout is hidden in every row this adapter
         * creates.
         */
        init {
            val modifyOrder: View = view.findViewById(R.id.imv_modify_order)
            modifyOrder.visibility = View.GONE
        }
    }
}
