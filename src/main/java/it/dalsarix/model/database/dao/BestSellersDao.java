package it.dalsarix.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import it.dalsarix.model.database.entity.Product;

import java.util.List;

/**
 * Dao per i best sellers
 */
@Dao
public interface BestSellersDao {

    /**
     * Inserisce i prodotti
     *
     * @param data prodotti
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<Product> data);

    /**
     * Svuota la tabella
     */
    @Query("DELETE FROM product")
    void emptyTable();

    /**
     * Ritorna tutti i prodotti
     *
     * @return data
     */
    @Query("SELECT * FROM product")
    List<Product> getAll();

}
