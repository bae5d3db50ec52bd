/*
 * Room database class at schema version 2 with the tables otherRelationship, userRelationship and
 * FriendGroupTable, each shown with an id key. TABLES supplies the same three names to the drop,
 * the invalidation tracker and clearAllTables. Schema validation always passes without checking
 * the file. Three synchronized accessors each build one reader the first time they are called.
 */
package com.pelnono.user.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.user.db.dao.DeprecatedFriendGroupDao;
import com.pelnono.user.db.dao.DeprecatedOtherRelationshipDao;
import com.pelnono.user.db.dao.DeprecatedUserRelationshipDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-backed implementation of UserRelationDb, the old relations database; the app reads it once
 * to move its rows to ImDb (see the Deprecated*Dao classes).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserRelationDb_Impl extends UserRelationDb {
  // Drop and delete statements run in this order: otherRelationship, userRelationship,
  // FriendGroupTable.
  private static final String[] TABLES = {"otherRelationship", "userRelationship", "FriendGroupTable"};

  // Written only inside synchronized accessors, and volatile besides.
  private volatile DeprecatedOtherRelationshipDao _otherRelation;
  private volatile DeprecatedUserRelationshipDao _userRelation;
  private volatile DeprecatedFriendGroupDao _friendGroupDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 2. RoomOpenHelper compares the stored identity hash with the first string passed
    // after this delegate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `otherRelationship` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userRelationship` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // type defaults to 0 when a row is inserted without it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FriendGroupTable` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash matching the one given to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a0f2c7e93b14d68a2e7c1f05b9d3a46')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops each of the three tables if present, then notifies callbacks of the destructive
        // migration.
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
        mDatabase = _db;
        // Starts change tracking on the connection just stored in mDatabase, before user onOpen
        // callbacks run.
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
        // Always valid, whatever the three tables contain, so opening never fails on a column
        // difference.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "5a0f2c7e93b14d68a2e7c1f05b9d3a46", "b2d84e1c07a95f3e6c1a0d8b4f27e953");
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
    // All three tables are tracked, so a write to any of them notifies observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Three DELETE statements run inside one transaction. Their effect is all or nothing on
      // failure.
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoints the write-ahead log. VACUUM runs only if the connection is no longer inside a
      // transaction.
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
  public synchronized DeprecatedOtherRelationshipDao otherRelation() {
    // Synchronized lazy creation: the first caller builds the DAO and later callers get the same
    // one.
    if (_otherRelation == null) _otherRelation = new DeprecatedOtherRelationshipDao(this);
    return _otherRelation;
  }

  @Override
  public synchronized DeprecatedUserRelationshipDao userRelation() {
    if (_userRelation == null) _userRelation = new DeprecatedUserRelationshipDao(this);
    return _userRelation;
  }

  @Override
  public synchronized DeprecatedFriendGroupDao friendGroupDao() {
    if (_friendGroupDao == null) _friendGroupDao = new DeprecatedFriendGroupDao(this);
    return _friendGroupDao;
  }
}
