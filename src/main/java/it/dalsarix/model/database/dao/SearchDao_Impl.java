/*
 * Reads and writes search_suggestion rows through Room. Inserts and deletes go through adapters
 * built in the constructor. Reads go through the private __query helper, which maps each row to a
 * SearchSuggestion, and the count query reads a single integer directly. Every write runs inside a
 * transaction on the shared database. Every read acquires a pooled query first, then closes its
 * cursor and releases the query in finally. Reads filtered on type use the literal 1, which the
 * interface's comments describe as the recent-search type.
 */
package it.dalsarix.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.dalsarix.model.database.converter.DateTypeConverter;
import it.dalsarix.model.database.entity.SearchSuggestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room DAO for search_suggestion. The key is uid and type together, so a recent search and a
 * suggestion with the same uid are distinct rows, and inserting an existing key replaces the row.
 */
public final class SearchDao_Impl implements SearchDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchSuggestion> __insertionAdapterOfSearchSuggestion;

  private final EntityDeletionOrUpdateAdapter<SearchSuggestion> __deletionAdapterOfSearchSuggestion;

  private final SharedSQLiteStatement __preparedStmtOfEmptyTable;

  public SearchDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchSuggestion = new EntityInsertionAdapter<SearchSuggestion>(__db) {
      @Override
      protected String createQuery() {
        // There is no nullif here: type and uid are written exactly as given. OR REPLACE deletes
        // any row whose key clashes before inserting, so re-inserting a search updates its text
        // and date.
        return "INSERT OR REPLACE INTO `search_suggestion` (`type`,`uid`,`searchSuggestion`,`date`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final SearchSuggestion value) {
        stmt.bindLong(1, value.getType());
        stmt.bindLong(2, value.getUid());
        if (value.getSearchSuggestion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSearchSuggestion());
        }
        // The date goes through DateTypeConverter.toLong. A null result stores NULL in the date
        // column.
        final Long _tmp = DateTypeConverter.toLong(value.getDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfSearchSuggestion = new EntityDeletionOrUpdateAdapter<SearchSuggestion>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched on uid and type alone. The text and date of the passed object are
        // ignored.
        return "DELETE FROM `search_suggestion` WHERE `uid` = ? AND `type` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final SearchSuggestion value) {
        // The binding order must match the WHERE clause: uid first, type second.
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getType());
      }
    };
    this.__preparedStmtOfEmptyTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_suggestion";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SearchSuggestion data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchSuggestion.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<SearchSuggestion> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchSuggestion.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SearchSuggestion data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearchSuggestion.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<SearchSuggestion> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletes in the list run in one transaction, so an exception partway through rolls back
      // the ones already made.
      __deletionAdapterOfSearchSuggestion.handleMultiple(data);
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
      __preparedStmtOfEmptyTable.release(_stmt);
    }
  }

  @Override
  public List<SearchSuggestion> getAll() {
    // SQLite sorts NULL as the smallest value, so rows with no date come last here.
    return __query("SELECT * FROM search_suggestion ORDER BY date DESC");
  }

  @Override
  public int getSearchSuggestionsCount() {
    final String _sql = "SELECT COUNT(*) FROM search_suggestion WHERE type = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row even on an empty table, so the 0 fallback only covers a cursor
      // with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The oldest recent search, or null when there is none.
   */
  @Override
  public SearchSuggestion getLastSearch() {
    // In ascending order NULL dates sort first, so a type 1 row with no date is returned before
    // any dated one. With rows dated 10 and 20 and none null, the row dated 10 is returned.
    final List<SearchSuggestion> _result = __query("SELECT * FROM search_suggestion WHERE type = 1 ORDER BY date ASC LIMIT 1");
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<SearchSuggestion> getAllSearchHistory() {
    // There is no ORDER BY, so the list comes back in whatever order SQLite yields.
    return __query("SELECT * FROM search_suggestion WHERE type = 1");
  }

  /**
   * Runs a query without arguments and maps every row. The cursor and the pooled query are
   * released on every path.
   */
  private List<SearchSuggestion> __query(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfSearchSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "searchSuggestion");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      // The list is sized to the cursor's row count. No rows gives an empty list.
      final List<SearchSuggestion> _result = new ArrayList<SearchSuggestion>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final int _tmpUid;
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpSearchSuggestion;
        if (_cursor.isNull(_cursorIndexOfSearchSuggestion)) {
          _tmpSearchSuggestion = null;
        } else {
          _tmpSearchSuggestion = _cursor.getString(_cursorIndexOfSearchSuggestion);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        // A NULL date column is passed to DateTypeConverter.toDate as null, instead of being read
        // as 0 by getLong.
        final Date _tmpDate = DateTypeConverter.toDate(_tmp);
        // The constructor takes uid before type, the reverse of the order the columns are read in.
        // Swapping them would mix up the two key fields.
        _result.add(new SearchSuggestion(_tmpUid,_tmpType,_tmpSearchSuggestion,_tmpDate));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
