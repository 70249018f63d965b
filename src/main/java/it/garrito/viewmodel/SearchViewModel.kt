/*
 * Exposes stored search suggestions and lets the UI delete one or clear them all, getting the
 * repository through the app database singleton on each call.
 */
package it.garrito.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import it.garrito.repositories.SearchRepository
import it.dalsarix.model.database.DalsarixDatabase
import it.dalsarix.model.database.entity.SearchSuggestion

class SearchViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Obtained once when the view model is built; getSuggestionsResponse returns this same
     * instance every time.
     */
    private val suggestionsResponse: LiveData<List<SearchSuggestion>> =
            SearchRepository.getInstance(DalsarixDatabase.getInstance(getApplication<Application>()))
                    .suggestions

    fun getSuggestionsResponse(): LiveData<List<SearchSuggestion>> {
        return suggestionsResponse
    }

    fun deleteSuggestion(suggestion: SearchSuggestion?) {
        SearchRepository.getInstance(DalsarixDatabase.getInstance(getApplication<Application>()))
                .removeSuggestions(suggestion)
    }

    /**
     * Returns the repository's own LiveData rather than updating suggestionsResponse.
     */
    fun clearAllSearchHistory(): LiveData<List<SearchSuggestion>> {
        return SearchRepository.getInstance(DalsarixDatabase.getInstance(getApplication<Application>()))
                .clearAllSearchHistory()
    }
}
