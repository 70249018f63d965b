/*
 * Implements BannerDao on top of the Room database passed in. Inserts run through an insertion
 * adapter that binds each Banner's fields to a fixed SQL column order, with the images list stored
 * as a JSON string through BasicConverter. Clearing the table reuses one shared prepared DELETE
 * statement. Reads walk a cursor over every banner row and rebuild each Banner, mapping NULL
 * columns to null fields and turning the JSON images back into a list. Each write runs inside its
 * own transaction.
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
import it.dalsarix.model.database.entity.Banner;
import it.dalsarix.model.database.sub_entity.Image;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BannerDao_Impl implements BannerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Banner> __insertionAdapterOfBanner;

  private final SharedSQLiteStatement __preparedStmtOfEmptyTable;

  public BannerDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBanner = new EntityInsertionAdapter<Banner>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) sends NULL instead of a uid of 0, while any other uid is inserted as given;
        // OR ABORT makes a conflicting row abort the statement.
        return "INSERT OR ABORT INTO `banner` (`uid`,`Name`,`Images`,`ExpiryDate`,`Url`,`UrlDepartmentId`,`Description`,`Type`,`Title`,`Subtitle1`,`Subtitle2`,`Backcolor`,`Forecolor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Banner value) {
        // Bind positions are 1-based and must follow the column order in createQuery exactly;
        // moving a column in one place without the other would store values in the wrong columns.
        stmt.bindLong(1, value.getUid());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // The images list is written as the JSON text produced by BasicConverter, and the matching
        // read in getAll parses that text back.
        final String _tmp = BasicConverter.stringByImage(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getExpiryDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpiryDate());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getUrlDepartmentId() == null) {
          stmt.bindNull(6);
        } else {
          // UrlDepartmentId and Type are nullable Integers, so they are bound as longs and a null
          // becomes SQL NULL instead of being unboxed.
          stmt.bindLong(6, value.getUrlDepartmentId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDescription());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
        if (value.getSubtitle1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSubtitle1());
        }
        if (value.getSubtitle2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSubtitle2());
        }
        if (value.getBackcolor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBackcolor());
        }
        if (value.getForecolor() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getForecolor());
        }
      }
    };
    // The DELETE is compiled once and shared; acquire and release in emptyTable hand it out to one
    // caller at a time.
    this.__preparedStmtOfEmptyTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM banner";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Banner> data) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in within one transaction: if any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of this call, then the exception reaches the
    // caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBanner.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void emptyTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in the outer finally, so it is handed back even when the
    // delete or the transaction throws.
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
  public List<Banner> getAll() {
    final String _sql = "SELECT * FROM banner";
    // The query takes no arguments, hence zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop; a missing column throws at
      // this point instead of giving wrong reads later.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "Images");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ExpiryDate");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "Url");
      final int _cursorIndexOfUrlDepartmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "UrlDepartmentId");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfSubtitle1 = CursorUtil.getColumnIndexOrThrow(_cursor, "Subtitle1");
      final int _cursorIndexOfSubtitle2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Subtitle2");
      final int _cursorIndexOfBackcolor = CursorUtil.getColumnIndexOrThrow(_cursor, "Backcolor");
      final int _cursorIndexOfForecolor = CursorUtil.getColumnIndexOrThrow(_cursor, "Forecolor");
      // The row count sizes the list up front; an empty table returns an empty list, not null.
      final List<Banner> _result = new ArrayList<Banner>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Banner _item;
        final int _tmpUid;
        // uid is a primitive int, so it is read without a NULL check.
        _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final List<Image> _tmpImages;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfImages)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfImages);
        }
        // A NULL Images column passes null to the converter rather than reading a string.
        _tmpImages = BasicConverter.imageByString(_tmp);
        final String _tmpExpiryDate;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmpExpiryDate = null;
        } else {
          _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final Integer _tmpUrlDepartmentId;
        if (_cursor.isNull(_cursorIndexOfUrlDepartmentId)) {
          _tmpUrlDepartmentId = null;
        } else {
          // Checking isNull first keeps a NULL column as a null Integer; for example, a banner
          // with no department keeps UrlDepartmentId null rather than a number.
          _tmpUrlDepartmentId = _cursor.getInt(_cursorIndexOfUrlDepartmentId);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpSubtitle1;
        if (_cursor.isNull(_cursorIndexOfSubtitle1)) {
          _tmpSubtitle1 = null;
        } else {
          _tmpSubtitle1 = _cursor.getString(_cursorIndexOfSubtitle1);
        }
        final String _tmpSubtitle2;
        if (_cursor.isNull(_cursorIndexOfSubtitle2)) {
          _tmpSubtitle2 = null;
        } else {
          _tmpSubtitle2 = _cursor.getString(_cursorIndexOfSubtitle2);
        }
        final String _tmpBackcolor;
        if (_cursor.isNull(_cursorIndexOfBackcolor)) {
          _tmpBackcolor = null;
        } else {
          _tmpBackcolor = _cursor.getString(_cursorIndexOfBackcolor);
        }
        final String _tmpForecolor;
        if (_cursor.isNull(_cursorIndexOfForecolor)) {
          _tmpForecolor = null;
        } else {
          _tmpForecolor = _cursor.getString(_cursorIndexOfForecolor);
        }
        // Arguments must follow the Banner constructor's parameter order, which here matches the
        // column order.
        _item = new Banner(_tmpUid,_tmpName,_tmpImages,_tmpExpiryDate,_tmpUrl,_tmpUrlDepartmentId,_tmpDescription,_tmpType,_tmpTitle,_tmpSubtitle1,_tmpSubtitle2,_tmpBackcolor,_tmpForecolor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query statement in finally frees both even if
      // building a Banner throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so no converter instance is declared as needed; the BasicConverter
   * calls in this class are all static.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
