/*
 * Shows the children of one catalog category as tappable titles. A tap logs a category click for
 * the parent category and opens the product list for that subcategory. swap supplies both the
 * department and the catalog category, filling the lateinit fields that the click handler reads.
 * It also replaces the rows with that category's children.
 */
package it.garrito.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.garrito.app.product.ProductsListActivity
import it.garrito.utils.analytics.AnalyticsUtils
import it.dalsarix.model.database.entity.CatalogEntity

class CatalogSubCategoryAdapter(private val context: Context) :
    RecyclerView.Adapter<CatalogSubCategoryAdapter.ViewHolder>() {
    private val values: MutableList<CatalogEntity> = ArrayList()
    /**
     * Reading either field before swap would throw. Rows exist only after swap, so the click
     * handlers always find them set.
     */
    private lateinit var selectedDepartmentCategory: CatalogEntity
    private lateinit var selectedCatalogCategory: CatalogEntity

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val txvTitle: TextView = itemView.findViewById(R.id.txv_title)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(
                viewGroup.context,
            ).inflate(R.layout.list_item_catalog_sub_category, viewGroup, false)

        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val currentItem = values[position]
        holder.txvTitle.text = currentItem.displayText
        holder.txvTitle.setOnClickListener {
            // The analytics event records the parent category's id, not the id of the tapped
            // child.
            AnalyticsUtils.logCategoryClickEvent(context, selectedCatalogCategory.entityId)
            ContextCompat.startActivity(
                context,
                ProductsListActivity.getIntentSubCategory(
                    context,
                    selectedDepartmentCategory.entityUrl,
                    selectedCatalogCategory.entityUrl,
                    currentItem.entityUrl,
                    selectedCatalogCategory.displayText,
                    currentItem.displayText,
                    selectedDepartmentCategory.entityId.toString()
                ),
                null
            )
        }
    }

    override fun getItemCount(): Int {
        return values.size
    }

    fun swap(selectedDepartmentCategory: CatalogEntity, selectedCatalogCategory: CatalogEntity) {
        // Null children count as empty, so the rows are simply cleared.
        var categories = selectedCatalogCategory.children
        if (categories == null) {
            categories = ArrayList()
        }

        this.selectedDepartmentCategory = selectedDepartmentCategory
        this.selectedCatalogCategory = selectedCatalogCategory
        values.clear()
        if (categories.isNotEmpty()) {
            values.addAll(categories)
        }
        notifyDataSetChanged()
    }

    /**
     * Ids equal positions, so after a swap the same id can stand for a different child.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position reports its own view type, so RecyclerView reuses a holder only for that same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return (position)
    }
}
