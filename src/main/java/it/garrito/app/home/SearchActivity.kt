/*
 * Shows a search screen where a list of stored search suggestions is filtered as the user types,
 * and where suggestions can be edited, deleted, resubmitted or cleared all at once. The view model
 * supplies the suggestions as observable data. The adapter holds the shown list and reports back
 * through a listener whether that list is empty. A flag shared between the suggestion-click
 * callback and the query listener lets a clicked suggestion be submitted without refiltering the
 * list. An optional string passed through getIntent fills in the query once the suggestions first
 * arrive.
 */
package it.garrito.app.home

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import it.garrito.adapter.home.SearchSuggestionsAdapter
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivitySearchBinding
import it.garrito.viewmodel.SearchViewModel
import it.dalsarix.model.database.entity.SearchSuggestion

class SearchActivity : BaseActivity() {
    private lateinit var binding: ActivitySearchBinding
    private lateinit var adapter: SearchSuggestionsAdapter
    private lateinit var viewModel: SearchViewModel
    /**
     * Set by onSuggestionClick just before setQuery, then read and reset by the next
     * onQueryTextChange, so only that one change skips filtering.
     */
    private var shouldNotFilter = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        defineToolbar(binding.toolbar, true, true)

        binding.rcvSearchSuggestions.isNestedScrollingEnabled = false
        // Reuses an adapter already attached to the list; otherwise builds one whose listener ties
        // the list to the search field.
        if (binding.rcvSearchSuggestions.adapter is SearchSuggestionsAdapter) {
            adapter = binding.rcvSearchSuggestions.adapter as SearchSuggestionsAdapter
        } else {
            adapter = SearchSuggestionsAdapter(object : SearchSuggestionsAdapter.SuggestionsListener {
                override fun emptyList(isEmpty: Boolean) {
                    val currentQueryText = binding.searchView.query
                    // The empty-history message shows only when the query and the list are both
                    // empty; an empty result for a typed query hides it.
                    if (currentQueryText.isEmpty() && isEmpty) binding.txvEmptySearch.visibility = View.VISIBLE
                    else binding.txvEmptySearch.visibility = View.GONE
                }

                override fun onDeleteSuggestionClick(suggestion: SearchSuggestion) {
                    // Removes the item from the adapter straight away, so the list does not wait
                    // for the observed data to change.
                    viewModel.deleteSuggestion(suggestion)
                    adapter.remove(suggestion)
                }

                override fun onEditSuggestionClick(suggestion: SearchSuggestion) {
                    binding.searchView.apply {
                        setQuery(suggestion.searchSuggestion, false)
                        requestFocus()
                    }
                }

                override fun onSuggestionClick(suggestion: SearchSuggestion) {
                    shouldNotFilter = true
                    // Passing true submits the query, but onQueryTextChange runs first and sees
                    // the flag, so the list keeps its current contents.
                    binding.searchView.setQuery(suggestion.searchSuggestion, true)
                }

            })
            binding.rcvSearchSuggestions.adapter = adapter
        }

        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        binding.searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        binding.searchView.isIconified = false
        binding.searchView.setIconifiedByDefault(false)

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submission to the SearchView's default handling, using
                // the searchable info set above.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                binding.lltHeader.visibility = if (newText.isEmpty()) View.VISIBLE else View.GONE
                if (!shouldNotFilter) {
                    adapter.filter.filter(newText)
                }
                // Skip filtering only for the query set by a suggestion click
                shouldNotFilter = false
                return false
            }
        })

        binding.rcvSearchSuggestions.layoutManager = LinearLayoutManager(this)
        viewModel.getSuggestionsResponse().observe(this) {
            // Fills the adapter only while it is empty, so later emissions do not undo local
            // removals. The intent's query is applied here so that filtering runs on the loaded
            // data.
            if (adapter.itemCount == 0) {
                adapter.replaceAll(it)
                val searchString = intent.getStringExtra(SEARCH_STRING)
                if (!TextUtils.isEmpty(searchString)) binding.searchView.setQuery(searchString, false)
            }
        }

        binding.btnClearSuggestions.setOnClickListener { onClearSuggestionsClick() }
    }

    private fun onClearSuggestionsClick() {
        viewModel.clearAllSearchHistory().observe(this) {
            // Removes only the items that the clear call returns; an empty result leaves the list
            // as it is.
            if (it.isNotEmpty()) adapter.remove(it)
        }
    }

    override fun onResume() {
        super.onResume()
        binding.searchView.requestFocus()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun hasToolbarCartIcon(): Boolean = false

    companion object {
        val TAG = "SearchActivity"
        private const val SEARCH_STRING = "search_string"

        /**
         * The overloads give Java callers a version without searchString. A null string is still
         * stored as the extra, and the isEmpty check ignores it when the suggestions load.
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context, searchString: String? = null) =
            Intent(context, SearchActivity::class.java).putExtra(SEARCH_STRING, searchString)
    }
}
