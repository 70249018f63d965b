/*
 * Stores HomepageBanner objects in the homepage table and deletes them all. It works like the
 * department DAO, with a seventh column for the home info text. The constructor builds the insert
 * adapter and the shared DELETE statement. insertAll writes one banner in a transaction, and
 * emptyTable runs the shared delete in another.
 */
package it.dalsarix.model.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.dalsarix.model.database.converter.BasicConverter;
import it.dalsarix.model.database.converter.TextHomeInfoConverter;
import it.dalsarix.model.database.entity.HomepageBanner;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the homepage table. The info text must be non-null: TextHomeInfoConverter takes a
 * non-null value.
 */
public final class HomepageBannerDao_Impl implements HomepageBannerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomepageBanner> __insertionAdapterOfHomepageBanner;

  private final SharedSQLiteStatement __preparedStmtOfEmptyTable;

  /**
   * One converter instance per DAO, used by the insert adapter for every banner it binds.
   */
  private final TextHomeInfoConverter __textHomeInfoConverter = new TextHomeInfoConverter();

  public HomepageBannerDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomepageBanner = new EntityInsertionAdapter<HomepageBanner>(__db) {
      @Override
      protected String createQuery() {
        // The seven parameters map in order to the listed columns. nullif makes a uid of 0 insert
        // as NULL.
        return "INSERT OR ABORT INTO `homepage` (`uid`,`display_text`,`entity_key`,`entity_id`,`url`,`image_list`,`text_home_info`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final HomepageBanner value) {
        stmt.bindLong(1, value.getUid());
        if (value.getDisplayText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayText());
        }
        if (value.getEntityKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEntityKey());
        }
        // entityId is bound only when it is non-null; otherwise column 4 gets NULL.
        if (value.getEntityId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getEntityId());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        final String _tmp = BasicConverter.stringByImage(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // The converter instance turns the home info object into text. A null result is written as
        // NULL in column 7.
        final String _tmp_1 = __textHomeInfoConverter.TextHomeInfoToString(value.getTextHomeInfo());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfEmptyTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM homepage";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final HomepageBanner data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts a single banner, despite the method name. A conflict under OR ABORT throws, and
      // the transaction is rolled back.
      __insertionAdapterOfHomepageBanner.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void emptyTable() {
    __db.assertNotSuspendingTransaction();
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
      // The shared statement is handed back on every path, so repeated calls reuse one compiled
      // DELETE.
      __preparedStmtOfEmptyTable.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
