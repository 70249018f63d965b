/*
 * Drives a RecyclerView of category facets, where each row is a checkable button over an
 * expandable nested list of sub-facets served by its own SubCategoryFilterProductListAdapter.
 * Selection state lives on the Facet objects, and the chosen category name is also stored through
 * Shared. swap narrows incoming facets to the stored category, and binding then either
 * auto-selects a lone category or hides the app bar. Every toggle in a row or in its sub-rows is
 * forwarded to the single OnChangeListener.
 */
package it.garrito.adapter.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import it.garrito.app.R
import it.garrito.shared.CustomViewUtils
import it.dalsarix.model.server.Filter.Facet
import it.dalsarix.model.utils.Shared
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * values is replaced only by swap; when appBarLayout is null, the steps that hide it are skipped.
 */
class CategoryFilterProductListAdapter(
    private val context: Context,
    private val appBarLayout: AppBarLayout?,
    private val listener: OnChangeListener,
    private var values: List<Facet>
) :
    RecyclerView.Adapter<CategoryFilterProductListAdapter.ViewHolder>() {

    interface OnChangeListener {
        fun onChange()
    }

    /**
     * Reassigned on every bind of a facet with sub-facets, so it only refers to the adapter of the
     * most recently bound row; each row's nested RecyclerView keeps its own instance.
     */
    private var subCategoryFilterProductListAdapter: SubCategoryFilterProductListAdapter? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val btnCategoryFilter: MaterialButton = view.findViewById(R.id.btn_category_filter)
        val exlSubFacets: ExpandableLayout = view.findViewById(R.id.exl_sub_facets)
        val rcvSubFacets: RecyclerView = view.findViewById(R.id.rcv_sub_facets)
        val imvArrow: ImageView = view.findViewById(R.id.imv_arrow)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.list_item_category_filter_product_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val facet = values[position]

        // A facet with null subFacets gets no binding at all and hides the app bar instead.
        if (facet.subFacets != null) {
            //Se arrivo con un solo filtro sul Category e nessun altro selezionato, seleziono in automatico..
            val onlyOneCategory = values.size <= 1
            if (onlyOneCategory && !facet.isSelected) {

                // A single category with at most one sub-facet offers nothing to choose, so the
                // whole bar is hidden instead of auto-selecting.
                if (appBarLayout != null && values[0].subFacets.size <= 1)
                    appBarLayout.visibility = View.GONE

                else {

                    // Setting the flag, storing the name and notifying the listener makes the lone
                    // category act as if tapped, and hiding the button and arrow keeps it from
                    // being toggled off; the listener runs during binding.
                    values[0].isSelected = true
                    holder.btnCategoryFilter.visibility = View.GONE
                    holder.imvArrow.visibility = View.GONE
                    Shared.setSelectedCategory(context, facet.name)
                    listener.onChange()

                }

            }

            subCategoryFilterProductListAdapter = SubCategoryFilterProductListAdapter(
                context,
                object :
                    SubCategoryFilterProductListAdapter.OnChangeListener {
                    override fun onChange() {
                        listener.onChange()
                    }
                })
            subCategoryFilterProductListAdapter!!.swapCategory(facet)

            // Expansion needs both a stored category and this facet's flag, so a stored category
            // with this facet unselected leaves the layout in whatever state the recycled holder
            // had.
            if (Shared.getSelectedCategory(context) != "") {
                if (facet.isSelected)
                    holder.exlSubFacets.expand()

            } else
                holder.exlSubFacets.collapse()

            holder.btnCategoryFilter.text = facet.name

            holder.btnCategoryFilter.setOnClickListener {
                // Deselecting clears every sub-facet flag, calls removeSubFacetSelected once per
                // sub-facet, clears the stored category and collapses; selecting only sets the
                // flag and stores the name, so expansion comes from the next bind.
                if (facet.isSelected) {

                    facet.subFacets.forEach {

                        it.isSelected = false
                        facet.removeSubFacetSelected()

                    }

                    facet.isSelected = false
                    Shared.setSelectedCategory(context, "")
                    holder.exlSubFacets.collapse()

                } else {

                    facet.isSelected = true
                    Shared.setSelectedCategory(context, facet.name)

                }
                listener.onChange()
            }

            // Holders are recycled, so the divider is added only once; adding it on every bind
            // would stack dividers.
            if (holder.rcvSubFacets.itemDecorationCount == 0)
                holder.rcvSubFacets.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(context))
            holder.rcvSubFacets.adapter = subCategoryFilterProductListAdapter

            // The checkbox icon mirrors facet.isSelected at bind time, so it only changes after a
            // rebind.
            if (facet.isSelected)
                holder.btnCategoryFilter.icon =
                    ContextCompat.getDrawable(context, R.drawable.baseline_check_box_24)
            else
                holder.btnCategoryFilter.icon =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.outline_check_box_outline_blank_24
                    )

        } else
            appBarLayout?.visibility = View.GONE

    }

    override fun getItemCount() = values.size

    /**
     * Example: with "Shoes" stored and newFacets [Shoes, Bags], values becomes [Shoes]; with
     * nothing stored it becomes both. A null newFacets gives an empty list when nothing is stored,
     * but the !! throws when a category is stored.
     */
    fun swap(newFacets: List<Facet>?) {
        this.values = ArrayList()
        val facets = ArrayList<Facet>()

        if (Shared.getSelectedCategory(context) != "")
            newFacets!!.forEach {
                if (it.name == Shared.getSelectedCategory(context))
                    facets.add(it)
            }

        else
            if (!newFacets.isNullOrEmpty())
                facets.addAll(newFacets)

        this.values = facets
        notifyDataSetChanged()

    }

}
