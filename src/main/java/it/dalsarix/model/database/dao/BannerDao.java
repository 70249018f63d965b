package it.dalsarix.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import it.dalsarix.model.database.entity.Banner;

import java.util.List;

/**
 * Dao per i banner
 */
@Dao
public interface BannerDao {

    /**
     * Inserisce i banner
     *
     * @param data banner
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<Banner> data);

    /**
     * Svuota la tabella
     */
    @Query("DELETE FROM banner")
    void emptyTable();

    /**
     * Ritorna tutti i banner
     *
     * @return data
     */
    @Query("SELECT * FROM banner")
    List<Banner> getAll();

}
