/*
 * Keeps a local search history through the DAO returned by database.getSearchDao(). Each operation
 * passes its DAO work to DatabaseManager.startDatabaseTask. The work runs in the listener's
 * doInBackground, and any result is handed to onComplete. Reads return a LiveData that is filled
 * when onComplete runs, while single-row writes return nothing. The database is captured by the
 * first getInstance call and shared by every later use.
 */
package it.garrito.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.dalsarix.model.database.DatabaseManager;
import it.dalsarix.model.database.DalsarixDatabase;
import it.dalsarix.model.database.entity.SearchSuggestion;

import java.util.Calendar;
import java.util.List;

public class SearchRepository {
    private static volatile SearchRepository INSTANCE;

    private final DalsarixDatabase database;

    private SearchRepository(DalsarixDatabase database) {
        this.database = database;
    }

    /**
     * The database argument is used only on the first call; after that the existing instance is
     * returned whatever is passed.
     */
    public static synchronized SearchRepository getInstance(DalsarixDatabase database) {
        if (INSTANCE == null) {
            synchronized (SearchRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SearchRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    public LiveData<List<SearchSuggestion>> getSuggestions() {
        // Holds no value until the query completes and onComplete posts the list.
        final MutableLiveData<List<SearchSuggestion>> liveData = new MutableLiveData<>();
        DatabaseManager.startDatabaseTask(new DatabaseManager.TaskListener<List<SearchSuggestion>>() {
            @Override
            public List<SearchSuggestion> doInBackground() {
                return database.getSearchDao().getAll();
            }

            @Override
            public void onComplete(List<SearchSuggestion> result) {
                // postValue may be called from any thread; LiveData delivers the value to
                // observers on the main thread.
                liveData.postValue(result);
            }
        });
        return liveData;
    }

    public void addLastSearchSuggestion(final String value) {
        // The id is the text's hashCode, so repeating the same query always produces a suggestion
        // with the same id; the timestamp is the current time.
        final SearchSuggestion searchSuggestion = new SearchSuggestion(value.hashCode(), 1, value, Calendar.getInstance().getTime());
        // The caller gets no result back, so onComplete is left empty.
        DatabaseManager.startDatabaseTask(new DatabaseManager.TaskListener<Void>() {
            @Override
            public Void doInBackground() {
                database.getSearchDao().insert(searchSuggestion);
                // keep the history at most 50 entries by dropping the oldest one
                if (database.getSearchDao().getSearchSuggestionsCount() > 50) {
                    // The count is taken after the insert, so it includes the new row: a 51st
                    // entry triggers exactly one deletion, bringing the count back to 50.
                    database.getSearchDao().delete(database.getSearchDao().getLastSearch());
                }
                return null;
            }

            @Override
            public void onComplete(Void result) {

            }
        });
    }

    /**
     * The given entity is deleted in the background, and the caller is not notified of completion.
     */
    public void removeSuggestions(final SearchSuggestion suggestion) {
        DatabaseManager.startDatabaseTask(new DatabaseManager.TaskListener<Void>() {
            @Override
            public Void doInBackground() {
                database.getSearchDao().delete(suggestion);
                return null;
            }

            @Override
            public void onComplete(Void result) {

            }
        });
    }

    public LiveData<List<SearchSuggestion>> clearAllSearchHistory() {
        final MutableLiveData<List<SearchSuggestion>> liveData = new MutableLiveData<>();
        DatabaseManager.startDatabaseTask(new DatabaseManager.TaskListener<List<SearchSuggestion>>() {
            @Override
            public List<SearchSuggestion> doInBackground() {
                // Read before the delete, so the removed rows can be returned to the caller.
                List<SearchSuggestion> all = database.getSearchDao().getAllSearchHistory();
                database.getSearchDao().delete(all);
                return all;
            }

            @Override
            public void onComplete(List<SearchSuggestion> result) {
                // setValue is used here, which LiveData permits only on the main thread.
                liveData.setValue(result);
            }
        });
        return liveData;
    }
}
