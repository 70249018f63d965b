/*
 * Lists sub-pockets in a RecyclerView, showing each one's balance and its date formatted with the
 * app's date pattern in the device locale. Rows whose date is earlier than the current time get
 * struck-through date text. The flag is cleared for all other rows, so recycled holders do not
 * carry it over. swap replaces the list and redraws every row.
 */
package it.garrito.adapter.coupon_pocket

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.garrito.shared.CustomViewUtils
import it.dalsarix.model.server.coupon_pocket.SubPocket

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SubPocketAdapter(private val context: Context, private var values: List<SubPocket>) :
    RecyclerView.Adapter<SubPocketAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_subpockets, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val value = values[position]
        // The balance is shown with plain toString, without a currency symbol or rounding.
        holder.balance.text = value.balance.toString()
        // A formatter is built on every bind from the pattern in the string resources, in the
        // current default locale.
        holder.expirationDate.text = SimpleDateFormat(context.getString(R.string.default_date_pattern), Locale.getDefault()).format(
            value.date
        )

        // Strike through dates that are already in the past
        if (value.date!!.before(Calendar.getInstance().time))
            // The comparison uses the time of binding, so a row only becomes struck through when
            // it is rebound after its date passes.
            CustomViewUtils.setTextStrikeThru(holder.expirationDate)
        else
            holder.expirationDate.paintFlags = holder.expirationDate.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    override fun getItemCount(): Int {
        return values.size
    }

    /**
     * Swaps in the new list reference and redraws every row, since there is no per-item diff.
     */
    fun swap(subPockets: List<SubPocket>) {
        this.values = subPockets
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var balance: TextView = view.findViewById(R.id.txv_value)
        var expirationDate: TextView = view.findViewById(R.id.txv_expiration_date)
    }
}
