/*
 * Keeps UniMiniApp records, each an appId with a version and a filePath, in `uniMiniAppTable`.
 * Inserts replace on conflict, while the delete and update adapters match rows by appId alone.
 * delLogByAppId and query both match appId and version together. delLogByAppId reuses one shared
 * compiled statement that it acquires and releases on each call, and query borrows a pooled query
 * the same way the DAO above does.
 */
package com.pelnono.work.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.work.db.table.UniMiniApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UniMiniAppDAO_Impl implements UniMiniAppDAO {
  private final RoomDatabase __db;

  /**
   * Used by every insert overload and by both save methods, so a conflicting row is replaced, not
   * rejected.
   */
  private final EntityInsertionAdapter<UniMiniApp> __insertionAdapterOfUniMiniApp;

  /**
   * Deletes all rows whose appId equals the entity's appId, whatever their version.
   */
  private final EntityDeletionOrUpdateAdapter<UniMiniApp> __deletionAdapterOfUniMiniApp;

  private final EntityDeletionOrUpdateAdapter<UniMiniApp> __updateAdapterOfUniMiniApp;

  /**
   * Compiled statement reused across calls; each acquire must be paired with release or the next
   * caller gets a fresh statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelLogByAppId;

  public UniMiniAppDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUniMiniApp = new EntityInsertionAdapter<UniMiniApp>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `uniMiniAppTable` (`appId`,`version`,`filePath`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UniMiniApp value) {
        // Text fields go through bindNull when null, since bindString rejects null.
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVersion());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
      }
    };
    this.__deletionAdapterOfUniMiniApp = new EntityDeletionOrUpdateAdapter<UniMiniApp>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `uniMiniAppTable` WHERE `appId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UniMiniApp value) {
        // A null appId binds NULL, and `appId = NULL` is never true in SQL, so such an entity
        // deletes nothing.
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
      }
    };
    this.__updateAdapterOfUniMiniApp = new EntityDeletionOrUpdateAdapter<UniMiniApp>(__db) {
      @Override
      public String createQuery() {
        // appId appears both in SET and in WHERE, so the update needs four parameters.
        return "UPDATE OR REPLACE `uniMiniAppTable` SET `appId` = ?,`version` = ?,`filePath` = ? WHERE `appId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UniMiniApp value) {
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVersion());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePath());
        }
        // Parameter 4 is the same appId as parameter 1, so an update never changes a row's appId;
        // it only rewrites version and filePath of the row with that appId.
        if (value.getAppId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppId());
        }
      }
    };
    this.__preparedStmtOfDelLogByAppId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names ignore case, so the lowercase name reaches `uniMiniAppTable`; a row
        // is removed only when both appId and version match, and a null argument matches nothing.
        final String _query = "Delete FROM uniminiapptable WHERE appId=? and version=?";
        return _query;
      }
    };
  }

  /**
   * required converters list
   */
  public static List<Class<?>> getRequiredConverters() {
    // Empty because all three columns are plain text.
    return Collections.emptyList();
  }

  @Override
  public void delLogByAppId(String appId, String version) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction opens; the finally block releases the statement
    // after the transaction ends so it can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelLogByAppId.acquire();
    int _argIndex = 1;
    if (appId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    if (version == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, version);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; deleting zero rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelLogByAppId.release(_stmt);
    }
  }

  @Override
  public UniMiniApp query(String appId, String version) {
    // Two placeholders, appId then version; if several rows match, only the first is returned, and
    // null if none.
    final String _sql = "SELECT * FROM uniminiapptable WHERE appId = ? AND version= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    if (version == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, version);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final UniMiniApp _result;
      // The record is built through its three-argument constructor, so the values are read from
      // the cursor first.
      if(_cursor.moveToFirst()) {
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result = new UniMiniApp(_tmpAppId,_tmpVersion,_tmpFilePath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor, then returns the query to the pool, also on an exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveOrInsertAll(List<? extends UniMiniApp> list) {
    // One transaction for the whole list; a failure on any item rolls back the items written
    // before it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUniMiniApp.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UniMiniApp... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by each entity's appId in turn, inside one transaction.
      __deletionAdapterOfUniMiniApp.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(UniMiniApp... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUniMiniApp.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(UniMiniApp item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row.
      long _result = __insertionAdapterOfUniMiniApp.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UniMiniApp... list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity rewrites version and filePath of the row with its appId; unmatched entities
      // change nothing.
      __updateAdapterOfUniMiniApp.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<UniMiniApp> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // ArrayList form of the varargs delete.
      __deletionAdapterOfUniMiniApp.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<UniMiniApp> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // ArrayList form of the varargs insert.
      __insertionAdapterOfUniMiniApp.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<UniMiniApp> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of the varargs insert, with the same rollback on failure.
      __insertionAdapterOfUniMiniApp.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
