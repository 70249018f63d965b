/*
 * Implements the two top_deals operations on Room. insertAll writes a list of Deal rows through a
 * prepared insertion adapter. emptyTable runs a shared DELETE statement. Each call runs in its own
 * transaction and first checks that it is not inside a suspending transaction. The adapter maps
 * each Deal field to one of ten bound parameters, converting images, expiry date, visibility flag
 * and VAS list on the way.
 */
package it.dalsarix.model.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.dalsarix.model.database.converter.BasicConverter;
import it.dalsarix.model.database.converter.DateTypeConverter;
import it.dalsarix.model.database.converter.VasConverter;
import it.dalsarix.model.database.entity.Deal;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the top_deals table. Images are stored as JSON, the expiry date as epoch
 * milliseconds and the VAS list as comma-separated names.
 */
public final class TopDealsDao_Impl implements TopDealsDao {
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT statement; insertAll hands it the whole list, so every row goes
   * through the same bind method.
   */
  private final EntityInsertionAdapter<Deal> __insertionAdapterOfDeal;

  private final SharedSQLiteStatement __preparedStmtOfEmptyTable;

  /**
   * Instance converter for the VAS list, created together with this DAO and used only in bind.
   */
  private final VasConverter __vasConverter = new VasConverter();

  public TopDealsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeal = new EntityInsertionAdapter<Deal>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an unset uid of 0 into NULL, so SQLite assigns a new rowid. OR ABORT
        // makes a constraint conflict throw, which inside insertAll rolls back every row of that
        // call.
        return "INSERT OR ABORT INTO `top_deals` (`uid`,`id`,`name`,`url`,`department_url`,`department_id`,`image_list`,`expiry_date`,`expiry_date_visible`,`VasImages`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Deal value) {
        // Parameter indexes follow the column order in the query above, so a new column needs both
        // its name there and a bind at the matching index.
        stmt.bindLong(1, value.getUid());
        stmt.bindLong(2, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getDepartmentUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDepartmentUrl());
        }
        if (value.getDepartmentId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDepartmentId());
        }
        final String _tmp = BasicConverter.stringByImage(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final Long _tmp_1 = DateTypeConverter.toLong(value.getExpiryDate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        // A nullable Boolean is stored as NULL, 1 or 0; for example Boolean.TRUE binds 1.
        final Integer _tmp_2 = value.getExpiryDateVisible() == null ? null : (value.getExpiryDateVisible() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        final String _tmp_3 = __vasConverter.languagesToStoredString(value.getVasImages());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
      }
    };
    this.__preparedStmtOfEmptyTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM top_deals";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Deal> data) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeal.insert(data);
      // Reached only when every row was inserted. If insert throws, endTransaction in the finally
      // block runs without this mark and discards all rows of the call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void emptyTable() {
    __db.assertNotSuspendingTransaction();
    // The DELETE statement is shared, so acquire takes it for this call, and the release in the
    // outer finally returns it even when the delete fails.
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

  /**
   * Lists no converters that must be provided from outside; the VAS converter is created by this
   * class itself.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
