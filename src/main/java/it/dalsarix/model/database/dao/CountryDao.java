/*
 * Declares batch insert, clearing and full read for stored Country records.
 */
package it.dalsarix.model.database.dao;

import it.dalsarix.model.database.entity.Country;

import java.util.List;

public interface CountryDao {

    void insertAll(List<Country> countries);

    void emptyTable();

    List<Country> getAll();
}
