/*
 * Lists the child categories of one department. Each row shows an optional image, a title and a
 * nested list of that row's own children, drawn by CatalogSubCategoryAdapter. swap loads the rows
 * and stores the department, which is then the parent for every intent and nested adapter, so swap
 * must run before any row is bound. Rows keyed "deal" open a deal product list straight away.
 * Other rows with children expand inline, and the adapter keeps at most one of them open by
 * remembering the last expanded layout and its arrow.
 */
package it.garrito.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil.load

import it.garrito.app.R
import it.garrito.app.product.ProductsListActivity
import it.dalsarix.model.database.entity.CatalogEntity

import net.cachapa.expandablelayout.ExpandableLayout

class CatalogDepartmentAdapter(
    private val context: Context,
) : RecyclerView.Adapter<CatalogDepartmentAdapter.ViewHolder>() {
    private val valuesItems: MutableList<CatalogEntity> = ArrayList()
    /**
     * Set by swap and read with !! in binding and in click handlers; since valuesItems stays empty
     * until swap, it is set before any row binds.
     */
    private var selectedDepartmentCategory: CatalogEntity? = null
    /**
     * The row last opened by a header tap, paired with lastImvArrow; used to close that row when a
     * different one is opened.
     */
    private var lastExpanded: ExpandableLayout? = null
    private var lastImvArrow: ImageView? = null

    interface OnCategoryClickListener {
        fun onItemClick(title: String, url: String, children: List<CatalogEntity>, id: String)
    }

    inner class ViewHolder  (itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imvArrow = itemView.findViewById<ImageView>(R.id.ic_arrow)
        val imvCategory = itemView.findViewById<ImageView>(R.id.imv_category)
        val rltHeader  = itemView.findViewById<RelativeLayout>(R.id.rlt_header)
        val expandable  = itemView.findViewById<ExpandableLayout>(R.id.expandable)
        val rcvSubCategories  = itemView.findViewById<RecyclerView>(R.id.rcv_categories)
        val txvTitle  = itemView.findViewById<TextView>(R.id.txv_title)
        val txvSeeAll  = itemView.findViewById<TextView>(R.id.txv_see_all)
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(
                parent.context,
            ).inflate(R.layout.list_item_catalog_category, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val item = valuesItems[position]
        if (item.entityImage != null)
        // The image loads only when present; otherwise the view is hidden on the next line, so a
        // recycled holder shows no stale image.
        holder.imvCategory.load(item.entityImage){
            crossfade(true)
            placeholder(R.drawable.placeholder_catalog_category)

        }
        holder.imvCategory.isVisible = item.entityImage != null
        holder.txvTitle.text = item.displayText

        // A new layout manager and sub-adapter are made on every bind, and the nested list gets
        // this row's children under the stored department.
        holder.rcvSubCategories.layoutManager = LinearLayoutManager(context)
        val subCategoryAdapter = CatalogSubCategoryAdapter(context)
        holder.rcvSubCategories.adapter = subCategoryAdapter
        subCategoryAdapter.swap(selectedDepartmentCategory!!, item)
        // Holders are recycled, so any expanded state left by an earlier position is collapsed and
        // its arrow reset before the new row is set up.
        if (holder.expandable.isExpanded) {
            holder.expandable.collapse()
            holder.imvArrow.animate().rotation(0F).start()
        }

        when (item.entityKey) {
            "deal" -> {
                // Deal rows have no nested list. The header opens the deal product list with the
                // department URL and this row's URL, title and id.
                holder.imvArrow.isVisible = false
                holder.rltHeader.setOnClickListener {
                    ContextCompat.startActivity(
                        context,
                        ProductsListActivity.getIntentDeal(
                            context,
                            selectedDepartmentCategory!!.entityUrl,
                            item.entityUrl,
                            item.displayText,
                            item.entityId,
                            false
                        ),
                        null
                    )
                }
            }
            "brands" -> {
            }
            else ->{
                // Rows with children get the expand toggle and a see-all link. The arrow turns to
                // -180 degrees when open and back to 0 when closed.
                if (!item.children.isNullOrEmpty()) {
                    holder.imvArrow.isVisible = true
                    holder.rltHeader.setOnClickListener {
                        if (holder.expandable.isExpanded) {
                            holder.expandable.collapse()
                            holder.imvArrow.animate().rotation(0F).start()
                        } else {
                            holder.expandable.expand()
                            holder.imvArrow.animate().rotation(-180F).start()

                            // Closes the previously opened row only if it is still expanded and is
                            // not this same layout. Opening B while A is open closes A; reopening
                            // A alone has nothing else to close.
                            if ((lastExpanded != null) && (lastExpanded!!.isExpanded) && (lastExpanded != holder.expandable)) {
                                lastExpanded!!.collapse()
                                lastImvArrow!!.animate().rotation(0F).start()
                            }

                            lastExpanded = holder.expandable
                            lastImvArrow = holder.imvArrow
                        }

                    }
                    holder.txvSeeAll.setOnClickListener {
                        ContextCompat.startActivity(
                            context, ProductsListActivity.getIntentCategory(
                                context,
                                selectedDepartmentCategory!!.entityUrl,
                                item.entityUrl,
                                item.displayText,
                                item.entityUrl,
                                item.entityId.toString()
                            ), null
                        )
                    }
                } else {
                    holder.imvArrow.isVisible = false
                    // Clearing the listeners stops a recycled holder from keeping handlers tied to
                    // an earlier item.
                    holder.rltHeader.setOnClickListener(null)
                    holder.txvSeeAll.setOnClickListener(null)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return valuesItems.size
    }

    /**
     * Drops entries keyed "brands", so the "brands" case in onBindViewHolder is never reached for
     * rows set here. A null children list gives an empty adapter, but the department is still
     * stored.
     */
    fun swap(selectedDepartmentCategory: CatalogEntity, departmentCategory: CatalogEntity) {
        val list = ArrayList<CatalogEntity>()
        /** skip brands entries **/
        val children = departmentCategory.children
        if (children != null) {
            for (entity in children) {
                when (entity.entityKey) {
                    "brands" -> {}
                    else -> list.add(entity)

                }
            }
        }
        this.selectedDepartmentCategory = selectedDepartmentCategory
        valuesItems.clear()
        valuesItems.addAll(list)
        notifyDataSetChanged()
    }



}
