/*
 * Shows categories in a RecyclerView, one text row each, and reports taps. The list is only filled
 * through swap, which keeps only categories whose name and url both pass Utils.isNullOrEmpty as
 * non-empty. A tap on a row first logs an analytics event with the category id, then hands the
 * category to the listener.
 */
package it.garrito.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.garrito.utils.Utils
import it.garrito.utils.analytics.AnalyticsUtils
import it.dalsarix.model.database.sub_entity.Category

class CategoryAdapter(private val listener: CategoryClickListener) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    /**
     * Owned by the adapter and changed only inside swap, so it always matches the ranges announced
     * to RecyclerView.
     */
    private val values = mutableListOf<Category>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.list_item_sub_category, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subCategory = values[position]
        with(holder) {
            // The listener is set again on every bind, so a recycled holder always reports the
            // category it now shows.
            view.setOnClickListener {
                AnalyticsUtils.logCategoryClickEvent(holder.itemView.context, subCategory.categoryId!!.toInt())
                listener.onCategoryClick(subCategory)
            }
            txvSubCategory.text = subCategory.category
        }
    }

    override fun getItemCount() = values.size

    fun swap(categories: List<Category>?) {
        // A null argument is treated as an empty list, so swap(null) just empties the adapter.
        val categories = categories ?: mutableListOf()
        val size = values.size
        values.clear()
        // The old size is saved before clearing, so the removal notice covers every row that was
        // shown.
        notifyItemRangeRemoved(0, size)
        // map is used only for its side effect of calling add on each category that passes the
        // filter.
        values.addAll(arrayListOf<Category>().apply { categories
            .filter { !Utils.isNullOrEmpty(it.category) && !Utils.isNullOrEmpty(it.url)  }
            .map { add(it) } } )
        // Uses the filtered count: five categories with one lacking a url insert four rows.
        notifyItemRangeInserted(0, values.size)
    }

    //per visualizzare in modo corretto la view dopo lo scroll
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is reused only for the same position.
        return position
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var txvSubCategory: TextView = itemView.findViewById(R.id.txv_sub_category)
    }

    interface CategoryClickListener {
        fun onCategoryClick(subCategory: Category)
    }

}
