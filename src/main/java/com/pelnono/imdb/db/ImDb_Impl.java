/*
 * Builds the SQLite side of ImDb: the open helper creates the ten tables at schema version 1, the
 * invalidation tracker watches the same TABLES list, and each DAO getter creates its DAO on first
 * use. TABLES is shared by dropping, clearing and tracking, so a table must be named there as well
 * as in createAllTables to take part in all three.
 */
package com.pelnono.imdb.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.pelnono.imdb.db.dao.ChatMsgDao;
import com.pelnono.imdb.db.dao.FriendGroupDao;
import com.pelnono.imdb.db.dao.GroupDao;
import com.pelnono.imdb.db.dao.MapShareDao;
import com.pelnono.imdb.db.dao.MsgListDao;
import com.pelnono.imdb.db.dao.OtherRelationshipDao;
import com.pelnono.imdb.db.dao.SessionChatIdRelationDao;
import com.pelnono.imdb.db.dao.SessionConfigDao;
import com.pelnono.imdb.db.dao.UserDao;
import com.pelnono.imdb.db.dao.UserRelationshipDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-backed implementation of ImDb. Every table keeps its rows as JSON (`json`) beside the
 * columns its DAO selects on; the DAOs are created lazily and reused.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImDb_Impl extends ImDb {
  // Tables are dropped and emptied in this order.
  private static final String[] TABLES = {"chatMsg", "msgList", "groupTable", "user", "userRelationship",
      "otherRelationship", "FriendGroupTable", "mapShare", "sessionConfig", "sessionChatIdRelation"};

  // Written only inside the synchronized getters below; volatile makes a DAO built by one thread
  // visible to the others.
  private volatile ChatMsgDao _chatMsgDao;
  private volatile MsgListDao _msgListDao;
  private volatile GroupDao _groupDao;
  private volatile UserDao _userDao;
  private volatile UserRelationshipDao _userRelationshipDao;
  private volatile OtherRelationshipDao _otherRelationshipDao;
  private volatile FriendGroupDao _friendGroupDao;
  private volatile MapShareDao _mapShareDao;
  private volatile SessionConfigDao _sessionConfigDao;
  private volatile SessionChatIdRelationDao _sessionChatIdRelationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Version 1. ImDb is built with fallbackToDestructiveMigration, so a file from an earlier
    // version with no migration is dropped through dropAllTables and recreated.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chatMsg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uniqueKey` TEXT, `chatId` INTEGER NOT NULL, `chatType` INTEGER NOT NULL, `time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `msgStatus` INTEGER NOT NULL, `isUnRead` INTEGER NOT NULL, `pendingType` INTEGER NOT NULL, `json` TEXT NOT NULL)");
        // Serves reading one chat's messages in time order; the chatId prefix also serves lookups
        // by chatId alone.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_chatMsg_chatId_time` ON `chatMsg` (`chatId`, `time`)");
        // Lets a message be found by uniqueKey; the index is not unique, so repeated keys are all
        // kept.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_chatMsg_uniqueKey` ON `chatMsg` (`uniqueKey`)");
        // chatId alone is the key, so the session list holds at most one row per chat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `msgList` (`chatId` INTEGER NOT NULL, `chatType` INTEGER NOT NULL, `time` INTEGER NOT NULL, `top` INTEGER NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`chatId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `groupTable` (`id` INTEGER NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userRelationship` (`id` INTEGER NOT NULL, `roleType` INTEGER NOT NULL, `friendGroupId` INTEGER NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `otherRelationship` (`id` INTEGER NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FriendGroupTable` (`id` INTEGER NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by chatId and chatType together: the same id under two chat types gives two rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mapShare` (`chatId` INTEGER NOT NULL, `chatType` INTEGER NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`chatId`, `chatType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sessionConfig` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // A chat can belong to several sessions, but only once to each.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sessionChatIdRelation` (`chatId` INTEGER NOT NULL, `sessionId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`chatId`, `sessionId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Id 42 is the fixed row the open helper reads; it compares the stored hash with the
        // identity hash passed below to tell whether this file matches the schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f9a1c7e52d04b6e8c2a5d19f0e7b4c8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets a partly created file be dropped without failing.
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
        // The database is stored before the tracker and the callbacks run, so they see it as open.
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
        // Drops any FTS content-sync triggers before a migration; none of the tables above is an
        // FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Reports every existing schema as valid, so opening does not compare table columns with
        // the statements above.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "3f9a1c7e52d04b6e8c2a5d19f0e7b4c8", "c5e2a9d04f1b7368e0d9a2c4b6f18e73");
    // config.name is the name ImDb passes to Room, ImDb plus the user id, so each user gets a
    // separate file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views: the tracker watches exactly the names in TABLES.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, since the deletes and
    // VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so one failing delete leaves every table as it was.
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete; the full checkpoint copies the write-ahead log into the
      // main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so a caller's still-open outer transaction skips
      // it.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // No type converters are needed: every column is an integer or text.
    return Collections.emptyMap();
  }

  // synchronized makes the null check and the creation one step, so concurrent callers share one
  // ChatMsgDao; the other getters follow the same pattern.
  @Override
  public synchronized ChatMsgDao chatMsgDao() {
    if (_chatMsgDao == null) _chatMsgDao = new ChatMsgDao(this);
    return _chatMsgDao;
  }

  @Override
  public synchronized MsgListDao msgListDao() {
    if (_msgListDao == null) _msgListDao = new MsgListDao(this);
    return _msgListDao;
  }

  @Override
  public synchronized GroupDao groupDao() {
    if (_groupDao == null) _groupDao = new GroupDao(this);
    return _groupDao;
  }

  @Override
  public synchronized UserDao userDao() {
    if (_userDao == null) _userDao = new UserDao(this);
    return _userDao;
  }

  @Override
  public synchronized UserRelationshipDao userRelation() {
    if (_userRelationshipDao == null) _userRelationshipDao = new UserRelationshipDao(this);
    return _userRelationshipDao;
  }

  @Override
  public synchronized OtherRelationshipDao otherRelation() {
    if (_otherRelationshipDao == null) _otherRelationshipDao = new OtherRelationshipDao(this);
    return _otherRelationshipDao;
  }

  @Override
  public synchronized FriendGroupDao friendGroupDao() {
    if (_friendGroupDao == null) _friendGroupDao = new FriendGroupDao(this);
    return _friendGroupDao;
  }

  @Override
  public synchronized MapShareDao mapShareDao() {
    if (_mapShareDao == null) _mapShareDao = new MapShareDao(this);
    return _mapShareDao;
  }

  @Override
  public synchronized SessionConfigDao userSessionConfigDao() {
    if (_sessionConfigDao == null) _sessionConfigDao = new SessionConfigDao(this);
    return _sessionConfigDao;
  }

  @Override
  public synchronized SessionChatIdRelationDao userSessionConfigRelationDao() {
    if (_sessionChatIdRelationDao == null) _sessionChatIdRelationDao = new SessionChatIdRelationDao(this);
    return _sessionChatIdRelationDao;
  }
}
