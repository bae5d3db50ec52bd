/*
 * Backs YhImTaskDb with SQLite through Room. It builds the open helper that creates, drops and
 * checks the imLogs table, sets up an invalidation tracker on that table, and hands out the single
 * ImLogDao. On open, Room compares the stored identity hash and the live table shape with what
 * this class declares. Because YhImTaskDb's builder uses destructive fallback, a version change
 * drops imLogs and recreates it, losing the logged packets.
 */
package com.pelnono.im.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.im.db.dao.ImLogDao;
import com.pelnono.im.db.dao.ImLogDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-backed implementation of YhImTaskDb over the imLogs table (com.pelnono.im.protocol.Packet).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class YhImTaskDb_Impl extends YhImTaskDb {
  // Volatile, so the double-checked creation in imLogDao publishes a fully built DAO to other
  // threads.
  private volatile ImLogDao _imLogDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate(1) carries schema version 1, matching the @Database version on YhImTaskDb; the
    // helper calls the methods below on create, open, upgrade and validation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Nullability here must stay in step with onValidateSchema: only body and encryKey may be
        // null, and id is the autoincrement key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `imLogs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `offline` INTEGER NOT NULL, `len` INTEGER NOT NULL, `cmd` INTEGER NOT NULL, `foot` INTEGER NOT NULL, `toIds` TEXT NOT NULL, `fromId` INTEGER NOT NULL, `uk` INTEGER NOT NULL, `body` BLOB, `filterIds` TEXT NOT NULL, `map` TEXT NOT NULL, `toId` INTEGER NOT NULL, `encryKey` TEXT, `status` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, which must equal the first hash passed to RoomOpenHelper
        // below, or opening fails Room's integrity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d0e3b0b1c6f4e8aa2f1b7c9d4e6a301')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // imLogs is the only table, so dropping it is enough; callbacks registered on the builder
        // then get onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `imLogs`");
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
        // The opened database is recorded first, then the invalidation tracker is set up on it,
        // and only after that do builder callbacks see onOpen.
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
        final HashMap<String, TableInfo.Column> _columnsImLogs = new HashMap<String, TableInfo.Column>(15);
        // For id the flags mean not null and primary-key position 1; every other column has
        // position 0, meaning it is outside the key.
        _columnsImLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("offline", new TableInfo.Column("offline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("len", new TableInfo.Column("len", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("cmd", new TableInfo.Column("cmd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("foot", new TableInfo.Column("foot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("toIds", new TableInfo.Column("toIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("fromId", new TableInfo.Column("fromId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("uk", new TableInfo.Column("uk", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("body", new TableInfo.Column("body", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("filterIds", new TableInfo.Column("filterIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("map", new TableInfo.Column("map", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("toId", new TableInfo.Column("toId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("encryKey", new TableInfo.Column("encryKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImLogs.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImLogs = new TableInfo("imLogs", _columnsImLogs, _foreignKeysImLogs, _indicesImLogs);
        final TableInfo _existingImLogs = TableInfo.read(_db, "imLogs");
        // Any difference, such as a changed type or nullability, returns an invalid result
        // carrying both descriptions, and Room then refuses to open the database.
        if (!_infoImLogs.equals(_existingImLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "imLogs(com.pelnono.im.protocol.Packet).\n"
                  + " Expected:\n" + _infoImLogs + "\n"
                  + " Found:\n" + _existingImLogs);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "5d0e3b0b1c6f4e8aa2f1b7c9d4e6a301", "a7c2e94f03b15d68e1f0c3b2d9a84e57");
    // The file name comes from the builder config, which YhImTaskDb sets per user, e.g.
    // yh_im_task_17.db for user id 17.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "imLogs");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, and YhImTaskDb's
    // builder does not.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes rows but keeps the table, so the AUTOINCREMENT counter for id is not reset.
      _db.execSQL("DELETE FROM `imLogs`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, so the write-ahead log is folded into the main file
      // before vacuuming.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so this is skipped while an outer transaction
      // is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ImLogDao.class, ImLogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public ImLogDao imLogDao() {
    // This is the fast path once the DAO exists; otherwise the check repeats under the lock, so
    // each database builds only one ImLogDao_Impl.
    if (_imLogDao != null) {
      return _imLogDao;
    } else {
      synchronized(this) {
        if(_imLogDao == null) {
          _imLogDao = new ImLogDao_Impl(this);
        }
        return _imLogDao;
      }
    }
  }
}
