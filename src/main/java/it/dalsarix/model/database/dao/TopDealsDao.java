package it.dalsarix.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import it.dalsarix.model.database.entity.Deal;

import java.util.List;

/**
 * Dao per i top deals
 */
@Dao
public interface TopDealsDao {

    /**
     * Inserisce i deal
     *
     * @param data deal
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<Deal> data);

    /**
     * Svuota la tabella
     */
    @Query("DELETE FROM top_deals")
    void emptyTable();

}
