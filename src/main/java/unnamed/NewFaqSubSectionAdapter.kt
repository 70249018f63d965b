/*
 * Shows FAQ entries in a RecyclerView, each row a question with an expandable HTML answer. swap
 * replaces the list, optionally filtering it by a search string, stores the search state in
 * isSearching and searchString, and then triggers a full rebind. onBindViewHolder reads that state
 * to highlight the first match in the answer, and to force each row open in search mode or closed
 * otherwise. Tapping a question toggles its answer and rotates the arrow between 0 and -180
 * degrees.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.ArrayUtils
import it.garrito.app.R
import it.dalsarix.model.server.FaqSection
import java.util.Locale
import net.cachapa.expandablelayout.ExpandableLayout

class NewFaqSubSectionAdapter(private var mList: List<FaqSection.FaqDetail>, private val context: Context) : RecyclerView.Adapter<NewFaqSubSectionAdapter.ViewHolder>() {

    /**
     * Search state is written by swap and read during binding; changing it directly does not
     * rebind any rows.
     */
    var isSearching: Boolean = false
    var searchString: String = ""

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        val txvFaqDetail: TextView
        val txvFaqDetailResponse: TextView
        val expandableFaqResponse: ExpandableLayout
        val imvArrowDown: ImageView

        init {
            txvFaqDetail = itemView.findViewById(R.id.txv_faq_detail)
            txvFaqDetailResponse = itemView.findViewById(R.id.txv_faq_detail_response)
            expandableFaqResponse = itemView.findViewById(R.id.expandable_faq_response)
            imvArrowDown = itemView.findViewById(R.id.imv_arrow_down)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_new_faq_detail, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        holder.txvFaqDetail.text = item.question
        // The resource is used as a format pattern with bodyHtml as its single argument, and the
        // result is parsed as HTML.
        val htmlFaqDetailResponse = context.getString(R.string.html_content_from_server)
        holder.txvFaqDetailResponse.text = HtmlCompat.fromHtml(
                String.format(
                    htmlFaqDetailResponse,
                    item.bodyHtml
                ), HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        // A new listener is set on every bind, so a recycled holder toggles only the row it
        // currently shows.
        holder.txvFaqDetail.setOnClickListener {
            if (holder.expandableFaqResponse.isExpanded) {
                holder.expandableFaqResponse.collapse()
                holder.imvArrowDown.animate().rotation(0F)
            } else {
                holder.expandableFaqResponse.expand()
                holder.imvArrowDown.animate().rotation(-180F)
            }
        }
        if (isSearching && searchString.isNotEmpty()) {
            // Highlight the first case-insensitive match of the search text in the plain response text
            val text = HtmlCompat.fromHtml(String.format(htmlFaqDetailResponse, item.bodyHtml), HtmlCompat.FROM_HTML_MODE_COMPACT).toString()
            val start = text.lowercase(Locale.getDefault()).indexOf(searchString.lowercase(Locale.getDefault()), 0)
            // With no match, start is -1 and the HTML text set above stays. With a match, the
            // answer is replaced by plain text, so its HTML styling is dropped. For example,
            // "Reset password" searched with "PASS" gives start 6 and a yellow span from 6 to 10.
            if (start >= 0) {
                val spannable: Spannable = SpannableString(text)
                spannable.setSpan(
                    BackgroundColorSpan(Color.YELLOW), start, start + searchString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.txvFaqDetailResponse.setText(spannable, TextView.BufferType.SPANNABLE)
            }
        } else {
            holder.txvFaqDetailResponse.text = HtmlCompat.fromHtml(String.format(htmlFaqDetailResponse, item.bodyHtml), HtmlCompat.FROM_HTML_MODE_COMPACT)
        }

        // In search mode a collapsed row is expanded on bind, with the arrow at -180. Outside search
        // mode every bound row is collapsed, so expanded state does not survive recycling.
        if (isSearching && !holder.expandableFaqResponse.isExpanded) {
            holder.expandableFaqResponse.expand()
            holder.imvArrowDown.animate().rotation(-180F)
        } else if (!isSearching) {
            holder.expandableFaqResponse.collapse()
            holder.imvArrowDown.animate().rotation(0F)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Throws NullPointerException on a null list. An empty searchString with isSearching true
     * keeps every entry, and on bind each row is expanded without highlighting.
     */
    fun swap(faqDetailList: List<FaqSection.FaqDetail>?, isSearching: Boolean, searchString: String) {
        val itemCollection = ArrayList<FaqSection.FaqDetail>()
        this.isSearching = isSearching
        this.searchString = searchString
        itemCollection.addAll(faqDetailList!!)
        if (isSearching && searchString.isNotEmpty()) {
            // Keep only the entries whose body contains the search text
            val removalCollection = ArrayUtils.newArrayList<FaqSection.FaqDetail>()
            for (faq in faqDetailList) {
                // Only the answer body is tested, not the question, and it is parsed without the
                // resource template used when binding.
                val bodyHtml = HtmlCompat.fromHtml(faq.bodyHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
                if (!bodyHtml.toString().lowercase(Locale.getDefault()).contains(searchString.lowercase(Locale.getDefault()))) {
                    removalCollection.add(faq)
                }
            }
            // Removal is by equality, so any entry equal to a rejected one is removed too.
            itemCollection.removeAll(removalCollection.toSet())
        }
        mList = itemCollection
        // Rebinds every row, which applies the expand or collapse rule to each one again.
        notifyDataSetChanged()
    }

    /**
     * Wraps a lambda so a handler can be passed as an object and invoked with a single FAQ detail.
     */
    class OnClickListener(val clickListener: (faq: FaqSection.FaqDetail) -> Unit) {
        fun onClick(faq: FaqSection.FaqDetail) = clickListener(faq)
    }
}
