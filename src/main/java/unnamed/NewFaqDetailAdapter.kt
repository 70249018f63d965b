/*
 * Lists FAQs as question rows whose HTML answer opens below them. swap stores the search state
 * and, for a non-empty search string, keeps only FAQs whose plain-text body contains it, ignoring
 * case. onBindViewHolder uses the same state to highlight the first match in yellow and to open
 * every row while searching. Outside a search it closes every row. Both methods lowercase with the
 * default locale, so filtering and highlighting agree on what counts as a match.
 */
package unnamed

import android.graphics.Color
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
import it.dalsarix.model.server.FaqSection.FaqDetail
import java.util.Locale
import net.cachapa.expandablelayout.ExpandableLayout

class NewFaqDetailAdapter(
    private var mList: List<FaqDetail>,
    private val onClickListener: OnClickListener
) :
    RecyclerView.Adapter<NewFaqDetailAdapter.ViewHolder>() {
    var isSearching = false
    var searchString = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_new_faq_detail, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val faqDetail = mList[position]
        holder.txvFaqDetail.text = faqDetail.question
        var bodyHtml = faqDetail.bodyHtml
        // The third argument true makes the replacement ignore case, so tags such as <STRONG> also
        // become <b> before parsing.
        bodyHtml = bodyHtml.replace("<strong>", "<b>", true)
        bodyHtml = bodyHtml.replace("</strong>", "</b>", true)
        // This compact-mode text stays only when a search finds no match in the body. Otherwise
        // the branches below replace it with the legacy rendering, as a highlighted spannable or
        // as a plain string without styling.
        holder.txvFaqDetailResponse.text =
            HtmlCompat.fromHtml(bodyHtml, HtmlCompat.FROM_HTML_MODE_COMPACT)
        holder.view.setOnClickListener {
            if (holder.expandableFaqResponse.isExpanded) {
                holder.expandableFaqResponse.collapse()
                holder.imvArrowDown.animate().rotation(0f)
            } else {
                holder.expandableFaqResponse.expand()
                holder.imvArrowDown.animate().rotation(-180f)
            }
        }

        if (isSearching && searchString.isNotEmpty()) {
            // Highlight the first occurrence of the search string in the response
            val htmlText = HtmlCompat.fromHtml(bodyHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
                .toString().lowercase(Locale.getDefault())
            // The index found in the lowercased text is used as an offset into the original-case
            // string built below. For example, with the body "Orari di apertura" and the search
            // "APER", the index is 9 and the span covers 9 to 13, which is "aper".
            val index = htmlText.indexOf(searchString.lowercase(Locale.getDefault()))
            if (index >= 0) {
                val spannable = SpannableString(
                    HtmlCompat.fromHtml(bodyHtml, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                )
                // Only the first occurrence is highlighted. With SPAN_EXCLUSIVE_EXCLUSIVE, text
                // inserted at either edge of the span is not included in the highlight.
                spannable.setSpan(
                    BackgroundColorSpan(Color.YELLOW),
                    index,
                    index + searchString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.txvFaqDetailResponse.setText(spannable, TextView.BufferType.SPANNABLE)
            }
        } else {
            holder.txvFaqDetailResponse.text =
                HtmlCompat.fromHtml(bodyHtml, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        }
        // Here the arrow animates, unlike in the section adapter. During a search, a row that is
        // already open is left as it is; outside a search, every bound row is collapsed.
        if (isSearching) {
            if (!holder.expandableFaqResponse.isExpanded) {
                holder.expandableFaqResponse.expand()
                holder.imvArrowDown.animate().rotation(-180f)
            }
        } else {
            holder.expandableFaqResponse.collapse()
            holder.imvArrowDown.animate().rotation(0f)
        }
    }

    override fun getItemCount() = mList.size

    fun swap(
        faqDetailList: List<FaqDetail>?,
        isSearching: Boolean,
        searchString: String
    ) {
        val faqList: MutableList<FaqDetail> = ArrayList()
        this.isSearching = isSearching
        this.searchString = searchString
        // A null list throws NullPointerException here, after the search fields are already
        // updated but before mList changes.
        faqList.addAll(faqDetailList!!)
        // An empty search string keeps every FAQ, even when isSearching is true.
        if (isSearching && searchString.isNotEmpty()) {
            val removeList = ArrayUtils.newArrayList<FaqDetail>()
            for (faq in faqDetailList) {
                val text = HtmlCompat.fromHtml(faq.bodyHtml, HtmlCompat.FROM_HTML_MODE_LEGACY)
                if (!text.toString().lowercase(Locale.getDefault())
                        .contains(searchString.lowercase(Locale.getDefault()))
                ) {
                    removeList.add(faq)
                }
            }

            // removeAll compares with equals, so every entry equal to a failing FAQ is removed.
            faqList.removeAll(removeList)
        }
        this.mList = faqList
        notifyDataSetChanged()
    }

    /**
     * Keeps the row view as view, which onBindViewHolder uses for the click toggle; the four child
     * views are looked up once per inflated row.
     */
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

    /**
     * Aggiungi il listener.
     */
    class OnClickListener(val clickListener: (faq: FaqDetail) -> Unit) {
        /**
         * Calls the lambda given at construction with the FAQ passed in.
         */
        fun onClick(faqDetail: FaqDetail) = clickListener(faqDetail)
    }
}
