/*
 * Shows FAQ sections as rows that open and close, each holding a nested RecyclerView of that
 * section's FAQs. swap replaces the shown sections and stores the search state. During a search
 * with a non-empty string, swap keeps only sections where at least one FAQ body contains the
 * string, ignoring case, after the HTML is turned into plain text. onBindViewHolder reads that
 * stored state, passes it to a new nested adapter for each row, and opens every row while
 * searching and closes it otherwise. The state in force when rows bind is whatever the last swap
 * set.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.ArrayUtils
import it.garrito.app.R
import it.dalsarix.model.server.FaqSection
import it.dalsarix.model.server.FaqSection.FaqDetail
import java.util.Locale
import net.cachapa.expandablelayout.ExpandableLayout

class NewFaqAdapter(private val context: Context, private var values: List<FaqSection>) :
    RecyclerView.Adapter<NewFaqAdapter.ViewHolder>() {
    var onClickFaqSection: ((FaqSection) -> Unit)? = null
    var isSearching = false
    var searchString = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_new_faq, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = values[position]
        holder.txvFaqSection.text = item.sectionName
        holder.rcvFaqsDetails.isNestedScrollingEnabled = false
        // A new layout manager and nested adapter are built on every bind, so a recycled row never
        // keeps the nested adapter of the section it showed before.
        holder.rcvFaqsDetails.layoutManager = LinearLayoutManager(context)
        val adapter = NewFaqSubSectionAdapter(item.faqs, context)
        // Tapping the row toggles it, animating the arrow to -180 degrees when it opens and back
        // to 0 when it closes; each bind replaces this listener.
        holder.itemView.setOnClickListener {
            if (holder.expandableFaqResponse.isExpanded) {
                holder.expandableFaqResponse.collapse()
                holder.imvArrowDown.animate().rotation(0f)
            } else {
                holder.expandableFaqResponse.expand()
                holder.imvArrowDown.animate().rotation(-180f)
            }
        }
        holder.rcvFaqsDetails.adapter = adapter
        // Passing isSearching and searchString makes the nested list drop the same non-matching FAQs
        // that decide which sections stay here.
        adapter.swap(item.faqs, isSearching, searchString)
        // Search state overrides any manual toggle, and here the arrow is set at once without
        // animation. Because swap calls notifyDataSetChanged, each swap rebinds the visible rows:
        // all of them open during a search and all of them close outside one.
        if (isSearching) {
            if (!holder.expandableFaqResponse.isExpanded) {
                holder.expandableFaqResponse.expand()
            }
            holder.imvArrowDown.rotation = -180f
        } else {
            holder.expandableFaqResponse.collapse()
            holder.imvArrowDown.rotation = 0f
        }
    }

    override fun getItemCount() = values.size
    fun swap(
        faqSectionList: List<FaqSection>?,
        isSearching: Boolean,
        searchString: String
    ) {
        val faqList: MutableList<FaqSection> = ArrayList()
        this.isSearching = isSearching
        this.searchString = searchString
        // A null list throws NullPointerException here, after isSearching and searchString are
        // already updated but before values changes.
        faqList.addAll(faqSectionList!!)
        // An empty search string keeps every section, even when isSearching is true.
        if (isSearching && searchString.isNotEmpty()) {
            // Sections where no FAQ body matches the search are dropped
            val removeList = ArrayUtils.newArrayList<FaqSection>()
            for (faqSection in faqSectionList) {
                val removeInnerList = ArrayUtils.newArrayList<FaqDetail>()
                for (faq in faqSection.faqs) {
                    val text =
                        HtmlCompat.fromHtml(faq.bodyHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    // Both sides are lowercased with the default locale before contains. For
                    // example, a body of "<p>Come <b>pagare</b></p>" becomes "come pagare", which
                    // matches a search for "PAG".
                    if (!text.toString().lowercase(Locale.getDefault())
                            .contains(searchString.lowercase(Locale.getDefault()))
                    ) {
                        removeInnerList.add(faq)
                    }
                }
                // A section is dropped only when every one of its FAQs failed to match. A section
                // with an empty faqs list gives 0 == 0, so it is dropped during any search.
                if (removeInnerList.size == faqSection.faqs.size) {
                    removeList.add(faqSection)
                }
            }
            // removeAll compares with equals, so every entry equal to a dropped section is removed
            // as well.
            faqList.removeAll(removeList.toSet())
        }
        this.values = faqList
        notifyDataSetChanged()
    }

    /**
     * Looks up the four child views once per inflated row, so binding reuses them instead of
     * searching the layout again.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txvFaqSection: TextView
        val rcvFaqsDetails: RecyclerView
        val expandableFaqResponse: ExpandableLayout
        val imvArrowDown: ImageView

        init {
            txvFaqSection = view.findViewById(R.id.txv_faq_section)
            rcvFaqsDetails = view.findViewById(R.id.rcv_faqs_details)
            expandableFaqResponse = view.findViewById(R.id.expandable_faq_response)
            imvArrowDown = view.findViewById(R.id.imv_arrow_down)
        }
    }
}
