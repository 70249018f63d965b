package it.dalsarix.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import it.dalsarix.model.database.entity.HomepageBanner;

/**
 * Dao per il banner della homepage
 */
@Dao
public interface HomepageBannerDao {

    /**
     * Inserisce il banner della homepage
     *
     * @param data banner
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(HomepageBanner data);

    /**
     * Svuota la tabella
     */
    @Query("DELETE FROM homepage")
    void emptyTable();

}
