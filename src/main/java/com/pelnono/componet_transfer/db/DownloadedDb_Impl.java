/*
 * Opens the downloaded-files database through Room. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops, validates and opens the single downLoadedFilesTable;
 * createInvalidationTracker names that table for change notifications; and downLoadedFilesDao
 * hands out one DAO per database instance. The identity hash written into room_master_table must
 * equal the one passed to RoomOpenHelper, or opening an existing file fails Room's identity check.
 */
package com.pelnono.componet_transfer.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.componet_transfer.db.dao.DownLoadedFilesDao;
import com.pelnono.componet_transfer.db.dao.DownLoadedFilesDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-backed implementation of DownloadedDb over its one table, in the form Room generates
 * (written by hand: no annotation processor runs here).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedDb_Impl extends DownloadedDb {
  // Declared volatile so that the unlocked read in downLoadedFilesDao sees a DAO fully built by
  // another thread.
  private volatile DownLoadedFilesDao _downLoadedFilesDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate's version 1 is the schema version. RoomOpenHelper compares it with the version
    // stored in the file to choose between creating, migrating or recreating the tables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downLoadedFilesTable` (`filePathId` TEXT NOT NULL, `localPath` TEXT, PRIMARY KEY(`filePathId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row, even if this runs against a file that
        // already holds one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c4e07a2b8d15f36e1a0c7d94b2f6e18')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only this table is dropped. The callbacks are then told that the data was discarded
        // rather than migrated.
        _db.execSQL("DROP TABLE IF EXISTS `downLoadedFilesTable`");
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
        // The connection is stored and the tracker is started before any caller's onOpen runs, so
        // those callbacks see a ready database.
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
        final HashMap<String, TableInfo.Column> _columnsDownLoadedFilesTable = new HashMap<String, TableInfo.Column>(2);
        // filePathId is NOT NULL and sits at primary-key position 1. localPath is nullable and
        // outside the key, which matches the CREATE statement above.
        _columnsDownLoadedFilesTable.put("filePathId", new TableInfo.Column("filePathId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownLoadedFilesTable.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDownLoadedFilesTable = new TableInfo("downLoadedFilesTable", _columnsDownLoadedFilesTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDownLoadedFilesTable = TableInfo.read(_db, "downLoadedFilesTable");
        // Any difference in a column's name, type, nullability or key position fails the open, and
        // the message shows both the expected and the found description.
        if (!_infoDownLoadedFilesTable.equals(_existingDownLoadedFilesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "downLoadedFilesTable(com.pelnono.componet_transfer.db.table.DownLoadedFilesTable).\n"
                  + " Expected:\n" + _infoDownLoadedFilesTable + "\n"
                  + " Found:\n" + _existingDownLoadedFilesTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "9c4e07a2b8d15f36e1a0c7d94b2f6e18", "5d2b8e1f47c09a63d0e4b1c7a82f9e05");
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
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "downLoadedFilesTable");
  }

  @Override
  public void clearAllTables() {
    // Clearing is refused on the main thread, because the delete, checkpoint and VACUUM all run
    // synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `downLoadedFilesTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, so the deletion also reaches the main
      // file. VACUUM is skipped while an outer transaction is still open, since SQLite cannot
      // vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converters it declares, so Room can check when the database is built
    // that each required converter was supplied.
    _typeConvertersMap.put(DownLoadedFilesDao.class, DownLoadedFilesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DownLoadedFilesDao downLoadedFilesDao() {
    // Double-checked locking: once the DAO is set, the lock is skipped, and the second check
    // inside the lock stops two threads from each creating a DAO.
    if (_downLoadedFilesDao != null) {
      return _downLoadedFilesDao;
    } else {
      synchronized(this) {
        if(_downLoadedFilesDao == null) {
          _downLoadedFilesDao = new DownLoadedFilesDao_Impl(this);
        }
        return _downLoadedFilesDao;
      }
    }
  }
}
