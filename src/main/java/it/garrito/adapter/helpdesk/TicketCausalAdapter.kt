/*
 * Shows helpdesk causals as expandable rows, each holding a nested list of its categories. That
 * list is run by a TicketCausalCategoryAdapter, which gets the listener and the current search
 * string. swap stores the search state and the list, narrows the list to matching categories when
 * a search text is given, and then redraws. onBindViewHolder reads that state to set each row's
 * expand state, and isFromOrder makes it show orderRequiredCategories instead of categories.
 */
package it.garrito.adapter.helpdesk

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.util.ArrayUtils

import it.garrito.app.R
import it.garrito.interfaces.NewTicketRequestListener
import it.garrito.shared.CustomViewUtils
import it.dalsarix.model.server.Causal
import it.dalsarix.model.server.CausalCategory

import java.util.Locale

import net.cachapa.expandablelayout.ExpandableLayout

class TicketCausalAdapter(
    private val context: Context,
    private val listener: NewTicketRequestListener,
    private val isFromOrder: Boolean
) : RecyclerView.Adapter<TicketCausalAdapter.ViewHolder>() {

    private val values: MutableList<Causal> = mutableListOf()
    /**
     * Set only by swap and read at bind time, so a change in search state shows only after the
     * next swap.
     */
    private var isSearching = false
    private var searchString = ""

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txvText: TextView = itemView.findViewById(R.id.txv_text)
        var rcvCategories: RecyclerView = itemView.findViewById(R.id.rcv_categories)
        var expandable: ExpandableLayout = itemView.findViewById(R.id.expandable)
        var imvArrow: ImageView = itemView.findViewById(R.id.imv_expandable_image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketCausalAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_helpdesk_causal, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: TicketCausalAdapter.ViewHolder, position: Int) {
        val causal = values[position]

        // A causal with a single category whose motivo is empty gets the causal's own text as
        // motivo. This writes into the shared model, so a later search can match that category on
        // the causal text.
        if (causal.categories.size == 1 && causal.categories[0].motivo.isEmpty())
            causal.categories[0].motivo = causal.causale

        holder.txvText.text = causal.causale
        // A fresh layout manager and nested adapter are built on every bind, so the nested list
        // always reflects the current causal and search string.
        holder.rcvCategories.layoutManager = LinearLayoutManager(context)
        holder.rcvCategories.isNestedScrollingEnabled = false
        holder.rcvCategories.setHasFixedSize(true)
        val adapter = TicketCausalCategoryAdapter(listener, searchString)
        adapter.swap(if (isFromOrder) causal.orderRequiredCategories else causal.categories, causal)
        holder.rcvCategories.adapter = adapter
        // Recycled holders keep their decorations, so the divider is added only when none is
        // present; otherwise dividers would stack up on each rebind.
        if (holder.rcvCategories.itemDecorationCount == 0)
            holder.rcvCategories.addItemDecoration(
                CustomViewUtils.getVerticalDividerDecoration(context)
            )

        // Tapping the row toggles it and turns the arrow to 180 degrees when it opens and back to
        // 0 when it closes.
        holder.itemView.setOnClickListener {
            if (holder.expandable.isExpanded) {
                holder.expandable.collapse()
                holder.imvArrow.animate().rotation(0f).start()
            } else {
                holder.expandable.expand()
                holder.imvArrow.animate().rotation(180f).start()
            }
        }

        // While searching (isSearching), every row opens. Otherwise every bind collapses the row, so
        // manual expansion is lost on rebind.
        if (isSearching && !holder.expandable.isExpanded){
            holder.expandable.expand()
            holder.imvArrow.animate().rotation(180f).start()
        } else if(!isSearching){
            holder.expandable.collapse()
            holder.imvArrow.animate().rotation(0f).start()
        }
    }

    override fun getItemCount(): Int {
        return values.size
    }

    /**
     * Replaces the list and the search state. When isSearching is true but searchString is empty,
     * no causal is filtered out and every row binds expanded.
     */
    fun swap(faqSections: List<Causal>, isSearching: Boolean, searchString: String) {
        this.isSearching = isSearching
        this.searchString = searchString
        values.clear()
        values.addAll(faqSections)

        // Keep only categories matching the search; drop causals with no matching category
        if (isSearching && searchString.isNotEmpty()) {
            var causalIndexToRemove: MutableList<Causal> = ArrayUtils.newArrayList()

            for (causal in faqSections) {
                var categoryIndexToRemove: MutableList<CausalCategory> = ArrayUtils.newArrayList()
                for (category in causal.categories) {
                    // Matching is a case-insensitive substring test in the default locale, so
                    // searchString "ret" keeps a category whose motivo is "Return".
                    if (!category.motivo.toLowerCase(Locale.getDefault()).contains(searchString.toLowerCase(Locale.getDefault())))
                        categoryIndexToRemove.add(category)
                }
                // A causal with no matching category is dropped. Otherwise it is shown as a copy
                // without its non-matching categories, so the caller's models keep them all.
                if (causal.categories.size == categoryIndexToRemove.size)
                    causalIndexToRemove.add(causal)
                else
                    values[values.indexOf(causal)] = Causal(causal.idcausale, causal.causale, causal.store, causal.tipo, causal.visibile, causal.categories - categoryIndexToRemove)
            }

            // The loop walks faqSections rather than values, so the copies written into values
            // above never disturb it; causals with no match are removed here in one pass
            // afterwards.
            values.removeAll(causalIndexToRemove)
        }

        notifyDataSetChanged()
    }
}
