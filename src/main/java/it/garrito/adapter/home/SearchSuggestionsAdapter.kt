/*
 * Shows search suggestions in a RecyclerView and lets the user narrow them by typing. The full set
 * lives in suggestionList, and the rows on screen come from filteredList. replaceAll fills the
 * full set but displays only recent entries. The Filter copies the full set under its lock, keeps
 * the matches, and publishResults swaps them into the displayed list. Binding reads the last query
 * to bold it, and row clicks are forwarded to the listener.
 */
package it.garrito.adapter.home

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.garrito.app.R
import it.dalsarix.model.database.entity.SearchSuggestion
import java.util.ArrayList
import java.util.Locale

class SearchSuggestionsAdapter(private val listener: SuggestionsListener) :
    RecyclerView.Adapter<SearchSuggestionsAdapter.ViewHolder>(), Filterable {

    /**
     * Complete set of suggestions. Every access is synchronized because performFiltering reads it
     * on the Filter's worker thread.
     */
    private val suggestionList: MutableList<SearchSuggestion> = ArrayList()
    /**
     * Rows currently displayed, so adapter positions index into this list. It is changed only by
     * replaceFilteredList and remove.
     */
    private val filteredList: MutableList<SearchSuggestion> = ArrayList()
    /**
     * Written by performFiltering off the main thread and read in onBindViewHolder, which is why
     * it is volatile.
     */
    @Volatile
    private var searchQuery: String = ""

    interface SuggestionsListener {
        fun onSuggestionClick(suggestion: SearchSuggestion)
        fun onEditSuggestionClick(suggestion: SearchSuggestion)
        fun onDeleteSuggestionClick(suggestion: SearchSuggestion)
        fun emptyList(isEmpty: Boolean)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var imvSuggestionType: ImageView = view.findViewById(R.id.imv_suggestion_type)
        var imvDeleteSuggestion: ImageView = view.findViewById(R.id.imv_delete_suggestion)
        var imvEditSuggestion: ImageView = view.findViewById(R.id.imv_edit_suggestion)
        var txvSuggestion: TextView = view.findViewById(R.id.txv_suggestion)
        var lltSuggestionSelection: LinearLayout = view.findViewById(R.id.llt_suggestion_selection)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_suggestion, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // RecyclerView may ask for the count many times, so the listener can receive the same
        // emptiness value repeatedly.
        listener.emptyList(filteredList.isEmpty())
        return filteredList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val searchSuggestion = filteredList[position]
        val context: Context = holder.itemView.context

        // A type other than recent or search still takes a position but is bound as a hidden row.
        when (searchSuggestion.type) {
            TYPE_RECENT_SUGGESTION -> {
                holder.itemView.visibility = View.VISIBLE
                holder.imvDeleteSuggestion.visibility = View.VISIBLE
                holder.imvDeleteSuggestion.setOnClickListener {
                    listener.onDeleteSuggestionClick(searchSuggestion)
                }
            }
            TYPE_SEARCH_SUGGESTION -> {
                holder.itemView.visibility = View.VISIBLE
                holder.imvSuggestionType.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_search
                    )
                )
                // Holders are recycled, so a delete listener left over from a recent row has to be
                // cleared here.
                holder.imvDeleteSuggestion.visibility = View.GONE
                holder.imvDeleteSuggestion.setOnClickListener(null)
            }
            else -> {
                holder.itemView.visibility = View.GONE
            }
        }

        // These listeners are set again on every bind so that a recycled holder reports the
        // suggestion it now shows.
        holder.imvEditSuggestion.setOnClickListener {
            listener.onEditSuggestionClick(searchSuggestion)
        }

        holder.lltSuggestionSelection.setOnClickListener {
            listener.onSuggestionClick(searchSuggestion)
        }

        // Bold the first occurrence of the current query inside the suggestion
        if (searchQuery.isNotEmpty()) {
            // indexOf is case-sensitive, unlike the filter. For example, query "pi" lets "Pizza"
            // through the filter, but indexOf returns -1 here, so the text is shown without bold.
            val minPos = searchSuggestion.searchSuggestion.indexOf(searchQuery)
            if (minPos >= 0) {
                // Each piece is HTML-escaped before the query is wrapped in b tags, so markup
                // characters in a suggestion appear literally. For example, "pasta" with query
                // "st" becomes "pa", then bold "st", then "a".
                holder.txvSuggestion.setText(
                    Html.fromHtml(
                        TextUtils.htmlEncode(
                            searchSuggestion.searchSuggestion.substring(
                                0,
                                minPos
                            )
                        ) + "<b>" + TextUtils.htmlEncode(searchQuery) + "</b>" + TextUtils.htmlEncode(
                            searchSuggestion.searchSuggestion.substring(
                                minPos + searchQuery.count()
                            )
                        )
                    ), TextView.BufferType.SPANNABLE
                )
            } else {
                holder.txvSuggestion.text = searchSuggestion.searchSuggestion
            }
        } else {
            holder.txvSuggestion.text = searchSuggestion.searchSuggestion
        }

    }

    /**
     * The full set is stored, but only recent suggestions (type 1) are displayed until a filter
     * runs.
     */
    fun replaceAll(suggestions: List<SearchSuggestion>) {
        synchronized(this.suggestionList) {
            this.suggestionList.clear()
            this.suggestionList.addAll(suggestions)
        }
        replaceFilteredList(suggestions.filter {
            return@filter it.type == TYPE_RECENT_SUGGESTION
        })
    }

    /**
     * Not synchronized. It is meant for the main thread, where publishResults delivers, and
     * notifyDataSetChanged rebinds every row.
     */
    fun replaceFilteredList(suggestions: List<SearchSuggestion>) {
        this.filteredList.clear()
        this.filteredList.addAll(suggestions)
        notifyDataSetChanged()
    }

    /**
     * The index is looked up in the displayed list. A suggestion that is not currently displayed
     * is left in the full set as well.
     */
    fun remove(suggestion: SearchSuggestion?) {
        val index = filteredList.indexOf(suggestion)
        if (index >= 0) {
            this.filteredList.removeAt(index)
            synchronized(this.suggestionList) { this.suggestionList.remove(suggestion) }
            notifyItemRemoved(index)
        }
    }

    /**
     * Each item is removed separately, so every removal is its own notifyItemRemoved.
     */
    fun remove(suggestions: List<SearchSuggestion>) {
        suggestions.forEach {
            remove(it)
        }
    }

    override fun getFilter(): Filter {

        return object : Filter() {

            /**
             * Snapshotting under the lock means replaceAll cannot change the list while it is
             * being iterated.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {

                val filteredList: MutableList<SearchSuggestion> = ArrayList()
                this@SearchSuggestionsAdapter.searchQuery = constraint.toString()

                val resultList = synchronized(this@SearchSuggestionsAdapter.suggestionList) {
                    this@SearchSuggestionsAdapter.suggestionList.toList()
                }.filter {
                    val conditionForSearchSuggestion =
                        if (constraint.isEmpty() || constraint.isBlank()) {
                            it.type == TYPE_RECENT_SUGGESTION
                        } else {
                            // Case-insensitive containment using the default locale. For example,
                            // "Roma" matches the query "OM".
                            it.searchSuggestion.toLowerCase(Locale.getDefault())
                                .contains(
                                    constraint.toString().toLowerCase(Locale.getDefault())
                                )
                        }
                    return@filter conditionForSearchSuggestion
                }

                filteredList.addAll(resultList)

                val filterResults = FilterResults()
                filterResults.values = filteredList
                filterResults.count = filteredList.size

                return filterResults
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // The cast is unchecked; performFiltering always stores a list of SearchSuggestion
                // here.
                if (results.values != null) {
                    val list: List<SearchSuggestion> =
                        results.values as List<SearchSuggestion>
                    this@SearchSuggestionsAdapter.replaceFilteredList(list)
                }
            }
        }
    }

    companion object {
        /**
         * Compared against SearchSuggestion.type to choose how a row is bound.
         */
        private const val TYPE_RECENT_SUGGESTION = 1
        private const val TYPE_SEARCH_SUGGESTION = 2
    }

}
