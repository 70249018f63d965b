/*
 * Feeds a spinner from its own copy of the list given to swap. Each row is a single TextView
 * showing the header's value. The closed view and the dropdown view are built by one shared helper
 * and differ only in the platform layout they inflate.
 */
package it.garrito.adapter.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import it.dalsarix.model.server.product.SizeItem

/**
 * Spinner over the size-chart headers but the first, which is the chart's fixed column: position p
 * shows header p + 1.
 */
class SizeChartHeaderSpinnerAdapter : BaseAdapter() {
    private val headers = ArrayList<SizeItem>()

    fun swap(headers: List<SizeItem>) {
        this.headers.clear()
        // addAll copies the items into the adapter's own list, so later changes to the caller's
        // list do not reach the spinner. A list of zero or one header leaves no rows.
        this.headers.addAll(headers.drop(1))
        notifyDataSetChanged()
    }

    override fun getCount() = headers.size

    override fun getItem(position: Int) = headers[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
        textView(position, convertView, parent, android.R.layout.simple_spinner_item)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) =
        textView(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item)

    private fun textView(position: Int, convertView: View?, parent: ViewGroup, layout: Int): View {
        // A recycled view is reused only if it is a TextView; anything else is replaced by a
        // freshly inflated row.
        val view = convertView as? TextView
            ?: LayoutInflater.from(parent.context).inflate(layout, parent, false) as TextView
        view.text = headers[position].value
        return view
    }
}
