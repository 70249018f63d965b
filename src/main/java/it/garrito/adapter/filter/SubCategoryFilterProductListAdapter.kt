/*
 * Lists the sub-facets of one category facet as toggle buttons sorted by name. swapCategory loads
 * a facet, sets the type to CATEGORY and fills the rows. Tapping a row flips that sub-facet's
 * selection, updates the parent facet's selected count and notifies the OnChangeListener, so
 * selection state is kept in the shared Filter objects.
 */
package it.garrito.adapter.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import it.garrito.app.R
import it.dalsarix.model.server.Filter
import it.dalsarix.model.utils.Shared
import java.util.Collections

class SubCategoryFilterProductListAdapter(
    private val context: Context, private val listener: OnChangeListener
) : RecyclerView.Adapter<SubCategoryFilterProductListAdapter.ViewHolder>() {

  /**
   * Set only by swapCategory, in the same call that adds the rows, so any bound row has a non-null
   * facet for the !! uses below.
   */
  private var facet: Filter.Facet? = null
  private var filterType: FilterType? = null
  private val subFacets: MutableList<Filter.SubFacet> = mutableListOf()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(
        LayoutInflater.from(context)
            .inflate(
                R.layout.list_item_sub_category_filter_product_list, parent, false
            )
    )
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val subFacet = subFacets[position]

    holder.btnSubCategoryFilter.text = subFacet.name

      // Only the CATEGORY type gets a click handler and an icon; rows of any other type show just
      // the name.
      if (filterType == FilterType.CATEGORY) {

        holder.btnSubCategoryFilter.setOnClickListener {

          // Selecting also marks the parent facet as selected and stores its name through Shared,
          // while deselecting only lowers the count.
          if (subFacet.isSelected) {
            subFacet.isSelected = false
            facet!!.removeSubFacetSelected()
          } else {
            subFacet.isSelected = true
            facet!!.addSubFacetSelected()
            facet!!.isSelected = true
            Shared.setSelectedCategory(context, facet!!.name)
          }

          listener.onChange()
        }

        // The icon is set on every bind because buttons are recycled.
        if (subFacet.isSelected) {
          holder.btnSubCategoryFilter.icon = ContextCompat.getDrawable(context, R.drawable.baseline_check_box_24)
        } else {
          holder.btnSubCategoryFilter.icon = ContextCompat.getDrawable(context, R.drawable.outline_check_box_outline_blank_24)
        }

      }

  }

  fun swapCategory(newFacet: Filter.Facet) {
    subFacets.clear()


    val tmpSubFacet: MutableList<Filter.SubFacet> = mutableListOf()
    if (newFacet.subFacets != null && newFacet.subFacets.isNotEmpty()) {
      // sortList reorders newFacet.subFacets itself, so the facet's own list ends up sorted as
      // well.
      tmpSubFacet.addAll(sortList(newFacet.subFacets))
    }
    facet = newFacet

    filterType = FilterType.CATEGORY

    subFacets.addAll(tmpSubFacet)
    notifyDataSetChanged()

  }
  override fun getItemCount() = subFacets.size

  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val btnSubCategoryFilter: MaterialButton = view.findViewById(R.id.btn_sub_category_filter)
  }

  // Sorts the given list in place by name and returns it
  fun sortList(list: List<Filter.SubFacet>): List<Filter.SubFacet> {
    // When either name is null the pair compares as equal, so items without a name are not ordered
    // by name.
    Collections.sort(list) { t, t2 ->
      if (t.name != null && t2.name != null) {
        t.name.compareTo(t2.name)
      } else 0
    }
    return list
  }

  interface OnChangeListener {
    fun onChange()
  }

  enum class FilterType {
    CHARACTERISTIC, CATEGORY
  }

}
