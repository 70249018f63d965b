/*
 * Writes Department rows to the department table and clears it, using one insert adapter and one
 * shared DELETE statement built in the constructor. insertAll writes the whole list in a single
 * transaction. emptyTable borrows the shared statement, deletes every row inside a transaction and
 * hands the statement back.
 */
package it.dalsarix.model.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.dalsarix.model.database.converter.BasicConverter;
import it.dalsarix.model.database.entity.Department;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the department table. The images list is stored as JSON text in image_list.
 */
public final class DepartmentDao_Impl implements DepartmentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Department> __insertionAdapterOfDepartment;

  private final SharedSQLiteStatement __preparedStmtOfEmptyTable;

  public DepartmentDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDepartment = new EntityInsertionAdapter<Department>(__db) {
      @Override
      protected String createQuery() {
        // nullif sends a uid of 0 as NULL. OR ABORT turns a key conflict into an exception, which
        // rolls back the whole insertAll batch.
        return "INSERT OR ABORT INTO `department` (`uid`,`display_text`,`entity_key`,`entity_id`,`url`,`image_list`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Department value) {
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
        // entityId is compared with null before bindLong, so a missing id is stored as NULL
        // instead of being unboxed.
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
        // BasicConverter.stringByImage turns the image list into text. When it returns null, the
        // column is bound as NULL.
        final String _tmp = BasicConverter.stringByImage(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
      }
    };
    this.__preparedStmtOfEmptyTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM department";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Department> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every row is bound and executed with the same compiled statement, and the commit happens
      // only if all rows succeed.
      __insertionAdapterOfDepartment.insert(data);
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
      // The statement is released in the outer finally, so a failed delete does not leave the
      // shared statement marked as in use.
      __preparedStmtOfEmptyTable.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
