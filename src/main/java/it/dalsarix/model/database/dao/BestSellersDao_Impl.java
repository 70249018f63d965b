/*
 * Stores and reads Product rows in the best_sellers table of a Room database. insertAll writes a
 * batch in one transaction, emptyTable deletes every row, and getAll maps each row back to a
 * Product. Values become column types in the insertion adapter's bind and are turned back in
 * getAll. Dates, the nullable boolean flags and the two VasImages lists pass through converters in
 * both directions. The database handle passed to the constructor is shared by all three methods,
 * and the insert and delete statements are set up once per instance.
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

import it.dalsarix.model.database.converter.DateTypeConverter;
import it.dalsarix.model.database.converter.VasConverter;
import it.dalsarix.model.database.entity.Product;
import it.dalsarix.model.server.VasImages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class BestSellersDao_Impl implements BestSellersDao {
  /**
   * Handle used for every transaction and query here; the insertion adapter and the shared delete
   * statement are bound to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Builds the INSERT statement once and binds one Product per row when a list is inserted.
   */
  private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;

  /**
   * Reusable compiled DELETE; each acquire must be matched by a release, as emptyTable does in its
   * outer finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfEmptyTable;

  /**
   * One converter instance per DAO, used by bind to flatten both VasImages lists to strings and by
   * getAll to rebuild them.
   */
  private final VasConverter __vasConverter = new VasConverter();

  public BestSellersDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns a bound uid of 0 into NULL, so 0 means "no key supplied", while a uid such
        // as 7 is inserted as 7. OR ABORT makes a constraint conflict throw instead of replacing
        // the row. The 19 placeholders match bind's indexes 1 to 19 in column order.
        return "INSERT OR ABORT INTO `best_sellers` (`uid`,`productId`,`sku`,`Name`,`Brand`,`url`,`expiryDate`,`isExpiryDateVisible`,`Price`,`DiscountedPrice`,`VasImages`,`Stock`,`FreeShipping`,`brandUrl`,`season`,`discountPercentage`,`Image`,`Vas`,`IsInWishlist`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Product value) {
        // uid is a primitive, so it is bound without a null check; the nullif in the query handles
        // the 0 case.
        stmt.bindLong(1, value.getUid());
        if (value.getProductId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProductId());
        }
        if (value.getSku() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSku());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getBrand() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrand());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        // A null result from the date converter is stored as SQL NULL rather than a number.
        final Long _tmp = DateTypeConverter.toLong(value.getExpiryDate());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        // Nullable Boolean kept three-valued: null binds NULL, true binds 1, false binds 0.
        // FreeShipping and IsInWishlist below follow the same rule.
        final Integer _tmp_1 = value.getIsExpiryDateVisible() == null ? null : (value.getIsExpiryDateVisible() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        if (value.getPrice() == null) {
          stmt.bindNull(9);
        } else {
          // Price is stored as a double; getAll reads it back with getFloat.
          stmt.bindDouble(9, value.getPrice());
        }
        if (value.getDiscountedPrice() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getDiscountedPrice());
        }
        // The VasImages list is flattened to one string; column 18 is filled from getVas through
        // the same converter method, so both columns share one format.
        final String _tmp_2 = __vasConverter.languagesToStoredString(value.getVasImages());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        if (value.getStock() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getStock());
        }
        final Integer _tmp_3 = value.getFreeShipping() == null ? null : (value.getFreeShipping() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        if (value.getBrandUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBrandUrl());
        }
        if (value.getSeason() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSeason());
        }
        if (value.getDiscountPercentage() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getDiscountPercentage());
        }
        // This getter fills the column named Image, and getAll reads Image back into the same
        // property.
        if (value.getImageUrlNotCompleted() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getImageUrlNotCompleted());
        }
        final String _tmp_4 = __vasConverter.languagesToStoredString(value.getVas());
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_4);
        }
        final Integer _tmp_5 = value.getInWishlist() == null ? null : (value.getInWishlist() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_5);
        }
      }
    };
    this.__preparedStmtOfEmptyTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in best_sellers is removed.
        final String _query = "DELETE FROM best_sellers";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Product> products) {
    // Throws if called inside a suspending transaction, because this blocking call must not run
    // there.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. If any insert throws, for example the 6th of 10
      // products hits a constraint under OR ABORT, setTransactionSuccessful is skipped and
      // endTransaction rolls back all 10.
      __insertionAdapterOfProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  @Override
  public void emptyTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // returns to the shared slot even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEmptyTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // The deleted-row count is returned by this call but not used.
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
  public List<Product> getAll() {
    final String _sql = "SELECT * FROM best_sellers";
    // Pooled query object with no bind arguments; it is released in the finally below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT without a cancellation signal and returns a cursor that the finally block
    // closes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. A renamed or missing column
      // throws here rather than returning partial data.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "Brand");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiryDate");
      final int _cursorIndexOfIsExpiryDateVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpiryDateVisible");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "Price");
      final int _cursorIndexOfDiscountedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "DiscountedPrice");
      final int _cursorIndexOfVasImages = CursorUtil.getColumnIndexOrThrow(_cursor, "VasImages");
      final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "Stock");
      final int _cursorIndexOfFreeShipping = CursorUtil.getColumnIndexOrThrow(_cursor, "FreeShipping");
      final int _cursorIndexOfBrandUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandUrl");
      final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
      final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
      final int _cursorIndexOfImageUrlNotCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "Image");
      final int _cursorIndexOfVas = CursorUtil.getColumnIndexOrThrow(_cursor, "Vas");
      final int _cursorIndexOfInWishlist = CursorUtil.getColumnIndexOrThrow(_cursor, "IsInWishlist");
      // Sized to the row count; an empty table yields an empty list, not null.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getString(_cursorIndexOfBrand);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfExpiryDate);
        }
        // A NULL expiryDate column gives a null Long, which is handed to the converter unchanged.
        final Date _tmpExpiryDate = DateTypeConverter.toDate(_tmp);
        final Float _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        }
        final Float _tmpDiscountedPrice;
        if (_cursor.isNull(_cursorIndexOfDiscountedPrice)) {
          _tmpDiscountedPrice = null;
        } else {
          _tmpDiscountedPrice = _cursor.getFloat(_cursorIndexOfDiscountedPrice);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfVasImages)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfVasImages);
        }
        final List<VasImages> _tmpVasImages = __vasConverter.storedStringToEnum(_tmp_1);
        final Integer _tmpStock;
        if (_cursor.isNull(_cursorIndexOfStock)) {
          _tmpStock = null;
        } else {
          _tmpStock = _cursor.getInt(_cursorIndexOfStock);
        }
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFreeShipping)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfFreeShipping);
        }
        final Boolean _tmpFreeShipping;
        if(_tmp_2 == null) {
          _tmpFreeShipping = null;
        } else {
          // Any non-zero stored value reads as true, e.g. 1 gives true, 0 gives false, and NULL
          // gives null.
          _tmpFreeShipping = _tmp_2 != 0;
        }
        final String _tmpImageUrlNotCompleted;
        if (_cursor.isNull(_cursorIndexOfImageUrlNotCompleted)) {
          _tmpImageUrlNotCompleted = null;
        } else {
          _tmpImageUrlNotCompleted = _cursor.getString(_cursorIndexOfImageUrlNotCompleted);
        }
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfVas)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfVas);
        }
        final List<VasImages> _tmpVas = __vasConverter.storedStringToEnum(_tmp_3);
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfInWishlist)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfInWishlist);
        }
        final Boolean _tmpInWishlist;
        if(_tmp_4 == null) {
          _tmpInWishlist = null;
        } else {
          _tmpInWishlist = _tmp_4 != 0;
        }
        // The constructor takes these twelve values in this exact order. uid, sku, url,
        // isExpiryDateVisible, brandUrl, season and discountPercentage are filled through setters
        // below.
        final Product _item = new Product(_tmpProductId,_tmpName,_tmpBrand,_tmpExpiryDate,_tmpPrice,_tmpDiscountedPrice,_tmpVasImages,_tmpVas,_tmpStock,_tmpFreeShipping,_tmpImageUrlNotCompleted,_tmpInWishlist);
        // uid is read with getInt and no null check, unlike the nullable columns.
        _item.setUid(_cursor.getInt(_cursorIndexOfUid));
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        _item.setSku(_tmpSku);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsExpiryDateVisible)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsExpiryDateVisible);
        }
        final Boolean _tmpIsExpiryDateVisible;
        if(_tmp_5 == null) {
          _tmpIsExpiryDateVisible = null;
        } else {
          _tmpIsExpiryDateVisible = _tmp_5 != 0;
        }
        _item.setIsExpiryDateVisible(_tmpIsExpiryDateVisible);
        final String _tmpBrandUrl;
        if (_cursor.isNull(_cursorIndexOfBrandUrl)) {
          _tmpBrandUrl = null;
        } else {
          _tmpBrandUrl = _cursor.getString(_cursorIndexOfBrandUrl);
        }
        _item.setBrandUrl(_tmpBrandUrl);
        final String _tmpSeason;
        if (_cursor.isNull(_cursorIndexOfSeason)) {
          _tmpSeason = null;
        } else {
          _tmpSeason = _cursor.getString(_cursorIndexOfSeason);
        }
        _item.setSeason(_tmpSeason);
        final Integer _tmpDiscountPercentage;
        if (_cursor.isNull(_cursorIndexOfDiscountPercentage)) {
          _tmpDiscountPercentage = null;
        } else {
          _tmpDiscountPercentage = _cursor.getInt(_cursorIndexOfDiscountPercentage);
        }
        _item.setDiscountPercentage(_tmpDiscountPercentage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally keeps both from leaking if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports an empty list; the converters used above are called directly, not looked up through
   * this list.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
