/*
 * Room database class for a single table, LocationTable, at schema version 1. createOpenHelper
 * wires a RoomOpenHelper delegate that creates, drops, opens and validates the table. Validation
 * builds the expected column map and compares it with what the file holds. The invalidation
 * tracker watches LocationTable, and clearAllTables empties it off the main thread. locationDao
 * lazily builds one LocationDao_Impl, shared by all callers.
 */
package com.pelnono.user.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.location.db.dao.LocationDao;
import com.pelnono.location.db.dao.LocationDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-backed implementation of LocationDb over the LocationTable table
 * (com.pelnono.location.db.table.LocationTable): the addresses the map screens keep.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocationDb_Impl extends LocationDb {
  // volatile lets locationDao read it without the lock once it is set.
  private volatile LocationDao _locationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 1 is the schema version. The two strings after the delegate are the identity hash and the
    // legacy hash. RoomOpenHelper checks them against the value stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // locationId has no NOT NULL, matching the false notNull flag and primary key position 1
        // in onValidateSchema below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationTable` (`locationId` INTEGER, `name` TEXT, `point` TEXT, `imgFileName` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `country` TEXT, `province` TEXT, `city` TEXT, `district` TEXT, `street` TEXT, `address` TEXT, `detail` TEXT, `mobile` TEXT, PRIMARY KEY(`locationId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash. It must equal the first hash passed to RoomOpenHelper,
        // or the stored schema is treated as different.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d1e0c7a9b3f4e2a8c6d1b0f7e9a3c21')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this on a destructive migration. Registered callbacks are told after the
        // table is dropped.
        _db.execSQL("DROP TABLE IF EXISTS `LocationTable`");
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
        // mDatabase must be set before the invalidation tracker is started on the same connection,
        // and both happen before user onOpen callbacks run.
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
        // Room's step before migrations run, which removes FTS sync triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 14 matches the 14 columns of the CREATE statement: 3 typed here and 11 TEXT
        // columns, name through mobile.
        final HashMap<String, TableInfo.Column> _columnsLocationTable = new HashMap<String, TableInfo.Column>(14);
        _columnsLocationTable.put("locationId", new TableInfo.Column("locationId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationTable.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocationTable.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The columns added here come from LocationDao_Impl.TEXT_COLUMNS. TableInfo.equals
        // compares the whole column map, so that list must name exactly the TEXT columns of the
        // CREATE statement for validation to pass.
        for (String _text : LocationDao_Impl.TEXT_COLUMNS) {
          _columnsLocationTable.put(_text, new TableInfo.Column(_text, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        final TableInfo _infoLocationTable = new TableInfo("LocationTable", _columnsLocationTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingLocationTable = TableInfo.read(_db, "LocationTable");
        // Any difference in columns, types, nullability or primary key returns false.
        // RoomOpenHelper treats that as a failed check, and the message shows both the expected
        // and the found tables.
        if (!_infoLocationTable.equals(_existingLocationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "LocationTable(com.pelnono.location.db.table.LocationTable).\n"
                  + " Expected:\n" + _infoLocationTable + "\n"
                  + " Found:\n" + _existingLocationTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "5d1e0c7a9b3f4e2a8c6d1b0f7e9a3c21", "a8f2c4e6b1d3f5a7c9e0b2d4f6a8c0e1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // Opens a file named config.name through the configured factory, using the callback above.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Registers LocationTable so that writes to it notify observing queries. No shadow tables or
    // views are involved.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LocationTable");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LocationTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, whether or not the delete succeeded. It flushes the
      // write-ahead log into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
        // still open.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // LocationDao is listed with no required converters.
    _typeConvertersMap.put(LocationDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public LocationDao locationDao() {
    // Double-checked: the first test skips the lock once the DAO exists. The second test, under
    // the lock, keeps two threads from each building one.
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }
}
