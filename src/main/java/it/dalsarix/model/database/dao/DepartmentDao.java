package it.dalsarix.model.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import it.dalsarix.model.database.entity.Department;

import java.util.List;

/**
 * Dao per i dipartimenti
 */
@Dao
public interface DepartmentDao {

    /**
     * Inserisce i dipartimenti
     *
     * @param data dipartimenti
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<Department> data);

    /**
     * Svuota la tabella
     */
    @Query("DELETE FROM department")
    void emptyTable();

}
