/*
 * Shows one filter as a single row, with that filter's facets in a nested list. swap stores the
 * filter and redraws the row. getItemCount gives a row only while a filter is set. Each bind
 * builds a new facet adapter that passes its changes to the same listener. The All/Clear button
 * changes the facets' isSelected in place and then calls that listener.
 */
package it.garrito.adapter.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.garrito.app.R
import it.garrito.app.databinding.ListItemFilterDetailBinding
import it.garrito.shared.CustomViewUtils
import it.dalsarix.model.server.Filter

/**
 * Single row for a DETAILS filter (brand, colours, sizes, gender): its facets, each toggled on tap,
 * and an All/Clear button over all of them. Every change goes to the listener, which reloads the
 * products.
 */
class DetailFilterAdapter(private val context: Context, private val listener: OnChangeListener) :
    RecyclerView.Adapter<DetailFilterAdapter.ViewHolder>() {

    private var filter: Filter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListItemFilterDetailBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // This cannot be null here, because getItemCount is 0 while filter is null.
        val filter = filter!!
        val facets = filter.facets.orEmpty()
        holder.binding.txvFacetName.text = filter.filterKey?.getName(context)

        val facetsAdapter = FacetsAdapter(context, object : FacetsAdapter.OnChangeListener {
            override fun onChange() = listener.onChange()
        })
        facetsAdapter.swap(facets)
        holder.binding.rcvFacets.layoutManager = LinearLayoutManager(context)
        holder.binding.rcvFacets.isNestedScrollingEnabled = false
        // The RecyclerView keeps its decorations across rebinds, so without this check each bind
        // would add another divider.
        if (holder.binding.rcvFacets.itemDecorationCount == 0) {
            holder.binding.rcvFacets.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(context))
        }
        holder.binding.rcvFacets.adapter = facetsAdapter

        // "clear" only when every facet is selected, otherwise "all".
        val allSelected = facets.all { it.isSelected }
        // An empty facet list counts as all selected, so the button shows clear.
        holder.binding.btnAllClear.setText(if (allSelected) R.string.clear_filters else R.string.all)
        holder.binding.btnAllClear.setOnClickListener {
            // With 3 facets and 2 selected, allSelected is false, so all 3 become selected. The
            // label changes only on the next bind.
            facets.forEach { it.isSelected = !allSelected }
            listener.onChange()
        }
    }

    override fun getItemCount() = if (filter == null) 0 else 1

    fun swap(filter: Filter?) {
        this.filter = filter
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ListItemFilterDetailBinding) : RecyclerView.ViewHolder(binding.root)

    fun interface OnChangeListener {
        fun onChange()
    }
}
