/*
 * Opens the audit database through Room with a single table, illegalTable, keyed by a file's md5
 * and holding its audit result, flags and paths. createOpenHelper wires a schema-version-1
 * delegate that creates, drops and validates that table and forwards lifecycle events to the
 * registered callbacks. createInvalidationTracker watches the same table, and illegalTableDao
 * lazily builds one DAO that all callers share. clearAllTables empties the table off the main
 * thread and then compacts the file.
 */
package com.pelnono.audit.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import audit.dao.IllegalTableDao;
import audit.dao.IllegalTableDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-backed implementation of IllegalDb over the illegalTable table (com.pelnono.audit.db.table.IllegalTable).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IllegalDb_Impl extends IllegalDb {
  // Volatile so that the double-checked lock in illegalTableDao hands other threads a fully built
  // DAO.
  private volatile IllegalTableDao _illegalTableDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 is the schema version; the two hash strings at the end are what RoomOpenHelper
    // compares with the hash kept in room_master_table to tell whether the stored schema matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // md5 is the primary key, so a second row with the same md5 conflicts; localPath and
        // httpPath are the only nullable columns, and the flags are stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `illegalTable` (`md5` TEXT NOT NULL, `auditResult` TEXT NOT NULL, `isPost` INTEGER NOT NULL, `isComeToGetIt` INTEGER NOT NULL, `isFinish` INTEGER NOT NULL, `localPath` TEXT, `httpPath` TEXT, `isNeedCallBack` INTEGER NOT NULL, `mimeType` INTEGER NOT NULL, PRIMARY KEY(`md5`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash that later opens check; INSERT OR REPLACE keeps a single row
        // however often it runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3f1c8e2a4d6e9f0c1b2a3d4e5f60718')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration: the table goes first and the callbacks are told
        // afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `illegalTable`");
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
        // The database is stored and change tracking is started before the callbacks run, so they
        // see a database that is already wired up.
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
        // This schema has no full-text tables, so there are no sync triggers for this to remove.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected shape mirrors the CREATE TABLE; each Column gives name, type, not-null,
        // primary-key position (1 for md5, 0 for the rest) and default.
        final HashMap<String, TableInfo.Column> _columnsIllegalTable = new HashMap<String, TableInfo.Column>(9);
        _columnsIllegalTable.put("md5", new TableInfo.Column("md5", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIllegalTable.put("auditResult", new TableInfo.Column("auditResult", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIllegalTable.put("isPost", new TableInfo.Column("isPost", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIllegalTable.put("isComeToGetIt", new TableInfo.Column("isComeToGetIt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIllegalTable.put("isFinish", new TableInfo.Column("isFinish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIllegalTable.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIllegalTable.put("httpPath", new TableInfo.Column("httpPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIllegalTable.put("isNeedCallBack", new TableInfo.Column("isNeedCallBack", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsIllegalTable.put("mimeType", new TableInfo.Column("mimeType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIllegalTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIllegalTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIllegalTable = new TableInfo("illegalTable", _columnsIllegalTable, _foreignKeysIllegalTable, _indicesIllegalTable);
        final TableInfo _existingIllegalTable = TableInfo.read(_db, "illegalTable");
        // Any column whose type, nullability or key position differs from the file makes this
        // fail, and opening the database stops with the expected and found table text.
        if (!_infoIllegalTable.equals(_existingIllegalTable)) {
          return new RoomOpenHelper.ValidationResult(false, "illegalTable(com.pelnono.audit.db.table.IllegalTable).\n"
                  + " Expected:\n" + _infoIllegalTable + "\n"
                  + " Found:\n" + _existingIllegalTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "b3f1c8e2a4d6e9f0c1b2a3d4e5f60718", "c9e8d7f6a5b4c3d2e1f0a9b8c7d6e5f4");
    // The file is named after config.name; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, the tracker watches only illegalTable.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "illegalTable");
  }

  @Override
  public void clearAllTables() {
    // DELETE and VACUUM block, so a call from the main thread throws instead.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `illegalTable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint runs after the transaction ends so the deletion reaches the main file;
      // VACUUM runs only outside a transaction because SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO declares no type converters, hence the empty list.
    _typeConvertersMap.put(IllegalTableDao.class, java.util.Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public IllegalTableDao illegalTableDao() {
    // The lock-free read serves every call after the first; the re-check inside synchronized makes
    // two racing threads get the same instance.
    if (_illegalTableDao != null) {
      return _illegalTableDao;
    } else {
      synchronized(this) {
        if(_illegalTableDao == null) {
          _illegalTableDao = new IllegalTableDaoImpl(this);
        }
        return _illegalTableDao;
      }
    }
  }
}
