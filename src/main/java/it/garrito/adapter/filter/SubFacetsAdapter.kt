/*
 * Shows the sub-facets of one facet as a checkable list and reports each tap to an
 * OnChangeListener. A caller loads a facet through swapCategory or swapCharacteristic. Each one
 * sets the facet, the filter type and a name-sorted copy of the facet's sub-items, and
 * onBindViewHolder reads all three, so a swap must come before any row is bound. In category mode,
 * binding also clears the selection of a facet whose name differs from the category stored in
 * Shared.
 */
package it.garrito.adapter.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.dalsarix.model.server.Filter.Facet
import it.dalsarix.model.server.Filter.SubFacet
import it.dalsarix.model.utils.Shared

import java.util.Collections

class SubFacetsAdapter(private val context: Context, private val listener: OnChangeListener) :
    RecyclerView.Adapter<SubFacetsAdapter.ViewHolder>() {

    /**
     * Rows in display order; only the two swap methods refill it.
     */
    private val subFacets: MutableList<SubFacet> = mutableListOf()
    private var selectedFacet: Facet? = null
    private var facet: Facet? = null
    /**
     * Set by the swap methods; it chooses which of the two branches in onBindViewHolder runs.
     */
    private var filterType: FilterType? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txvSubFacetName: TextView = view.findViewById(R.id.txv_sub_facet)
        var imvCheck: ImageView = view.findViewById(R.id.imv_check)
    }

    interface OnChangeListener {
        fun onChange(changedFacet: Facet?, changedSubFacet: SubFacet)
    }

    enum class FilterType { CHARACTERISTIC, CATEGORY }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.list_item_sub_facet, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val actualSubFacet = subFacets[position]

        // When the bound facet is not the category saved in Shared, the row's sub-facet is
        // unselected, and the facet is unselected too once getSubFacetsSelected reports none. So a
        // facet named differently from the stored category binds every row without the check.
        if (facet!!.name != Shared.getSelectedCategory(context) && filterType == FilterType.CATEGORY) {
            actualSubFacet.isSelected = false
            facet!!.removeSubFacetSelected()
            if (facet!!.getSubFacetsSelected().size < 1) {
                facet!!.isSelected = false
            }
        }
        holder.txvSubFacetName.text = actualSubFacet.name

        if(filterType == FilterType.CATEGORY) {
            // The click hands back the facet together with this sub-facet; the check icon reflects
            // isSelected as it stands after the reset step above.
            holder.itemView.setOnClickListener {
                listener.onChange(facet, actualSubFacet)
            }
            if(actualSubFacet.isSelected)
                holder.imvCheck.visibility = View.VISIBLE
            else
                holder.imvCheck.visibility = View.GONE
        } else if(filterType == FilterType.CHARACTERISTIC) {
            holder.itemView.setOnClickListener {
                listener.onChange(facet, actualSubFacet)
            }
            if(actualSubFacet.isSelected)
                holder.imvCheck.visibility = View.VISIBLE
            else
                holder.imvCheck.visibility = View.GONE
        }
    }

    fun swapCategory(newFacet: Facet) {
        subFacets.clear()
        notifyDataSetChanged()

        val list: MutableList<SubFacet> = mutableListOf()

        // Categories read their rows from getSubFacets, while swapCharacteristic reads
        // getSubItems; the sorted result is copied into list.
        if (newFacet.getSubFacets().size > 0 && newFacet.getSubFacets() != null)
            list.addAll(sortList(newFacet.getSubFacets()))

        facet = newFacet
        filterType = FilterType.CATEGORY

        subFacets.addAll(list)
    }

    fun swapCharacteristic(newFacet: Facet) {
        subFacets.clear()
        notifyDataSetChanged()

        val list: MutableList<SubFacet> = mutableListOf()

        if (newFacet.getSubItems().size > 0 && newFacet.getSubItems() != null)
            list.addAll(sortList(newFacet.getSubItems()))

        facet = newFacet
        filterType = FilterType.CHARACTERISTIC

        subFacets.addAll(list)
    }

    override fun getItemCount(): Int {
        return subFacets.size
    }

    /**
     * Sorts the given list in place by name and returns that same list. The comparison is
     * String.compareTo, which is case-sensitive, so "B" sorts before "a". A pair where either name
     * is null counts as equal.
     */
    fun sortList(list: List<SubFacet>): List<SubFacet> {
        Collections.sort(list, Comparator { subFacet1, subFacet2 ->
            if (subFacet1.name != null && subFacet2.name != null) subFacet1.name.compareTo(subFacet2.name) else 0
        })
        return list
    }
}
