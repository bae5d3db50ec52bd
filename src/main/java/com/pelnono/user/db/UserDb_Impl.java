/*
 * Room database class at schema version 2 with the tables user and DictionarieInfo. TABLES drives
 * the drop, the invalidation tracker and clearAllTables, so every table-wide step covers the same
 * two tables in the same order. onValidateSchema accepts the file without inspecting it. Each DAO
 * accessor is synchronized and builds its DAO on first call.
 */
package com.pelnono.user.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.user.db.dao.DeprecatedUserDao;
import com.pelnono.user.db.dao.DictionarieInfoDao;
import com.pelnono.user.db.dao.DictionarieInfoDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-backed implementation of UserDb, the old user database: `user` (read once by the move to
 * ImDb, see DeprecatedUserDao) and the dictionaries (DictionarieInfo, written by its generated DAO).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDb_Impl extends UserDb {
  // Order here is the order of DROP and DELETE statements: user first, then DictionarieInfo.
  private static final String[] TABLES = {"user", "DictionarieInfo"};

  private volatile DeprecatedUserDao _userDao;
  private volatile DictionarieInfoDao _dictionarieInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 2. The identity hash passed after the delegate must match the one written into
    // room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `location` TEXT DEFAULT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DictionarieInfo` (`id` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `orderId` INTEGER NOT NULL, `name` TEXT, `value` TEXT, `remark` TEXT, `path` TEXT, `isDelete` INTEGER NOT NULL, `codeType` INTEGER NOT NULL, `selectSubNum` INTEGER NOT NULL, `isExpand` INTEGER NOT NULL, `isCheck` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash under id 42 for RoomOpenHelper to compare on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8d3b6f0a41c27e95b1d4c8a07f362e59')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Builds one DROP per entry in TABLES, for example DROP TABLE IF EXISTS `user`.
        for (String table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the tracker initialised before user callbacks, so callbacks
        // can use the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Reports the schema as valid without reading any table. Whatever columns user and
        // DictionarieInfo hold, the open goes through.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "8d3b6f0a41c27e95b1d4c8a07f362e59", "1e7c09b5d24a3f8c6b0e9d1a75f4c238");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Passing TABLES makes writes to either table notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread. The deletes then run in one transaction, so either
    // both tables are emptied or neither is.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the write-ahead log is checkpointed. VACUUM follows only when
      // no outer transaction remains, since it cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    return Collections.emptyMap();
  }

  @Override
  public synchronized DeprecatedUserDao userDao() {
    // The whole method is synchronized, so every call takes the lock, and each DAO is built at
    // most once.
    if (_userDao == null) _userDao = new DeprecatedUserDao(this);
    return _userDao;
  }

  @Override
  public synchronized DictionarieInfoDao dictionarieInfoDao() {
    if (_dictionarieInfoDao == null) _dictionarieInfoDao = new DictionarieInfoDao_Impl(this);
    return _dictionarieInfoDao;
  }
}
