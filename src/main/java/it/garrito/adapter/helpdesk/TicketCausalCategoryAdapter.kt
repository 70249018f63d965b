/*
 * Lists helpdesk ticket causal categories and highlights the current search text inside each
 * category's motivo. swap replaces the whole list together with the causal it belongs to.
 * onBindViewHolder reads both: each row shows the motivo, and a tap passes the stored causal plus
 * the tapped category to the listener. The search string is fixed at construction, so a different
 * search needs a new adapter.
 */
package it.garrito.adapter.helpdesk

import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.garrito.interfaces.NewTicketRequestListener
import it.dalsarix.model.server.Causal
import it.dalsarix.model.server.CausalCategory

import java.util.Locale

class TicketCausalCategoryAdapter(
    private val listener: NewTicketRequestListener?,
    private val searchString: String
) : RecyclerView.Adapter<TicketCausalCategoryAdapter.ViewHolder>() {

    private val categories = mutableListOf<CausalCategory>()
    /**
     * Shared by every row and set only by swap, so a tap before the first swap reports a null
     * causal.
     */
    private var causal: Causal? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_helpdesk_category, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        // An empty search string skips matching, and the plain motivo is shown.
        if(searchString.isNotEmpty()) {
            // The match is case-insensitive because both sides are lowercased with the default
            // locale, and only the first occurrence is found (-1 when absent). Example: motivo
            // "Reso merce" with search "MER" gives index 5, so the spans cover 5 up to 8.
            val index = category.motivo.lowercase(Locale.getDefault()).indexOf(searchString.lowercase(Locale.getDefault()))
            if (index>=0) {
                val sub1 = category.motivo.substring(0,index)
                val sub2 = category.motivo.substring(index,index+searchString.length)
                val sub3 = category.motivo.substring(index+searchString.length)
                // Joining the three pieces rebuilds motivo unchanged; the spans, not the text,
                // mark the match.
                val finalString = "$sub1$sub2$sub3"
                val spannable = SpannableString(finalString)
                spannable.setSpan(StyleSpan(Typeface.BOLD), index, index+searchString.length, 0)
                // The yellow span covers the same index range as the bold span.
                spannable.setSpan(BackgroundColorSpan(Color.YELLOW), index, index+searchString.length, 0)
                holder.txvMotivation.setText(spannable, TextView.BufferType.SPANNABLE)
            } else {
                holder.txvMotivation.text = category.motivo
            }
        } else {
            holder.txvMotivation.text = category.motivo
        }

        // The listener is set again on every bind because holders are recycled. With a null
        // listener a tap does nothing.
        holder.itemView.setOnClickListener {
            listener?.OnCausalCategorySelected(causal, category)
        }
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    fun swap(faqSections: List<CausalCategory>?, causal: Causal?) {
        categories.clear()
        categories.addAll(faqSections!!)
        this.causal = causal
        // The whole list is redrawn because the new categories need not match the old ones
        // position by position.
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txvMotivation: TextView = view.findViewById(R.id.txv_motivation)
    }

}
