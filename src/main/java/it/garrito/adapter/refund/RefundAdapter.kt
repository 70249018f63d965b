/*
 * Lists refunds as rows showing the refund number, order number and a colored state label. swap
 * replaces the data and redraws every row. A tapped row sends its refundId to
 * OnRefundClickListener.
 */
package it.garrito.adapter.refund

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.dalsarix.model.server.Refund

class RefundAdapter(
    private val context: Context,
    private val listener: OnRefundClickListener
) : RecyclerView.Adapter<RefundAdapter.ViewHolder>() {

    /**
     * Replaced as a whole by swap and never changed in place.
     */
    private var refunds: List<Refund> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_refund, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val refund = refunds[position]

        // Each stateId from 1 to 4 sets both the label text and its color. Any other value sets
        // neither, so the label keeps whatever a previous bind of this holder or the layout left
        // there.
        when (refund.stateId) {
            1 -> {
                holder.txvRefundState.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.grey_500
                    )
                )
                holder.txvRefundState.setText(R.string.status_pending)
            }

            2 -> {
                holder.txvRefundState.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.green_500
                    )
                )
                holder.txvRefundState.setText(R.string.status_accepted)
            }

            3 -> {
                holder.txvRefundState.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red_500
                    )
                )
                holder.txvRefundState.setText(R.string.status_refused)
            }

            4 -> {
                holder.txvRefundState.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.blue_400
                    )
                )
                holder.txvRefundState.setText(R.string.status_communication)
            }
        }

        holder.txvOrderId.text = refund.orderNumber
        holder.txvRefundId.text = refund.refundNumber

        // A new listener is set on every bind, so a recycled row always reports the refund it now
        // shows.
        holder.view.setOnClickListener {
            listener.onRefundClick(refund.refundId)
        }

    }

    override fun getItemCount(): Int {
        return refunds.size
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val txvRefundId: TextView = view.findViewById(R.id.txv_refund_id)
        val txvOrderId: TextView = view.findViewById(R.id.txv_order_id)
        val txvRefundState: TextView = view.findViewById(R.id.txv_refund_state)
    }

    interface OnRefundClickListener {
        fun onRefundClick(refundId: Int)
    }

    /**
     * toMutableList() copies the caller's list, so later changes to it are not seen until the next
     * swap; notifyDataSetChanged then rebinds all rows.
     */
    fun swap(refunds: List<Refund>) {
        this.refunds = refunds.toMutableList()
        notifyDataSetChanged()
    }

}
