/*
 * Lists helpdesk tickets and passes a tapped ticket to TicketListener. swap replaces the whole
 * list and redraws it. Each row then shows the ticket number and formatted request date, an unread
 * marker when the ticket has unread messages, a type label only for COMMUNICATION tickets, and an
 * order number only when one is set.
 */
package it.garrito.adapter.helpdesk

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.dalsarix.model.server.Ticket

import java.text.SimpleDateFormat
import java.util.Locale

class TicketAdapter(private val context: Context, private val listener: TicketListener) :
    RecyclerView.Adapter<TicketAdapter.ViewHolder>() {

    /**
     * Owned copy of the tickets; swap replaces its contents rather than keeping the caller's list.
     */
    private val values = mutableListOf<Ticket>()

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txvType: TextView = view.findViewById(R.id.txv_type)
        var txvRequestDate: TextView = view.findViewById(R.id.txv_request_date)
        var txvOrderNumber: TextView = view.findViewById(R.id.txv_order_number)
        var txvTicketNumber: TextView = view.findViewById(R.id.txv_ticket_number)
        var imvUnreadMessages: ImageView = view.findViewById(R.id.imv_unread_messages)
    }

    interface TicketListener {
        fun onTicketClick(ticket: Ticket)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_ticket, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ticket = values[position]

        // The listener is set again on every bind, so a recycled row reports the ticket it now
        // shows.
        holder.itemView.setOnClickListener {
            listener.onTicketClick(ticket)
        }
        holder.imvUnreadMessages.visibility =
            if (ticket.hasUnreadMessages()) View.VISIBLE else View.GONE

        if (ticket.type === Ticket.TypeEnum.COMMUNICATION) {
            holder.txvType.visibility = View.VISIBLE
        } else {
            holder.txvType.visibility = View.GONE
        }

        // TextUtils.isEmpty treats null and empty alike, so both hide the order number. Visibility
        // is set on both branches because a recycled view keeps the previous row's state.
        if (TextUtils.isEmpty(ticket.orderNumber)) {
            holder.txvOrderNumber.visibility = View.GONE
        } else {
            holder.txvOrderNumber.visibility = View.VISIBLE
            holder.txvOrderNumber.text = holder.itemView.context.getString(
                R.string.order_number_formatted, ticket.orderNumber
            )
        }

        holder.txvTicketNumber.text = ticket.ticketNumber
        // The request date is formatted in the device's default locale and inserted into the
        // request_date_formatted string resource.
        holder.txvRequestDate.text = holder.itemView.context.getString(
            R.string.request_date_formatted,
            SimpleDateFormat("dd/MM/yyy", Locale.getDefault()).format(ticket.requestDate)
        )
    }

    override fun getItemCount() = values.size

    fun swap(tickets: List<Ticket>) {
        values.clear()
        values.addAll(tickets)
        notifyDataSetChanged()
    }
}
