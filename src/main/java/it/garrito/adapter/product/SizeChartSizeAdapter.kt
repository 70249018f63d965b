/*
 * Shows a size chart as rows of two text columns, filled from pairs of strings. replaceData swaps
 * in the whole set and refreshes the list. Each empty or missing cell value shows as "-", and the
 * row backgrounds alternate in colour.
 */
package it.garrito.adapter.product

import android.content.Context
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.garrito.utils.Utils

import java.util.ArrayList

class SizeChartSizeAdapter(private val context: Context) :
    RecyclerView.Adapter<SizeChartSizeAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The adapter owns this list and changes it only through replaceData.
     */
    private val list: MutableList<Pair<String, String>>

    init {
        list = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View = inflater.inflate(R.layout.list_item_sizes_row, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.item = list[position]
        holder.txvFirstColValue.setText(if (Utils.isNullOrEmpty(holder.item!!.first)) "-" else holder.item!!.first)
        holder.txvSecondColValue.setText(if (Utils.isNullOrEmpty(holder.item!!.second)) "-" else holder.item!!.second)
        // Even positions get grey_100 and odd positions get white, so the rows are striped
        // starting from grey.
        holder.view.setBackgroundColor(
            ContextCompat.getColor(context, if (position % 2 == 0) R.color.grey_100 else R.color.white))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun replaceData(sizes: List<Pair<String, String>>?) {
        list.clear()
        // sizes must be non-null. The old rows are cleared first, so the call replaces the content
        // rather than appending to it.
        list.addAll(sizes!!)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        val txvFirstColValue: TextView = itemView.findViewById(R.id.txv_first_col_value)
        val txvSecondColValue: TextView = itemView.findViewById(R.id.txv_second_col_value)
        var item: Pair<String, String>? = null

    }
}
