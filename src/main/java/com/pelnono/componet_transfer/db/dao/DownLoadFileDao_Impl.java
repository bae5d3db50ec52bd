/*
 * Stores and reads download records in the downloadTable through a RoomDatabase. Writes go through
 * three entity adapters (insert-or-replace, delete by downId, update-or-replace by downId) and two
 * shared statements that act on whole groups of rows by downState. Reads turn each cursor row back
 * into a DownLoadFileTable, one setter per column. Each write method checks that no suspending
 * transaction is open, begins a transaction, runs its statement, marks success and ends the
 * transaction in finally, so a failure in a batch rolls back the whole batch. The adapters and
 * statements are built once in the constructor and reused on every call.
 */
package com.pelnono.componet_transfer.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.componet_transfer.db.table.DownLoadFileTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements DownLoadFileDao against one RoomDatabase; apart from the reusable statements built in
 * the constructor it keeps no state between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownLoadFileDao_Impl implements DownLoadFileDao {
  // Database that every query and transaction in this class runs against; the adapters and shared
  // statements are also bound to it.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a record whose key already exists replaces the stored row instead
  // of failing the insert.
  private final EntityInsertionAdapter<DownLoadFileTable> __insertionAdapterOfDownLoadFileTable;

  // Deletes by downId alone; every other field of the objects passed in is ignored.
  private final EntityDeletionOrUpdateAdapter<DownLoadFileTable> __deletionAdapterOfDownLoadFileTable;

  // Rewrites all 19 columns of the row whose downId matches the object; UPDATE OR REPLACE removes
  // another row that would break a uniqueness constraint instead of aborting.
  private final EntityDeletionOrUpdateAdapter<DownLoadFileTable> __updateAdapterOfDownLoadFileTable;

  // Compiled once and handed out by acquire/release, so repeated bulk deletes reuse the same
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByDownState;

  // Shared statement that moves every row from one downState value to another in a single UPDATE.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadState;

  public DownLoadFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownLoadFileTable = new EntityInsertionAdapter<DownLoadFileTable>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholders 1 to 19, which bind() below fills by index; a
        // column added or moved must change both places together.
        return "INSERT OR REPLACE INTO `downloadTable` (`downId`,`hashId`,`downLoadFilePath`,`downLoadPathSuffix`,`saveCachePath`,`savePath`,`fileName`,`readLength`,`fileSize`,`downState`,`addTime`,`spaceType`,`updateTime`,`mime`,`mimeType`,`isShowLog`,`isShowDownSpeed`,`auditResult`,`downLoadType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadFileTable value) {
        // String fields are bound as NULL explicitly when absent because bindString does not
        // accept null; the numeric getters return primitives and are bound directly.
        stmt.bindLong(1, value.getDownId());
        if (value.getHashId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHashId());
        }
        if (value.getDownLoadFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDownLoadFilePath());
        }
        if (value.getDownLoadPathSuffix() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownLoadPathSuffix());
        }
        if (value.getSaveCachePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSaveCachePath());
        }
        if (value.getSavePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSavePath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileName());
        }
        // readLength through updateTime are primitive getters, so these columns are never written
        // as NULL.
        stmt.bindLong(8, value.getReadLength());
        stmt.bindLong(9, value.getFileSize());
        stmt.bindLong(10, value.getDownState());
        stmt.bindLong(11, value.getAddTime());
        stmt.bindLong(12, value.getSpaceType());
        stmt.bindLong(13, value.getUpdateTime());
        if (value.getMime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMime());
        }
        stmt.bindLong(15, value.getMimeType());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // query methods read any nonzero value back as true.
        _tmp = value.isShowLog() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShowDownSpeed() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        if (value.getAuditResult() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAuditResult());
        }
        stmt.bindLong(19, value.getDownLoadType());
      }
    };
    this.__deletionAdapterOfDownLoadFileTable = new EntityDeletionOrUpdateAdapter<DownLoadFileTable>(__db) {
      @Override
      public String createQuery() {
        // Only the key column takes part in the match, so a row is removed whenever its downId
        // equals that of the object.
        return "DELETE FROM `downloadTable` WHERE `downId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadFileTable value) {
        // Binds the single WHERE placeholder from the object's key.
        stmt.bindLong(1, value.getDownId());
      }
    };
    this.__updateAdapterOfDownLoadFileTable = new EntityDeletionOrUpdateAdapter<DownLoadFileTable>(__db) {
      @Override
      public String createQuery() {
        // Has 20 placeholders: 1 to 19 for the SET list and 20 for the WHERE key; because downId
        // is also SET to the same value, the key itself never changes.
        return "UPDATE OR REPLACE `downloadTable` SET `downId` = ?,`hashId` = ?,`downLoadFilePath` = ?,`downLoadPathSuffix` = ?,`saveCachePath` = ?,`savePath` = ?,`fileName` = ?,`readLength` = ?,`fileSize` = ?,`downState` = ?,`addTime` = ?,`spaceType` = ?,`updateTime` = ?,`mime` = ?,`mimeType` = ?,`isShowLog` = ?,`isShowDownSpeed` = ?,`auditResult` = ?,`downLoadType` = ? WHERE `downId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadFileTable value) {
        // Binding order is identical to the insert adapter for indexes 1 to 19, so both adapters
        // map a field to the same column.
        stmt.bindLong(1, value.getDownId());
        if (value.getHashId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHashId());
        }
        if (value.getDownLoadFilePath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDownLoadFilePath());
        }
        if (value.getDownLoadPathSuffix() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDownLoadPathSuffix());
        }
        if (value.getSaveCachePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSaveCachePath());
        }
        if (value.getSavePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSavePath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileName());
        }
        stmt.bindLong(8, value.getReadLength());
        stmt.bindLong(9, value.getFileSize());
        stmt.bindLong(10, value.getDownState());
        stmt.bindLong(11, value.getAddTime());
        stmt.bindLong(12, value.getSpaceType());
        stmt.bindLong(13, value.getUpdateTime());
        if (value.getMime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMime());
        }
        stmt.bindLong(15, value.getMimeType());
        final int _tmp;
        _tmp = value.isShowLog() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isShowDownSpeed() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        if (value.getAuditResult() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAuditResult());
        }
        stmt.bindLong(19, value.getDownLoadType());
        // Placeholder 20 selects the row to update; it takes the same downId as placeholder 1, so
        // an object updates the row it was read from.
        stmt.bindLong(20, value.getDownId());
      }
    };
    this.__preparedStmtOfDeleteByDownState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row in the given state, whatever other fields those rows hold.
        final String _query = "delete from downloadTable where downState=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUploadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new state and the second the state to match; for example
        // updateUploadState(3, 1) turns every row with downState 1 into downState 3.
        final String _query = "update downloadTable set downState=(?) where downState=(?)";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps to a long, int, boolean or String without any
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final DownLoadFileTable... downLoadFileTable) {
    // Fails fast when a blocking call is made while a suspending transaction is open, before any
    // transaction is begun here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements are written inside one transaction, so either all of them are stored or, on
      // an exception, none are; an empty array writes nothing.
      __insertionAdapterOfDownLoadFileTable.insert(downLoadFileTable);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful was reached; an exception before
      // that leaves the transaction rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(final DownLoadFileTable downLoadFileTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite rowid of the row just written, which is returned after
      // the transaction commits in finally.
      long _result = __insertionAdapterOfDownLoadFileTable.insertAndReturnId(downLoadFileTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DownLoadFileTable... downLoadFileTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element; objects with no matching row are skipped
      // and the total count of deleted rows is discarded.
      __deletionAdapterOfDownLoadFileTable.handleMultiple(downLoadFileTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DownLoadFileTable... downLoadFileTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each object updates at most one row; an object whose downId matches no row changes nothing
      // and raises no error.
      __updateAdapterOfDownLoadFileTable.handleMultiple(downLoadFileTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByDownState(final int downState) {
    __db.assertNotSuspendingTransaction();
    // The parameter is bound before the transaction begins; the statement is released in finally
    // so the next call can reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDownState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, downState);
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by executeUpdateDelete but not passed on to the
      // caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDownState.release(_stmt);
    }
  }

  @Override
  public void updateUploadState(final int targetState, final int uploadState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadState.acquire();
    int _argIndex = 1;
    // Binding order must follow the SQL: the target state fills the SET placeholder and the
    // matched state the WHERE placeholder; swapping them would move rows in the opposite
    // direction.
    _stmt.bindLong(_argIndex, targetState);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, uploadState);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after endTransaction so the statement is returned for reuse whether or not
      // the update succeeded.
      __preparedStmtOfUpdateUploadState.release(_stmt);
    }
  }

  @Override
  public List<DownLoadFileTable> queryAll() {
    // Every column is aliased to its own name so the lookups by name below find each one no matter
    // how the columns are qualified.
    final String _sql = "select `downloadTable`.`downId` AS `downId`, `downloadTable`.`hashId` AS `hashId`, `downloadTable`.`downLoadFilePath` AS `downLoadFilePath`, `downloadTable`.`downLoadPathSuffix` AS `downLoadPathSuffix`, `downloadTable`.`saveCachePath` AS `saveCachePath`, `downloadTable`.`savePath` AS `savePath`, `downloadTable`.`fileName` AS `fileName`, `downloadTable`.`readLength` AS `readLength`, `downloadTable`.`fileSize` AS `fileSize`, `downloadTable`.`downState` AS `downState`, `downloadTable`.`addTime` AS `addTime`, `downloadTable`.`spaceType` AS `spaceType`, `downloadTable`.`updateTime` AS `updateTime`, `downloadTable`.`mime` AS `mime`, `downloadTable`.`mimeType` AS `mimeType`, `downloadTable`.`isShowLog` AS `isShowLog`, `downloadTable`.`isShowDownSpeed` AS `isShowDownSpeed`, `downloadTable`.`auditResult` AS `auditResult`, `downloadTable`.`downLoadType` AS `downLoadType` from downloadTable";
    // Pooled query with zero arguments; it is released in finally once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reads run without an explicit transaction, so the list reflects the table at the moment the
    // cursor is filled.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop; getColumnIndexOrThrow throws if the
      // result lacks a column, so a renamed column fails here rather than returning wrong data.
      final int _cursorIndexOfDownId = CursorUtil.getColumnIndexOrThrow(_cursor, "downId");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashId");
      final int _cursorIndexOfDownLoadFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoadFilePath");
      final int _cursorIndexOfDownLoadPathSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoadPathSuffix");
      final int _cursorIndexOfSaveCachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "saveCachePath");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfReadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "readLength");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDownState = CursorUtil.getColumnIndexOrThrow(_cursor, "downState");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfSpaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceType");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfIsShowLog = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowLog");
      final int _cursorIndexOfIsShowDownSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowDownSpeed");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfDownLoadType = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoadType");
      // The list is sized from the row count; an empty table yields an empty list, never null.
      final List<DownLoadFileTable> _result = new ArrayList<DownLoadFileTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownLoadFileTable _item;
        _item = new DownLoadFileTable();
        final long _tmpDownId;
        _tmpDownId = _cursor.getLong(_cursorIndexOfDownId);
        _item.setDownId(_tmpDownId);
        final String _tmpHashId;
        // getString returns null for a NULL column, so the nullable fields written with bindNull
        // read back as null.
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        final String _tmpDownLoadFilePath;
        _tmpDownLoadFilePath = _cursor.getString(_cursorIndexOfDownLoadFilePath);
        _item.setDownLoadFilePath(_tmpDownLoadFilePath);
        final String _tmpDownLoadPathSuffix;
        _tmpDownLoadPathSuffix = _cursor.getString(_cursorIndexOfDownLoadPathSuffix);
        _item.setDownLoadPathSuffix(_tmpDownLoadPathSuffix);
        final String _tmpSaveCachePath;
        _tmpSaveCachePath = _cursor.getString(_cursorIndexOfSaveCachePath);
        _item.setSaveCachePath(_tmpSaveCachePath);
        final String _tmpSavePath;
        _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        _item.setSavePath(_tmpSavePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final long _tmpReadLength;
        _tmpReadLength = _cursor.getLong(_cursorIndexOfReadLength);
        _item.setReadLength(_tmpReadLength);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final int _tmpDownState;
        _tmpDownState = _cursor.getInt(_cursorIndexOfDownState);
        _item.setDownState(_tmpDownState);
        final long _tmpAddTime;
        _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        _item.setAddTime(_tmpAddTime);
        final int _tmpSpaceType;
        _tmpSpaceType = _cursor.getInt(_cursorIndexOfSpaceType);
        _item.setSpaceType(_tmpSpaceType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpMime;
        _tmpMime = _cursor.getString(_cursorIndexOfMime);
        _item.setMime(_tmpMime);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final boolean _tmpIsShowLog;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsShowLog);
        // Any nonzero stored value reads as true, matching the 1/0 encoding used when binding.
        _tmpIsShowLog = _tmp != 0;
        _item.setShowLog(_tmpIsShowLog);
        final boolean _tmpIsShowDownSpeed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsShowDownSpeed);
        _tmpIsShowDownSpeed = _tmp_1 != 0;
        _item.setShowDownSpeed(_tmpIsShowDownSpeed);
        final String _tmpAuditResult;
        _tmpAuditResult = _cursor.getString(_cursorIndexOfAuditResult);
        _item.setAuditResult(_tmpAuditResult);
        final int _tmpDownLoadType;
        _tmpDownLoadType = _cursor.getInt(_cursorIndexOfDownLoadType);
        _item.setDownLoadType(_tmpDownLoadType);
        // Each row becomes a new object, so callers can change the returned items without
        // affecting one another.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even if a setter
      // or column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final ArrayList<DownLoadFileTable> downLoadFileTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List overload of the array insert: same INSERT OR REPLACE adapter and the same single
      // all-or-nothing transaction.
      __insertionAdapterOfDownLoadFileTable.insert(downLoadFileTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArrayList<DownLoadFileTable> downLoadFileTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List overload of the array delete; rows are matched by downId only, and missing rows are
      // skipped silently.
      __deletionAdapterOfDownLoadFileTable.handleMultiple(downLoadFileTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveOrInsertAll(final List<? extends DownLoadFileTable> downLoadFileTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Despite its name this runs the same INSERT OR REPLACE insert as the insert overloads, so
      // existing keys are replaced and new ones added in one transaction.
      __insertionAdapterOfDownLoadFileTable.insert(downLoadFileTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<DownLoadFileTable> downLoadFileTable) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same write path as the other insert overloads; only the parameter type differs.
      __insertionAdapterOfDownLoadFileTable.insert(downLoadFileTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DownLoadFileTable> queryUnFinish(final int finishState) {
    // Selects rows whose downState differs from the argument; for example finishState 2 returns
    // rows in states 0, 1 and 3 but not 2. With select * the cursor carries the table's own column
    // names, which the lookups below rely on.
    final String _sql = "select * from downloadTable where downState!=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is bound before the query runs; the pooled statement is released in
    // finally.
    _statement.bindLong(_argIndex, finishState);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDownId = CursorUtil.getColumnIndexOrThrow(_cursor, "downId");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashId");
      final int _cursorIndexOfDownLoadFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoadFilePath");
      final int _cursorIndexOfDownLoadPathSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoadPathSuffix");
      final int _cursorIndexOfSaveCachePath = CursorUtil.getColumnIndexOrThrow(_cursor, "saveCachePath");
      final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfReadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "readLength");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDownState = CursorUtil.getColumnIndexOrThrow(_cursor, "downState");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfSpaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceType");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfIsShowLog = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowLog");
      final int _cursorIndexOfIsShowDownSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowDownSpeed");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfDownLoadType = CursorUtil.getColumnIndexOrThrow(_cursor, "downLoadType");
      // Mapping is identical to queryAll, so a column added to the table must be read in both
      // methods.
      final List<DownLoadFileTable> _result = new ArrayList<DownLoadFileTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DownLoadFileTable _item;
        _item = new DownLoadFileTable();
        final long _tmpDownId;
        _tmpDownId = _cursor.getLong(_cursorIndexOfDownId);
        _item.setDownId(_tmpDownId);
        final String _tmpHashId;
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        final String _tmpDownLoadFilePath;
        _tmpDownLoadFilePath = _cursor.getString(_cursorIndexOfDownLoadFilePath);
        _item.setDownLoadFilePath(_tmpDownLoadFilePath);
        final String _tmpDownLoadPathSuffix;
        _tmpDownLoadPathSuffix = _cursor.getString(_cursorIndexOfDownLoadPathSuffix);
        _item.setDownLoadPathSuffix(_tmpDownLoadPathSuffix);
        final String _tmpSaveCachePath;
        _tmpSaveCachePath = _cursor.getString(_cursorIndexOfSaveCachePath);
        _item.setSaveCachePath(_tmpSaveCachePath);
        final String _tmpSavePath;
        _tmpSavePath = _cursor.getString(_cursorIndexOfSavePath);
        _item.setSavePath(_tmpSavePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final long _tmpReadLength;
        _tmpReadLength = _cursor.getLong(_cursorIndexOfReadLength);
        _item.setReadLength(_tmpReadLength);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final int _tmpDownState;
        _tmpDownState = _cursor.getInt(_cursorIndexOfDownState);
        _item.setDownState(_tmpDownState);
        final long _tmpAddTime;
        _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        _item.setAddTime(_tmpAddTime);
        final int _tmpSpaceType;
        _tmpSpaceType = _cursor.getInt(_cursorIndexOfSpaceType);
        _item.setSpaceType(_tmpSpaceType);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpMime;
        _tmpMime = _cursor.getString(_cursorIndexOfMime);
        _item.setMime(_tmpMime);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final boolean _tmpIsShowLog;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsShowLog);
        _tmpIsShowLog = _tmp != 0;
        _item.setShowLog(_tmpIsShowLog);
        final boolean _tmpIsShowDownSpeed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsShowDownSpeed);
        _tmpIsShowDownSpeed = _tmp_1 != 0;
        _item.setShowDownSpeed(_tmpIsShowDownSpeed);
        final String _tmpAuditResult;
        _tmpAuditResult = _cursor.getString(_cursorIndexOfAuditResult);
        _item.setAuditResult(_tmpAuditResult);
        final int _tmpDownLoadType;
        _tmpDownLoadType = _cursor.getInt(_cursorIndexOfDownLoadType);
        _item.setDownLoadType(_tmpDownLoadType);
        _result.add(_item);
      }
      // Returns an empty list when every row is in the finish state.
      return _result;
    } finally {
      _cursor.close();
      // Releasing the statement returns it to the query pool after the cursor has been closed.
      _statement.release();
    }
  }
}
