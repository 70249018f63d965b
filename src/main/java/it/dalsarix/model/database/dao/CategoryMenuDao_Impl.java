/*
 * Stores and reads CatalogEntity rows in the catalog_entity table. insertAll writes a batch in one
 * transaction, emptyTable deletes every row, getAll maps each row back to an entity, and
 * getCategoryMenuByEntityId returns the first matching row or null. Each entity's children list is
 * flattened into one string column through BasicConverter on insert and rebuilt from it on read,
 * so a nested menu is kept in a single row. All methods work on the database handle given to the
 * constructor, and the insert and delete statements are set up once per instance.
 */
package it.dalsarix.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.dalsarix.model.database.converter.BasicConverter;
import it.dalsarix.model.database.entity.CatalogEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CategoryMenuDao_Impl implements CategoryMenuDao {
  /**
   * Handle for every transaction and query; the adapter and delete statement are tied to it as
   * well.
   */
  private final RoomDatabase __db;

  /**
   * Binds one CatalogEntity per row of the INSERT when a list is inserted.
   */
  private final EntityInsertionAdapter<CatalogEntity> __insertionAdapterOfCatalogEntity;

  /**
   * Compiled DELETE reused across calls; emptyTable acquires and releases it in pairs.
   */
  private final SharedSQLiteStatement __preparedStmtOfEmptyTable;

  public CategoryMenuDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCatalogEntity = new EntityInsertionAdapter<CatalogEntity>(__db) {
      @Override
      protected String createQuery() {
        // A uid of 0 becomes NULL through nullif, meaning no key supplied; any other uid is
        // inserted as given. OR ABORT makes a conflict throw. The ten placeholders match bind's
        // indexes 1 to 10.
        return "INSERT OR ABORT INTO `catalog_entity` (`uid`,`entity_id`,`url`,`entity_key`,`entity_url`,`entity_image`,`display_text`,`display_text_color`,`order`,`children`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final CatalogEntity value) {
        stmt.bindLong(1, value.getUid());
        // entityId is a primitive, so it is bound on every row, with no NULL case.
        stmt.bindLong(2, value.getEntityId());
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getEntityKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEntityKey());
        }
        if (value.getEntityUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEntityUrl());
        }
        if (value.getEntityImage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEntityImage());
        }
        if (value.getDisplayText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplayText());
        }
        if (value.getDisplayTextColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDisplayTextColor());
        }
        if (value.getOrder() == null) {
          stmt.bindNull(9);
        } else {
          // order is a nullable Integer, so a missing order is stored as NULL.
          stmt.bindLong(9, value.getOrder());
        }
        // The child entities are serialized into one string; a null result from the converter is
        // stored as NULL.
        final String _tmp = BasicConverter.stringByListCatalogEntity(value.getChildren());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
      }
    };
    this.__preparedStmtOfEmptyTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every catalog_entity row is removed.
        final String _query = "DELETE FROM catalog_entity";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<CatalogEntity> categoryMenus) {
    // Throws if called inside a suspending transaction, since this call blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list. An exception on any row skips
      // setTransactionSuccessful, and endTransaction then rolls back every row of the batch.
      __insertionAdapterOfCatalogEntity.insert(categoryMenus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void emptyTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in the outer finally, so the shared statement
    // is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyTable.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfEmptyTable.release(_stmt);
    }
  }

  @Override
  public List<CatalogEntity> getAll() {
    final String _sql = "SELECT * FROM catalog_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed; the cursor is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by name once; a missing column throws before any row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfEntityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_key");
      final int _cursorIndexOfEntityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_url");
      final int _cursorIndexOfEntityImage = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_image");
      final int _cursorIndexOfDisplayText = CursorUtil.getColumnIndexOrThrow(_cursor, "display_text");
      final int _cursorIndexOfDisplayTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "display_text_color");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
      // Presized to the row count; an empty table gives an empty list.
      final List<CatalogEntity> _result = new ArrayList<CatalogEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpUid;
        // uid and entity_id are read as primitives, without the null checks used for the other
        // columns.
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final int _tmpEntityId;
        _tmpEntityId = _cursor.getInt(_cursorIndexOfEntityId);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpEntityKey;
        if (_cursor.isNull(_cursorIndexOfEntityKey)) {
          _tmpEntityKey = null;
        } else {
          _tmpEntityKey = _cursor.getString(_cursorIndexOfEntityKey);
        }
        final String _tmpEntityUrl;
        if (_cursor.isNull(_cursorIndexOfEntityUrl)) {
          _tmpEntityUrl = null;
        } else {
          _tmpEntityUrl = _cursor.getString(_cursorIndexOfEntityUrl);
        }
        final String _tmpEntityImage;
        if (_cursor.isNull(_cursorIndexOfEntityImage)) {
          _tmpEntityImage = null;
        } else {
          _tmpEntityImage = _cursor.getString(_cursorIndexOfEntityImage);
        }
        final String _tmpDisplayText;
        if (_cursor.isNull(_cursorIndexOfDisplayText)) {
          _tmpDisplayText = null;
        } else {
          _tmpDisplayText = _cursor.getString(_cursorIndexOfDisplayText);
        }
        final String _tmpDisplayTextColor;
        if (_cursor.isNull(_cursorIndexOfDisplayTextColor)) {
          _tmpDisplayTextColor = null;
        } else {
          _tmpDisplayTextColor = _cursor.getString(_cursorIndexOfDisplayTextColor);
        }
        final Integer _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfChildren)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfChildren);
        }
        // Rebuilds the nested children from the stored string, the reverse of the conversion in
        // bind.
        final List<CatalogEntity> _tmpChildren = BasicConverter.listCatalogEntityByString(_tmp);
        // Argument order is entityId, url, uid, then the rest, so uid is the third argument here,
        // not the first.
        final CatalogEntity _item = new CatalogEntity(_tmpEntityId,_tmpUrl,_tmpUid,_tmpEntityKey,_tmpEntityUrl,_tmpEntityImage,_tmpDisplayText,_tmpDisplayTextColor,_tmpOrder,_tmpChildren);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CatalogEntity getCategoryMenuByEntityId(final int entityId) {
    // The integer id is bound as the LIKE operand; the bound value carries no wildcard.
    final String _sql = "SELECT * FROM catalog_entity WHERE entity_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Index 1 fills the single placeholder, matching the acquire count of 1.
    _statement.bindLong(_argIndex, entityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfEntityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_key");
      final int _cursorIndexOfEntityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_url");
      final int _cursorIndexOfEntityImage = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_image");
      final int _cursorIndexOfDisplayText = CursorUtil.getColumnIndexOrThrow(_cursor, "display_text");
      final int _cursorIndexOfDisplayTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "display_text_color");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
      final CatalogEntity _result;
      // Only the first matching row is mapped. With no ORDER BY, the order among several matches
      // is whatever the query returns.
      if(_cursor.moveToFirst()) {
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final int _tmpEntityId;
        _tmpEntityId = _cursor.getInt(_cursorIndexOfEntityId);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpEntityKey;
        if (_cursor.isNull(_cursorIndexOfEntityKey)) {
          _tmpEntityKey = null;
        } else {
          _tmpEntityKey = _cursor.getString(_cursorIndexOfEntityKey);
        }
        final String _tmpEntityUrl;
        if (_cursor.isNull(_cursorIndexOfEntityUrl)) {
          _tmpEntityUrl = null;
        } else {
          _tmpEntityUrl = _cursor.getString(_cursorIndexOfEntityUrl);
        }
        final String _tmpEntityImage;
        if (_cursor.isNull(_cursorIndexOfEntityImage)) {
          _tmpEntityImage = null;
        } else {
          _tmpEntityImage = _cursor.getString(_cursorIndexOfEntityImage);
        }
        final String _tmpDisplayText;
        if (_cursor.isNull(_cursorIndexOfDisplayText)) {
          _tmpDisplayText = null;
        } else {
          _tmpDisplayText = _cursor.getString(_cursorIndexOfDisplayText);
        }
        final String _tmpDisplayTextColor;
        if (_cursor.isNull(_cursorIndexOfDisplayTextColor)) {
          _tmpDisplayTextColor = null;
        } else {
          _tmpDisplayTextColor = _cursor.getString(_cursorIndexOfDisplayTextColor);
        }
        final Integer _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfChildren)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfChildren);
        }
        final List<CatalogEntity> _tmpChildren = BasicConverter.listCatalogEntityByString(_tmp);
        _result = new CatalogEntity(_tmpEntityId,_tmpUrl,_tmpUid,_tmpEntityKey,_tmpEntityUrl,_tmpEntityImage,_tmpDisplayText,_tmpDisplayTextColor,_tmpOrder,_tmpChildren);
      } else {
        // No matching row gives null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and pooled statement are released on both the found and not-found paths and on
      // exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list; BasicConverter is called through static methods instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
