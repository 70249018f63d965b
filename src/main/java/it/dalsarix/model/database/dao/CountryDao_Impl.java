/*
 * Maps Country objects to and from the country table through Room. The constructor builds one
 * insert adapter and one shared DELETE statement over the given database. insertAll and emptyTable
 * write inside a transaction that commits only when setTransactionSuccessful runs. getAll reads
 * every row through a pooled query and a cursor, and releases both in a finally block. Each method
 * first asserts that it is not running inside a suspending transaction.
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

import it.dalsarix.model.database.entity.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the country table.
 */
public final class CountryDao_Impl implements CountryDao {
  /**
   * The insert adapter, the shared statement and every query share this database, and all
   * transactions begin and end on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Country> __insertionAdapterOfCountry;

  private final SharedSQLiteStatement __preparedStmtOfEmptyTable;

  public CountryDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a uid of 0 into NULL, so a Country left at uid 0 is inserted without an
        // explicit key, while any other uid is written as given. OR ABORT makes a constraint
        // conflict throw.
        return "INSERT OR ABORT INTO `country` (`uid`,`country`,`country_description`,`icon`,`language`,`area_code`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Country value) {
        // Parameter indexes 1 to 6 follow the column list in the insert. Each nullable string is
        // bound as NULL instead of being passed to bindString.
        stmt.bindLong(1, value.getUid());
        if (value.getCountry() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountry());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLanguage());
        }
        if (value.getAreaCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAreaCode());
        }
      }
    };
    this.__preparedStmtOfEmptyTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM country";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Country> countries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any row aborts, the exception skips setTransactionSuccessful, so endTransaction rolls
      // back the rows already inserted from the list and nothing is saved.
      __insertionAdapterOfCountry.insert(countries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void emptyTable() {
    __db.assertNotSuspendingTransaction();
    // The outer finally returns the statement to the shared holder even when the delete throws, so
    // the next emptyTable call can reuse it.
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
  public List<Country> getAll() {
    final String _sql = "SELECT * FROM country";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so SELECT * works whatever the column order. A missing column
      // throws before any row is read.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "country_description");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfAreaCode = CursorUtil.getColumnIndexOrThrow(_cursor, "area_code");
      // The list is sized to the row count. An empty table gives an empty list, never null.
      final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpCountry;
        // Each nullable column is checked with isNull first, so a NULL reaches the Country
        // constructor as null.
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        final String _tmpAreaCode;
        if (_cursor.isNull(_cursorIndexOfAreaCode)) {
          _tmpAreaCode = null;
        } else {
          _tmpAreaCode = _cursor.getString(_cursorIndexOfAreaCode);
        }
        final Country _item = new Country(_tmpUid,_tmpCountry,_tmpDescription,_tmpIcon,_tmpLanguage,_tmpAreaCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
