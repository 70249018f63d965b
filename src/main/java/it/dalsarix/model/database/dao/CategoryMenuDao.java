/*
 * Declares catalog-menu storage: batch insert, table clearing, full read and single lookup by
 * entity id.
 */
package it.dalsarix.model.database.dao;

import it.dalsarix.model.database.entity.CatalogEntity;

import java.util.List;

public interface CategoryMenuDao {

    void insertAll(List<CatalogEntity> categoryMenus);

    void emptyTable();

    List<CatalogEntity> getAll();

    CatalogEntity getCategoryMenuByEntityId(int entityId);
}
