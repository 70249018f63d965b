/*
 * Sets up the SQLite schema for eight tables, checks an existing file against the same column
 * definitions when it opens, and hands out one lazily created DAO per table. createOpenHelper
 * wraps a RoomOpenHelper delegate whose callbacks create, drop, validate and open the database;
 * Room picks among them from the stored version and identity hash. createInvalidationTracker lists
 * the same eight tables so observers hear of writes. clearAllTables empties them all in one
 * transaction and then compacts the file. The DAO getters use double-checked locking on this
 * instance over volatile fields.
 */
package it.dalsarix.model.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import it.dalsarix.model.database.dao.BannerDao;
import it.dalsarix.model.database.dao.BannerDao_Impl;
import it.dalsarix.model.database.dao.BestSellersDao;
import it.dalsarix.model.database.dao.BestSellersDao_Impl;
import it.dalsarix.model.database.dao.CategoryMenuDao;
import it.dalsarix.model.database.dao.CategoryMenuDao_Impl;
import it.dalsarix.model.database.dao.CountryDao;
import it.dalsarix.model.database.dao.CountryDao_Impl;
import it.dalsarix.model.database.dao.DepartmentDao;
import it.dalsarix.model.database.dao.DepartmentDao_Impl;
import it.dalsarix.model.database.dao.HomepageBannerDao;
import it.dalsarix.model.database.dao.HomepageBannerDao_Impl;
import it.dalsarix.model.database.dao.SearchDao;
import it.dalsarix.model.database.dao.SearchDao_Impl;
import it.dalsarix.model.database.dao.TopDealsDao;
import it.dalsarix.model.database.dao.TopDealsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * DalsarixDatabase over Room, in the shape Room 2.4 generates. Room.databaseBuilder finds this class
 * by name. The CREATE statements must match the columns the *_Impl DAOs write and read, and the
 * identity hash must change whenever they change.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DalsarixDatabase_Impl extends DalsarixDatabase {
  // Volatile, so a DAO published under the lock by one thread is seen fully built by another
  // thread that reads it without the lock. The seven fields below work the same way.
  private volatile CategoryMenuDao _categoryMenuDao;

  private volatile DepartmentDao _departmentDao;

  private volatile CountryDao _countryDao;

  private volatile BannerDao _bannerDao;

  private volatile TopDealsDao _topDealsDao;

  private volatile BestSellersDao _bestSellersDao;

  private volatile SearchDao _searchDao;

  private volatile HomepageBannerDao _homepageBannerDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version. When a file records another version, Room looks for migrations and
    // may fall back to dropAllTables followed by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // uid is the autoincrement key, and entity_id is the only other NOT NULL column. `order`
        // must stay backquoted because ORDER is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `catalog_entity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entity_id` INTEGER NOT NULL, `url` TEXT, `entity_key` TEXT, `entity_url` TEXT, `entity_image` TEXT, `display_text` TEXT, `display_text_color` TEXT, `order` INTEGER, `children` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `department` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `display_text` TEXT, `entity_key` TEXT, `entity_id` INTEGER, `url` TEXT, `image_list` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `country` TEXT, `country_description` TEXT, `icon` TEXT, `language` TEXT, `area_code` TEXT)");
        // Column names keep their capitalisation (Name, Images, …); the validation below compares
        // them exactly as written here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `banner` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `Images` TEXT, `ExpiryDate` TEXT, `Url` TEXT, `UrlDepartmentId` INTEGER, `Description` TEXT, `Type` INTEGER, `Title` TEXT, `Subtitle1` TEXT, `Subtitle2` TEXT, `Backcolor` TEXT, `Forecolor` TEXT)");
        // Here id is NOT NULL besides uid, and the expiry columns are INTEGER, unlike banner's
        // TEXT ExpiryDate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `top_deals` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT, `url` TEXT, `department_url` TEXT, `department_id` INTEGER, `image_list` TEXT, `expiry_date` INTEGER, `expiry_date_visible` INTEGER, `VasImages` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `best_sellers` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER, `sku` TEXT, `Name` TEXT, `Brand` TEXT, `url` TEXT, `expiryDate` INTEGER, `isExpiryDateVisible` INTEGER, `Price` REAL, `DiscountedPrice` REAL, `VasImages` TEXT, `Stock` INTEGER, `FreeShipping` INTEGER, `brandUrl` TEXT, `season` TEXT, `discountPercentage` INTEGER, `Image` TEXT, `Vas` TEXT, `IsInWishlist` INTEGER)");
        // This table has no autoincrement; its key is the pair (uid, type). The same uid can
        // appear once for each type, and a second row with an existing pair violates the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_suggestion` (`type` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `searchSuggestion` TEXT, `date` INTEGER, PRIMARY KEY(`uid`, `type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `homepage` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `display_text` TEXT, `entity_key` TEXT, `entity_id` INTEGER, `url` TEXT, `image_list` TEXT, `text_home_info` TEXT)");
        // Created together with the entity tables, so a fresh file records its identity hash in
        // the same pass.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the two strings passed to RoomOpenHelper below. If a stored hash
        // differs from them, Room refuses to open the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1723c1673e73b719dbf9582d85d4ff81')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every table that createAllTables makes, except room_master_table. createAllTables
        // later overwrites that table's row with INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `catalog_entity`");
        _db.execSQL("DROP TABLE IF EXISTS `department`");
        _db.execSQL("DROP TABLE IF EXISTS `country`");
        _db.execSQL("DROP TABLE IF EXISTS `banner`");
        _db.execSQL("DROP TABLE IF EXISTS `top_deals`");
        _db.execSQL("DROP TABLE IF EXISTS `best_sellers`");
        _db.execSQL("DROP TABLE IF EXISTS `search_suggestion`");
        _db.execSQL("DROP TABLE IF EXISTS `homepage`");
        // mCallbacks holds the callbacks added on the database builder and may be null when none
        // were added. Each callback is told that its data was destroyed.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Called after createAllTables on a new file, so builder callbacks can insert starting
        // rows into tables that already exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before any callback runs, so a callback that queries through this instance finds the
        // database in place.
        mDatabase = _db;
        // Prepares the InvalidationTracker on this connection before callbacks run; observers of
        // the eight tables depend on it.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migrations. None of the eight tables here
        // is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs rebuilding after a migration, because no FTS tables or views are defined.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table, builds the expected TableInfo and compares it with what TableInfo.read
      // finds in the file. The first mismatch returns a failure naming the table and its entity
      // class, with both descriptions, and the tables after it are not checked.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Every column added here must mirror the CREATE TABLE above in name, type and
        // nullability, or validation fails on every open.
        final HashMap<String, TableInfo.Column> _columnsCatalogEntity = new HashMap<String, TableInfo.Column>(10);
        // The arguments are name, SQL type, NOT NULL, position in the primary key (0 for none) and
        // default value. uid is key position 1 and NOT NULL, which matches its CREATE line.
        _columnsCatalogEntity.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogEntity.put("entity_id", new TableInfo.Column("entity_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogEntity.put("entity_key", new TableInfo.Column("entity_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogEntity.put("entity_url", new TableInfo.Column("entity_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogEntity.put("entity_image", new TableInfo.Column("entity_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogEntity.put("display_text", new TableInfo.Column("display_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogEntity.put("display_text_color", new TableInfo.Column("display_text_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key is the plain name order; only the SQL statements need backquotes.
        _columnsCatalogEntity.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCatalogEntity.put("children", new TableInfo.Column("children", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogEntity = new TableInfo("catalog_entity", _columnsCatalogEntity, _foreignKeysCatalogEntity, _indicesCatalogEntity);
        // Reads the live table's columns, foreign keys and indices back from the open database.
        final TableInfo _existingCatalogEntity = TableInfo.read(_db, "catalog_entity");
        // The comparison matches columns by name along with type, nullability and key position, so
        // column order and the capacity hint have no effect.
        if (! _infoCatalogEntity.equals(_existingCatalogEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "catalog_entity(it.dalsarix.model.database.entity.CatalogEntity).\n"
                  + " Expected:\n" + _infoCatalogEntity + "\n"
                  + " Found:\n" + _existingCatalogEntity);
        }
        // Only uid is NOT NULL here, so entity_id may be null in department, unlike in
        // catalog_entity.
        final HashMap<String, TableInfo.Column> _columnsDepartment = new HashMap<String, TableInfo.Column>(6);
        _columnsDepartment.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("display_text", new TableInfo.Column("display_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("entity_key", new TableInfo.Column("entity_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("entity_id", new TableInfo.Column("entity_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDepartment.put("image_list", new TableInfo.Column("image_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDepartment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDepartment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDepartment = new TableInfo("department", _columnsDepartment, _foreignKeysDepartment, _indicesDepartment);
        final TableInfo _existingDepartment = TableInfo.read(_db, "department");
        if (! _infoDepartment.equals(_existingDepartment)) {
          return new RoomOpenHelper.ValidationResult(false, "department(it.dalsarix.model.database.entity.Department).\n"
                  + " Expected:\n" + _infoDepartment + "\n"
                  + " Found:\n" + _existingDepartment);
        }
        // country has no NOT NULL column besides uid; all five data columns are TEXT.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(6);
        _columnsCountry.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("country_description", new TableInfo.Column("country_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("area_code", new TableInfo.Column("area_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "country");
        if (! _infoCountry.equals(_existingCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "country(it.dalsarix.model.database.entity.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        // Names are matched case-sensitively. Changing "Name" to "name" here or in the CREATE
        // statement alone makes validation fail.
        final HashMap<String, TableInfo.Column> _columnsBanner = new HashMap<String, TableInfo.Column>(13);
        _columnsBanner.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("Images", new TableInfo.Column("Images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Stored as TEXT here, while the expiry columns of top_deals and best_sellers are INTEGER.
        _columnsBanner.put("ExpiryDate", new TableInfo.Column("ExpiryDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("Url", new TableInfo.Column("Url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("UrlDepartmentId", new TableInfo.Column("UrlDepartmentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("Type", new TableInfo.Column("Type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("Subtitle1", new TableInfo.Column("Subtitle1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("Subtitle2", new TableInfo.Column("Subtitle2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("Backcolor", new TableInfo.Column("Backcolor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanner.put("Forecolor", new TableInfo.Column("Forecolor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBanner = new TableInfo("banner", _columnsBanner, _foreignKeysBanner, _indicesBanner);
        final TableInfo _existingBanner = TableInfo.read(_db, "banner");
        if (! _infoBanner.equals(_existingBanner)) {
          return new RoomOpenHelper.ValidationResult(false, "banner(it.dalsarix.model.database.entity.Banner).\n"
                  + " Expected:\n" + _infoBanner + "\n"
                  + " Found:\n" + _existingBanner);
        }
        // Checks top_deals, the Deal entity's table. id is NOT NULL like uid, and the failure
        // message names both the table and the entity.
        final HashMap<String, TableInfo.Column> _columnsDeal = new HashMap<String, TableInfo.Column>(10);
        _columnsDeal.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeal.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeal.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeal.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeal.put("department_url", new TableInfo.Column("department_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeal.put("department_id", new TableInfo.Column("department_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeal.put("image_list", new TableInfo.Column("image_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeal.put("expiry_date", new TableInfo.Column("expiry_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeal.put("expiry_date_visible", new TableInfo.Column("expiry_date_visible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeal.put("VasImages", new TableInfo.Column("VasImages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeal = new TableInfo("top_deals", _columnsDeal, _foreignKeysDeal, _indicesDeal);
        final TableInfo _existingDeal = TableInfo.read(_db, "top_deals");
        if (! _infoDeal.equals(_existingDeal)) {
          return new RoomOpenHelper.ValidationResult(false, "top_deals(it.dalsarix.model.database.entity.Deal).\n"
                  + " Expected:\n" + _infoDeal + "\n"
                  + " Found:\n" + _existingDeal);
        }
        // best_sellers holds the Product entity. Its 19 columns include REAL Price and
        // DiscountedPrice and INTEGER columns such as Stock, FreeShipping and IsInWishlist.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(19);
        _columnsProduct.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("productId", new TableInfo.Column("productId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("Brand", new TableInfo.Column("Brand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("expiryDate", new TableInfo.Column("expiryDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("isExpiryDateVisible", new TableInfo.Column("isExpiryDateVisible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("Price", new TableInfo.Column("Price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("DiscountedPrice", new TableInfo.Column("DiscountedPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("VasImages", new TableInfo.Column("VasImages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("Stock", new TableInfo.Column("Stock", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("FreeShipping", new TableInfo.Column("FreeShipping", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("brandUrl", new TableInfo.Column("brandUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("season", new TableInfo.Column("season", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("discountPercentage", new TableInfo.Column("discountPercentage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("Image", new TableInfo.Column("Image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("Vas", new TableInfo.Column("Vas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("IsInWishlist", new TableInfo.Column("IsInWishlist", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("best_sellers", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "best_sellers");
        if (! _infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "best_sellers(it.dalsarix.model.database.entity.Product).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchSuggestion = new HashMap<String, TableInfo.Column>(4);
        // type has key position 2 and uid position 1, matching PRIMARY KEY(`uid`, `type`).
        // Swapping the two numbers would make every open fail validation.
        _columnsSearchSuggestion.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchSuggestion.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchSuggestion.put("searchSuggestion", new TableInfo.Column("searchSuggestion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchSuggestion.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchSuggestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchSuggestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchSuggestion = new TableInfo("search_suggestion", _columnsSearchSuggestion, _foreignKeysSearchSuggestion, _indicesSearchSuggestion);
        final TableInfo _existingSearchSuggestion = TableInfo.read(_db, "search_suggestion");
        if (! _infoSearchSuggestion.equals(_existingSearchSuggestion)) {
          return new RoomOpenHelper.ValidationResult(false, "search_suggestion(it.dalsarix.model.database.entity.SearchSuggestion).\n"
                  + " Expected:\n" + _infoSearchSuggestion + "\n"
                  + " Found:\n" + _existingSearchSuggestion);
        }
        // homepage has department's columns plus text_home_info, and is checked against the
        // HomepageBanner entity.
        final HashMap<String, TableInfo.Column> _columnsHomepageBanner = new HashMap<String, TableInfo.Column>(7);
        _columnsHomepageBanner.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomepageBanner.put("display_text", new TableInfo.Column("display_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomepageBanner.put("entity_key", new TableInfo.Column("entity_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomepageBanner.put("entity_id", new TableInfo.Column("entity_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomepageBanner.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomepageBanner.put("image_list", new TableInfo.Column("image_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomepageBanner.put("text_home_info", new TableInfo.Column("text_home_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomepageBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomepageBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomepageBanner = new TableInfo("homepage", _columnsHomepageBanner, _foreignKeysHomepageBanner, _indicesHomepageBanner);
        final TableInfo _existingHomepageBanner = TableInfo.read(_db, "homepage");
        if (! _infoHomepageBanner.equals(_existingHomepageBanner)) {
          return new RoomOpenHelper.ValidationResult(false, "homepage(it.dalsarix.model.database.entity.HomepageBanner).\n"
                  + " Expected:\n" + _infoHomepageBanner + "\n"
                  + " Found:\n" + _existingHomepageBanner);
        }
        // Reached only when all eight tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1723c1673e73b719dbf9582d85d4ff81", "1723c1673e73b719dbf9582d85d4ff81");
    // Uses the database file name from the builder and attaches the callback above. The factory
    // then creates the SQLite helper, which calls the delegate when the database is first opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views are used, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements; writes to a table missing from this list would
    // not reach observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "catalog_entity", "department", "country", "banner", "top_deals", "best_sellers", "search_suggestion", "homepage");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes and VACUUM can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes commit together; if one throws before setTransactionSuccessful, none of
      // them is kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `catalog_entity`");
      _db.execSQL("DELETE FROM `department`");
      _db.execSQL("DELETE FROM `country`");
      _db.execSQL("DELETE FROM `banner`");
      _db.execSQL("DELETE FROM `top_deals`");
      _db.execSQL("DELETE FROM `best_sellers`");
      _db.execSQL("DELETE FROM `search_suggestion`");
      _db.execSQL("DELETE FROM `homepage`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure, so the transaction is never left open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, so Room can check
    // them against the converters supplied on the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CategoryMenuDao.class, CategoryMenuDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DepartmentDao.class, DepartmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountryDao.class, CountryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BannerDao.class, BannerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TopDealsDao.class, TopDealsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BestSellersDao.class, BestSellersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchDao.class, SearchDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomepageBannerDao.class, HomepageBannerDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, because this schema declares no automatic migrations that need spec classes.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations exist, so the list is empty.
    return Arrays.asList();
  }

  @Override
  public CategoryMenuDao getCategoryMenuDao() {
    // Once the DAO exists, this unlocked check is the fast path. The second check under the lock
    // stops two threads from each creating one. The other seven getters follow the same pattern.
    if (_categoryMenuDao != null) {
      return _categoryMenuDao;
    } else {
      synchronized(this) {
        if(_categoryMenuDao == null) {
          // Each DAO is created at most once per database instance and reused after that.
          _categoryMenuDao = new CategoryMenuDao_Impl(this);
        }
        return _categoryMenuDao;
      }
    }
  }

  @Override
  public DepartmentDao getDepartmentDao() {
    if (_departmentDao != null) {
      return _departmentDao;
    } else {
      synchronized(this) {
        if(_departmentDao == null) {
          _departmentDao = new DepartmentDao_Impl(this);
        }
        return _departmentDao;
      }
    }
  }

  @Override
  public CountryDao getCountryDao() {
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDao_Impl(this);
        }
        return _countryDao;
      }
    }
  }

  @Override
  public BannerDao getBannerDao() {
    if (_bannerDao != null) {
      return _bannerDao;
    } else {
      synchronized(this) {
        if(_bannerDao == null) {
          _bannerDao = new BannerDao_Impl(this);
        }
        return _bannerDao;
      }
    }
  }

  @Override
  public TopDealsDao getTopDealsDao() {
    if (_topDealsDao != null) {
      return _topDealsDao;
    } else {
      synchronized(this) {
        if(_topDealsDao == null) {
          _topDealsDao = new TopDealsDao_Impl(this);
        }
        return _topDealsDao;
      }
    }
  }

  @Override
  public BestSellersDao getBestSellersDao() {
    if (_bestSellersDao != null) {
      return _bestSellersDao;
    } else {
      synchronized(this) {
        if(_bestSellersDao == null) {
          _bestSellersDao = new BestSellersDao_Impl(this);
        }
        return _bestSellersDao;
      }
    }
  }

  @Override
  public SearchDao getSearchDao() {
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }

  // Returns the DAO for the homepage table under a name that differs from its field; the locking
  // is the same as above.
  @Override
  public HomepageBannerDao getHomepageDao() {
    if (_homepageBannerDao != null) {
      return _homepageBannerDao;
    } else {
      synchronized(this) {
        if(_homepageBannerDao == null) {
          _homepageBannerDao = new HomepageBannerDao_Impl(this);
        }
        return _homepageBannerDao;
      }
    }
  }
}
