/*
 * Shows the product filters on one page and sends taps back to a FilterAdapterListener. swap
 * decides which filters get a row and drops those with too few choices. onBindViewHolder then
 * draws each row by its filter key: category, characteristic and other keys open a detail view
 * through the listener and show how many values are selected, while price shows an inline range
 * bar set up by handleRangeFilter. The range bar writes the chosen bounds straight into the facet
 * objects, so the selection lives in the same Filter instances passed to swap.
 */
package it.garrito.adapter.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.appyvet.materialrangebar.RangeBar
import it.garrito.app.R
import it.garrito.utils.Utils
import it.dalsarix.model.server.Filter
import it.dalsarix.model.utils.Keys

class OnePageFilterAdapter(
   val context: Context,
   val listener : FilterAdapterListener,
   private val  isSearch : Boolean,
   private val showGenderFilter : Boolean
) : RecyclerView.Adapter<OnePageFilterAdapter.ViewHolder>() {

  /**
   * Holds only the filters that passed the checks in swap, and bind positions index into it
   * directly.
   */
  private val filters: MutableList<Filter> = mutableListOf()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.list_item_filter_one_page, parent, false)
    )
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val filter = filters[position]

    holder.txvFilterName.text = filter.filterKey.getName(context)
    // Rows are recycled, so visibility is reset here; otherwise a row that was hidden as a gender
    // filter, or had its arrow hidden as price, would stay that way when reused.
    holder.itemView.visibility = View.VISIBLE
    holder.cnlFilterName.visibility = View.VISIBLE
    holder.imvArrow.visibility = View.VISIBLE

    when(filter.filterKey){
      Keys.FilterKey.CATEGORY -> {
        holder.rltPrice.visibility = View.GONE
        holder.imvArrow.rotation = 270f
        // With zero selected, the plain name set above stays; with 3 selected, the title becomes
        // the name plus 3 through filter_title_with_selected_filters.
        val selected = filter.facetsSelectedCount
        if (selected > 0) {
          holder.txvFilterName.text = context.getString(
              R.string.filter_title_with_selected_filters,
              filter.filterKey.getName(context),
              selected
          )
        }
        holder.itemView.setOnClickListener{
          listener.onCategoryFilterClick()
        }
      }
      Keys.FilterKey.CHARACTERISTIC -> {
        holder.rltPrice.visibility = View.GONE
        holder.imvArrow.rotation = 270f
        // Characteristic counts selected sub-items rather than selected facets.
        val selected =   filter.subItemsSelectedCount
        if (selected > 0) {
          holder.txvFilterName.text = context.getString(
              R.string.filter_title_with_selected_filters,
              filter.filterKey.getName(context),
              selected
          )
        }
        holder.itemView.setOnClickListener{
          listener.onCharacteristicFilterClick()
        }
      }

      Keys.FilterKey.PRICE -> {
        holder.imvArrow.visibility = View.GONE
        holder.rltPrice.visibility = View.VISIBLE
        // Removes any click handler left over from a recycled row of another type, so tapping the
        // price row does nothing and all input goes through the range bar.
        holder.itemView.setOnClickListener(null)
        if (filter.facets != null){
          // Only the first facet drives the price range.
          handleRangeFilter(
              filter.facets[0],
              holder.txvRangeMin,
              holder.txvRangeMax,
              holder.rgbFacet
          )
        }
      }
      else -> {
        // A gender filter is hidden rather than removed, so it still takes its position in filters
        // and counts in getItemCount.
        if(filter.filterKey == Keys.FilterKey.GENDER && !showGenderFilter){
          holder.rltPrice.visibility = View.GONE
          holder.cnlFilterName.visibility = View.GONE
          holder.itemView.visibility = View.GONE
        }else{
          holder.rltPrice.visibility = View.GONE

          holder.imvArrow.rotation = 270f

          holder.itemView.setOnClickListener{
            listener.onDetailsFilterClick(filter.filterKey)
          }
          // Get the number of selected filter
          val selected = filter.facetsSelectedCount
          if (selected > 0) {
            holder.txvFilterName.text = context.getString(
                R.string.filter_title_with_selected_filters,
                filter.filterKey.getName(context),
                filter.facetsSelectedCount
            )
          }else {
            // Sets the title again here, while the category and characteristic branches rely on
            // the name set at the top of the bind.
            holder.txvFilterName.text = filter.filterKey.getName(context)
          }
        }
      }

    }


  }

  override fun getItemCount() = filters.size

  /**
   * Sets up the price bar for one facet: ticks run from facet.min to facet.max, and the pins sit
   * at the selected bounds, which are first reset to the full range when the facet is not
   * selected.
   */
  private fun handleRangeFilter(
      facet: Filter.Facet?,
      txvRangeMin: TextView,
      txvRangeMax: TextView,
      rgbFacet: RangeBar
  ) {
    // The old listener is cleared first so moving pins for a recycled row cannot fire a callback
    // tied to another facet, and so the early returns leave no stale listener.
    rgbFacet.setOnRangeBarChangeListener(null)
    if (facet == null) {
      return
    }

    val min = facet.min
    val max = facet.max
    // An empty or inverted range, such as min 40 and max 40, leaves the bar without a listener and
    // the labels unchanged.
    if (max <= min) {
      return
    }

    if (!facet.isSelected) {
      facet.minSelected = min
      facet.maxSelected = max
    }

    txvRangeMin.text = context.getString(
        R.string.price_formatted,
        facet.minSelected,
        Utils.getCurrencySymbol()
    )
    txvRangeMax.text = context.getString(
        R.string.price_formatted,
        facet.maxSelected,
        Utils.getCurrencySymbol()
    )

    rgbFacet.tickEnd = max.toFloat()

    rgbFacet.tickStart = min.toFloat()
    rgbFacet.setRangePinsByValue(facet.minSelected.toFloat(), facet.maxSelected.toFloat())


    rgbFacet.setOnRangeBarChangeListener(object : RangeBar.OnRangeBarChangeListener {
      override fun onRangeChangeListener(
          rangeBar: RangeBar,
          leftPinIndex: Int,
          rightPinIndex: Int,
          leftPinValue: String,
          rightPinValue: String
      ) {
        var parsedLeftPinValue = leftPinValue.toInt()
        var parsedRightPinValue = rightPinValue.toInt()

        // The facet counts as selected only when a pin has moved off its end of the range: with
        // min 10 and max 50, pins at 10 and 50 give false, and pins at 15 and 50 give true. This
        // is worked out before clamping.
        facet.isSelected = parsedLeftPinValue > min || parsedRightPinValue < max

        if (parsedLeftPinValue < min) {
          parsedLeftPinValue = min
        }
        if (parsedRightPinValue > max) {
          parsedRightPinValue = max
        }

        txvRangeMin.text = context.getString(
            R.string.price_formatted,
            parsedLeftPinValue,
            Utils.getCurrencySymbol()
        )
        txvRangeMax.text = context.getString(
            R.string.price_formatted,
            parsedRightPinValue,
            Utils.getCurrencySymbol()
        )

        // The clamped bounds are stored in the facet, and handleRangeFilter reads them when the
        // row is bound again.
        facet.maxSelected = parsedRightPinValue
        facet.minSelected = parsedLeftPinValue
      }

      // The listener hears about a change once, when the drag ends, not on every pin move.
      override fun onTouchEnded(rangeBar: RangeBar) {
        listener.onFilterSelected()
      }

      override fun onTouchStarted(rangeBar: RangeBar) {
      }
    })
  }

  /**
   * Filters with no key or no facets are skipped. Category and characteristic filters need more
   * than one facet, or more than one sub-facet or sub-item in the first facet. Price needs a range
   * wider than 10, and any other key needs more than one facet.
   */
  fun swap(newFilters: List<Filter>) {
    filters.clear()
    notifyDataSetChanged()

    val tmpFilters: MutableList<Filter> = mutableListOf()
    for (filter in newFilters) {
      if (filter.filterKey != null && filter.facets != null && filter.facets.isNotEmpty()) {
        when(filter.filterKey){
          Keys.FilterKey.CATEGORY -> {
            val subFacets = filter.facets[0].subFacets
            if (filter.facets.size > 1 || (subFacets != null && subFacets.size > 1)) {
              tmpFilters.add(filter)
            }
          }
          Keys.FilterKey.CHARACTERISTIC -> {
            val subItems = filter.facets[0].subItems
            if (filter.facets.size > 1 || (subItems != null && subItems.size > 1)) {
              tmpFilters.add(filter)
            }
          }
          Keys.FilterKey.PRICE -> {
            val facet = filter.facets[0]
            if (facet != null && (facet.max - facet.min) > 10) {
              tmpFilters.add(filter)
            } else if (facet != null) {
              // A range too narrow to show, such as min 20 and max 30, is dropped and its
              // selection cleared, so an old price choice does not stay marked as selected.
              facet.isSelected = false
            }
          }
          else -> {
            if (filter.facets.size > 1) {
              tmpFilters.add(filter)
            }
          }
        }
      }
    }

    filters.addAll(tmpFilters)
  }

  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var cnlFilterName: ConstraintLayout = view.findViewById(R.id.cnl_filter_name)
    var txvFilterName: TextView = view.findViewById(R.id.txv_filter_name)
    var imvArrow: ImageView = view.findViewById(R.id.imv_arrow)
    var txvRangeMin: TextView = view.findViewById(R.id.txv_range_min)
    var txvRangeMax: TextView = view.findViewById(R.id.txv_range_max)
    var rgbFacet: RangeBar = view.findViewById(R.id.rgb_facet)
    var rltPrice: ViewGroup = view.findViewById(R.id.rlt_price)
  }

  /**
   * The host implements these callbacks, and the row type decides which one fires.
   */
  interface FilterAdapterListener {
    fun onFilterSelected()

    fun onDetailsFilterClick(filterKey: Keys.FilterKey)

    fun onCharacteristicFilterClick()
    fun onCategoryFilterClick()

  }

}
