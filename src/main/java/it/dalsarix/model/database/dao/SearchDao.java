package it.dalsarix.model.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import it.dalsarix.model.database.entity.SearchSuggestion;

import java.util.List;

/**
 * Dao per le ricerche recenti (type 1) e i suggerimenti di ricerca (type 2). Una riga è
 * identificata da uid e type insieme.
 */
@Dao
public interface SearchDao {

    /**
     * Ritorna ricerche e suggerimenti, dai più recenti
     *
     * @return data
     */
    @Query("SELECT * FROM search_suggestion ORDER BY date DESC")
    List<SearchSuggestion> getAll();

    /**
     * Inserisce una ricerca. Una ricerca già presente viene sostituita, con la nuova data.
     *
     * @param data ricerca
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchSuggestion data);

    /**
     * Inserisce le ricerche
     *
     * @param data ricerche
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<SearchSuggestion> data);

    /**
     * Svuota la tabella
     */
    @Query("DELETE FROM search_suggestion")
    void emptyTable();

    /**
     * Ritorna il numero di ricerche recenti
     *
     * @return count
     */
    @Query("SELECT COUNT(*) FROM search_suggestion WHERE type = " + SearchSuggestion.LAST_SEARCH_TYPE)
    int getSearchSuggestionsCount();

    /**
     * Ritorna la ricerca recente più vecchia, null se non ce ne sono
     *
     * @return ricerca
     */
    @Query("SELECT * FROM search_suggestion WHERE type = " + SearchSuggestion.LAST_SEARCH_TYPE + " ORDER BY date ASC LIMIT 1")
    SearchSuggestion getLastSearch();

    /**
     * Elimina una ricerca
     *
     * @param data ricerca
     */
    @Delete
    void delete(SearchSuggestion data);

    /**
     * Elimina le ricerche
     *
     * @param data ricerche
     */
    @Delete
    void delete(List<SearchSuggestion> data);

    /**
     * Ritorna tutte le ricerche recenti
     *
     * @return data
     */
    @Query("SELECT * FROM search_suggestion WHERE type = " + SearchSuggestion.LAST_SEARCH_TYPE)
    List<SearchSuggestion> getAllSearchHistory();

}
