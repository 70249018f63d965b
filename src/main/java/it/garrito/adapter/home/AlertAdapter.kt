/*
 * Shows home-screen alerts as HTML-formatted text, hides inactive ones and makes only alerts with
 * a non-empty URL clickable. swap loads the list, onBindViewHolder renders each entry, and taps go
 * to the OnAlertClickListener given at construction.
 */
package it.garrito.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.dalsarix.model.server.Alert

class AlertAdapter(private val listener: OnAlertClickListener) :
    RecyclerView.Adapter<AlertAdapter.ViewHolder>() {

    private val alerts = mutableListOf<Alert>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_alert, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val alert = alerts[position]
        // Inactive alerts still count in getItemCount. They take no space only because their row
        // is set to GONE.
        if (alert.isActive) {
            holder.view.visibility = View.VISIBLE
            holder.body.text = HtmlCompat.fromHtml(alert.body, HtmlCompat.FROM_HTML_MODE_LEGACY)
            if (alert.url?.isNotEmpty() == true) {
                holder.view.setOnClickListener {
                    listener.onAlertClick(alert)
                }
            } else {
                // The listener is cleared explicitly because a recycled holder may still carry the
                // listener of an earlier alert that had a URL.
                holder.view.setOnClickListener(null)
            }
        } else {
            holder.view.visibility = View.GONE
        }
    }

    fun swap(alerts: List<Alert>?) {
        // A null list is treated as empty, which leaves the adapter with no rows.
        val alertsList = alerts ?: mutableListOf()
        this.alerts.clear()
        notifyDataSetChanged()
        // Rows are announced as inserted only when there is something to add, counted from
        // position 0.
        if (alertsList.isNotEmpty()) {
            this.alerts.addAll(alertsList)
            notifyItemRangeInserted(0, alertsList.size)
        }
    }

    override fun getItemCount(): Int {
        return alerts.size
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val body: TextView = view.findViewById(R.id.txv_body)
    }

    interface OnAlertClickListener {
        fun onAlertClick(alert: Alert)
    }
}
