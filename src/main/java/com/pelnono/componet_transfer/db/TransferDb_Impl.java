/*
 * Opens the transfer database through Room with two tables. downloadTable holds one row per
 * download, keyed by downId; downLoadedFilesTable maps a filePathId to a local path and has the
 * same schema as the table of that name in the downloaded-files database. createOpenHelper
 * supplies the create, drop, validate and open steps, createInvalidationTracker registers both
 * tables, clearAllTables empties both in one transaction, and downLoadFileDao lazily creates the
 * DAO. The identity hash in room_master_table and the one given to RoomOpenHelper must be the same
 * string, or opening an existing file fails Room's identity check.
 */
package com.pelnono.componet_transfer.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.componet_transfer.db.dao.DownLoadFileDao;
import com.pelnono.componet_transfer.db.dao.DownLoadFileDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-backed implementation of TransferDb over its two tables, in the form Room generates
 * (written by hand: no annotation processor runs here).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransferDb_Impl extends TransferDb {
  // Declared volatile so that the unlocked first read in downLoadFileDao sees a fully built DAO
  // published by another thread.
  private volatile DownLoadFileDao _downLoadFileDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // RoomOpenHelper compares this version 1 with the one stored in the file. A mismatch goes
    // through migration or, where the configuration allows it, through dropAllTables followed by
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every INTEGER column is NOT NULL. Among the TEXT columns only auditResult is NOT NULL,
        // so inserting a row with a null auditResult violates the constraint.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloadTable` (`downId` INTEGER NOT NULL, `hashId` TEXT, `downLoadFilePath` TEXT, `downLoadPathSuffix` TEXT, `saveCachePath` TEXT, `savePath` TEXT, `fileName` TEXT, `readLength` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `downState` INTEGER NOT NULL, `addTime` INTEGER NOT NULL, `spaceType` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `mime` TEXT, `mimeType` INTEGER NOT NULL, `isShowLog` INTEGER NOT NULL, `isShowDownSpeed` INTEGER NOT NULL, `auditResult` TEXT NOT NULL, `downLoadType` INTEGER NOT NULL, PRIMARY KEY(`downId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downLoadedFilesTable` (`filePathId` TEXT NOT NULL, `localPath` TEXT, PRIMARY KEY(`filePathId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row, even when this runs against a file that
        // already holds one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e8b1f0c6a2d49e7b5c0d1a9f4e28c63')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Both tables are dropped. The callbacks are then told that the data was discarded rather
        // than migrated.
        _db.execSQL("DROP TABLE IF EXISTS `downloadTable`");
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
        // The connection is stored and the invalidation tracker is started before any caller's
        // onOpen runs, so those callbacks see a ready database.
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
        // The expected shape of downloadTable has 19 columns. downId alone forms the primary key
        // at position 1, and every other column sits at key position 0.
        final HashMap<String, TableInfo.Column> _columnsDownloadTable = new HashMap<String, TableInfo.Column>(19);
        _columnsDownloadTable.put("downId", new TableInfo.Column("downId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("hashId", new TableInfo.Column("hashId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("downLoadFilePath", new TableInfo.Column("downLoadFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("downLoadPathSuffix", new TableInfo.Column("downLoadPathSuffix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("saveCachePath", new TableInfo.Column("saveCachePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("savePath", new TableInfo.Column("savePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("readLength", new TableInfo.Column("readLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("downState", new TableInfo.Column("downState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("spaceType", new TableInfo.Column("spaceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("mime", new TableInfo.Column("mime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("mimeType", new TableInfo.Column("mimeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("isShowLog", new TableInfo.Column("isShowLog", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("isShowDownSpeed", new TableInfo.Column("isShowDownSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // auditResult is the only TEXT column marked NOT NULL here, matching the CREATE statement.
        // Changing it on only one side makes validation fail.
        _columnsDownloadTable.put("auditResult", new TableInfo.Column("auditResult", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadTable.put("downLoadType", new TableInfo.Column("downLoadType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDownloadTable = new TableInfo("downloadTable", _columnsDownloadTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDownloadTable = TableInfo.read(_db, "downloadTable");
        // Validation stops at the first mismatched table, so a broken downloadTable is reported
        // before downLoadedFilesTable is checked at all.
        if (!_infoDownloadTable.equals(_existingDownloadTable)) {
          return new RoomOpenHelper.ValidationResult(false, "downloadTable(com.pelnono.componet_transfer.db.table.DownLoadFileTable).\n"
                  + " Expected:\n" + _infoDownloadTable + "\n"
                  + " Found:\n" + _existingDownloadTable);
        }
        // This is the same column set the downloaded-files database validates for its table of
        // this name.
        final HashMap<String, TableInfo.Column> _columnsDownLoadedFilesTable = new HashMap<String, TableInfo.Column>(2);
        _columnsDownLoadedFilesTable.put("filePathId", new TableInfo.Column("filePathId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownLoadedFilesTable.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDownLoadedFilesTable = new TableInfo("downLoadedFilesTable", _columnsDownLoadedFilesTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingDownLoadedFilesTable = TableInfo.read(_db, "downLoadedFilesTable");
        if (!_infoDownLoadedFilesTable.equals(_existingDownLoadedFilesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "downLoadedFilesTable(com.pelnono.componet_transfer.db.table.DownLoadedFilesTable).\n"
                  + " Expected:\n" + _infoDownLoadedFilesTable + "\n"
                  + " Found:\n" + _existingDownLoadedFilesTable);
        }
        // Both tables matched, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "3e8b1f0c6a2d49e7b5c0d1a9f4e28c63", "a71c4d93e0b25f86c3d7e1b0942f5a8e");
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
    // Both table names are registered, so observers of either table hear of writes made through
    // this database.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "downloadTable","downLoadedFilesTable");
  }

  @Override
  public void clearAllTables() {
    // Clearing is refused on the main thread, because the deletes, checkpoint and VACUUM all run
    // synchronously on the calling thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction. If the second fails, setTransactionSuccessful is never
      // reached and endTransaction rolls back the first as well.
      _db.execSQL("DELETE FROM `downloadTable`");
      _db.execSQL("DELETE FROM `downLoadedFilesTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Once the transaction has ended, a full WAL checkpoint writes the deletions into the main
      // file. VACUUM then runs only if no enclosing transaction is open, since SQLite cannot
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
    // Lists the converters the DAO needs, so Room can check them against the converters supplied
    // when the database is built.
    _typeConvertersMap.put(DownLoadFileDao.class, DownLoadFileDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DownLoadFileDao downLoadFileDao() {
    // Double-checked locking: after the first call the lock is skipped, and the inner check keeps
    // two racing threads from each creating a DAO.
    if (_downLoadFileDao != null) {
      return _downLoadFileDao;
    } else {
      synchronized(this) {
        if(_downLoadFileDao == null) {
          _downLoadFileDao = new DownLoadFileDao_Impl(this);
        }
        return _downLoadFileDao;
      }
    }
  }
}
