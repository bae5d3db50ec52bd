/*
 * Stores ToggleAccountEntity rows in the `loginRsp` table and reads one back by userId. The
 * constructor builds three adapters on the shared RoomDatabase. One inserts, replacing a row on
 * conflict, one deletes by userId, and one rewrites every column of the row whose userId matches.
 * Each public write method checks assertNotSuspendingTransaction, opens a transaction, hands its
 * entities to one adapter, marks the transaction successful and ends it in finally.
 * getLoinRspByUserId borrows a pooled query, maps the first result row onto a new entity and
 * returns the query to the pool.
 */
package com.pelnono.work.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.work.model.entity.ToggleAccountEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LoginRspDao_Impl implements LoginRspDao {
  /**
   * Database shared by the three adapters and every method here; all transactions are begun and
   * ended on this instance.
   */
  private final RoomDatabase __db;

  /**
   * Used by every insert overload and by both saveOrInsert methods, so all of them replace on
   * conflict rather than fail.
   */
  private final EntityInsertionAdapter<ToggleAccountEntity> __insertionAdapterOfToggleAccountEntity;

  /**
   * Binds only userId, so the other fields of an entity passed to delete are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ToggleAccountEntity> __deletionAdapterOfToggleAccountEntity;

  private final EntityDeletionOrUpdateAdapter<ToggleAccountEntity> __updateAdapterOfToggleAccountEntity;

  public LoginRspDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfToggleAccountEntity = new EntityInsertionAdapter<ToggleAccountEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter indices 1 to 12 used in bind below, so a
        // column change must update both in step.
        return "INSERT OR REPLACE INTO `loginRsp` (`account`,`userCertified`,`evertoken`,`message`,`hgNumber`,`status`,`noSpeakingEndTime`,`noCreateGroupEndTime`,`userId`,`key`,`avatar`,`nickname`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToggleAccountEntity value) {
        // Nullable text fields are bound with bindNull because bindString rejects null; a null
        // account is stored as SQL NULL.
        if (value.getAccount() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccount());
        }
        // Numeric fields are bound directly with no null branch.
        stmt.bindLong(2, value.getUserCertified());
        if (value.getEvertoken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEvertoken());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getHgNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHgNumber());
        }
        stmt.bindLong(6, value.getStatus());
        stmt.bindLong(7, value.getNoSpeakingEndTime());
        stmt.bindLong(8, value.getNoCreateGroupEndTime());
        stmt.bindLong(9, value.getUserId());
        if (value.getKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getKey());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatar());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNickname());
        }
      }
    };
    this.__deletionAdapterOfToggleAccountEntity = new EntityDeletionOrUpdateAdapter<ToggleAccountEntity>(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose userId equals the bound value; an entity that matches no row
        // deletes nothing.
        return "DELETE FROM `loginRsp` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToggleAccountEntity value) {
        stmt.bindLong(1, value.getUserId());
      }
    };
    this.__updateAdapterOfToggleAccountEntity = new EntityDeletionOrUpdateAdapter<ToggleAccountEntity>(__db) {
      @Override
      public String createQuery() {
        // The 13th parameter is the WHERE value; with OR REPLACE, new values that clash with a
        // unique constraint of another row replace that row instead of failing.
        return "UPDATE OR REPLACE `loginRsp` SET `account` = ?,`userCertified` = ?,`evertoken` = ?,`message` = ?,`hgNumber` = ?,`status` = ?,`noSpeakingEndTime` = ?,`noCreateGroupEndTime` = ?,`userId` = ?,`key` = ?,`avatar` = ?,`nickname` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ToggleAccountEntity value) {
        if (value.getAccount() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccount());
        }
        stmt.bindLong(2, value.getUserCertified());
        if (value.getEvertoken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEvertoken());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getHgNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHgNumber());
        }
        stmt.bindLong(6, value.getStatus());
        stmt.bindLong(7, value.getNoSpeakingEndTime());
        stmt.bindLong(8, value.getNoCreateGroupEndTime());
        stmt.bindLong(9, value.getUserId());
        if (value.getKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getKey());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAvatar());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNickname());
        }
        // Binds the same userId as parameter 9, so an entity with userId 7 sets userId to 7 on the
        // row where userId is 7, and the key never moves; if no row has that userId, nothing
        // changes.
        stmt.bindLong(13, value.getUserId());
      }
    };
  }

  /**
   * required converters list
   */
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column is stored as text or an integer, so no type converter is needed.
    return Collections.emptyList();
  }

  @Override
  public ToggleAccountEntity getLoinRspByUserId(long userId) {
    final String _sql = "SELECT * FROM loginRsp WHERE userId = ?";
    // The query object comes from a shared pool and is released in the finally block; it must not
    // be used after that release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name, so the order of SELECT * does not matter; a missing
      // column throws before any row is read.
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfUserCertified = CursorUtil.getColumnIndexOrThrow(_cursor, "userCertified");
      final int _cursorIndexOfEvertoken = CursorUtil.getColumnIndexOrThrow(_cursor, "evertoken");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfHgNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "hgNumber");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfNoSpeakingEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noSpeakingEndTime");
      final int _cursorIndexOfNoCreateGroupEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "noCreateGroupEndTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final ToggleAccountEntity _result;
      // Only the first row is mapped; an empty result returns null.
      if(_cursor.moveToFirst()) {
        _result = new ToggleAccountEntity();
        _result.setAccount(_cursor.getString(_cursorIndexOfAccount));
        _result.setUserCertified(_cursor.getLong(_cursorIndexOfUserCertified));
        _result.setEvertoken(_cursor.getString(_cursorIndexOfEvertoken));
        _result.setMessage(_cursor.getString(_cursorIndexOfMessage));
        _result.setHgNumber(_cursor.getString(_cursorIndexOfHgNumber));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setNoSpeakingEndTime(_cursor.getLong(_cursorIndexOfNoSpeakingEndTime));
        _result.setNoCreateGroupEndTime(_cursor.getLong(_cursorIndexOfNoCreateGroupEndTime));
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setKey(_cursor.getString(_cursorIndexOfKey));
        _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _result.setNickname(_cursor.getString(_cursorIndexOfNickname));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, also when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveOrInsertAll(List<? extends ToggleAccountEntity> list) {
    // All entities go through one transaction; if one insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the earlier inserts too. An empty list commits with no
    // change.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfToggleAccountEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ToggleAccountEntity... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the userId delete once per entity; entities that match no row are
      // passed over without error.
      __deletionAdapterOfToggleAccountEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ToggleAccountEntity... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing insert as saveOrInsertAll, taking varargs.
      __insertionAdapterOfToggleAccountEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(ToggleAccountEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row; when a conflict caused a replace, the id is
      // that of the new row.
      long _result = __insertionAdapterOfToggleAccountEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ToggleAccountEntity... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity updates the row with its own userId, all inside one transaction.
      __updateAdapterOfToggleAccountEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<ToggleAccountEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // ArrayList form of the varargs delete, with the same transaction and per-entity matching.
      __deletionAdapterOfToggleAccountEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<ToggleAccountEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // ArrayList form of the varargs insert.
      __insertionAdapterOfToggleAccountEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<ToggleAccountEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of the varargs insert, with the same replace-on-conflict and rollback behaviour.
      __insertionAdapterOfToggleAccountEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
