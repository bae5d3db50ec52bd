/*
 * Persists and reads upload records in the SQLite table uploadFileTable through a RoomDatabase,
 * copying each column to and from the matching UploadFileTable getter or setter. The constructor
 * builds five reusable statement holders on the same database: an insert-or-replace adapter, a
 * delete adapter keyed on uploadId, an update adapter keyed on uploadId, and two shared statements
 * that delete or rewrite rows by uploadState. Every write method first asserts it is not inside a
 * suspending transaction, then opens a transaction, runs its adapter or statement, marks success
 * and ends the transaction in a finally block, so an exception part-way through rolls the whole
 * batch back. The two read methods run a cursor, resolve every column index by name once, then
 * build one UploadFileTable per row.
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

import com.pelnono.componet_transfer.db.table.UploadFileTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadFileDao_Impl implements UploadFileDao {
  // Database behind every statement and transaction here; each adapter and shared statement below
  // is constructed with this same instance, so their work joins the transactions opened on it.
  private final RoomDatabase db;

  // Shared by insert, saveOrInsert and saveOrInsertAll; because its SQL is INSERT OR REPLACE, a
  // row that collides on a unique or primary-key constraint replaces the stored row instead of
  // making the insert fail.
  private final EntityInsertionAdapter<UploadFileTable> __insertionAdapterOfUploadFileTable;

  // Used by both delete overloads; only the uploadId of each passed object is read, so the other
  // fields of the argument play no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<UploadFileTable> __deletionAdapterOfUploadFileTable;

  // Used by update; rewrites all 21 columns of the row whose uploadId equals the object's
  // uploadId.
  private final EntityDeletionOrUpdateAdapter<UploadFileTable> __updateAdapterOfUploadFileTable;

  // Holds one compiled statement that is borrowed with acquire and handed back with release, so
  // repeated calls reuse it rather than recompiling the SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUploadState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadState;

  public UploadFileDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Column order in the SQL below fixes the bind indices 1 to 21; adding or moving a column
    // means changing both the list and every bindXxx index to match.
    this.__insertionAdapterOfUploadFileTable = new EntityInsertionAdapter<UploadFileTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `uploadFileTable` (`uploadId`,`hashId`,`ownerId`,`spaceId`,`filePath`,`fileName`,`fileMime`,`mimeType`,`fileSize`,`uploadSize`,`folderId`,`uploadState`,`addTime`,`updateTime`,`httpPath`,`md5`,`auditResult`,`uploadPath`,`platform`,`uploadType`,`assignmentRid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileTable value) {
        // Columns bound with bindLong have no null branch, while each String column is checked and
        // given bindNull, so a null field is stored as SQL NULL.
        stmt.bindLong(1, value.getUploadId());
        if (value.getHashId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHashId());
        }
        stmt.bindLong(3, value.getOwnerId());
        if (value.getSpaceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSpaceId());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilePath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileName());
        }
        if (value.getFileMime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileMime());
        }
        // mimeType, fileSize and uploadSize are bound as longs at indices 8, 9 and 10, in the same
        // places they appear in the column list.
        stmt.bindLong(8, value.getMimeType());
        stmt.bindLong(9, value.getFileSize());
        stmt.bindLong(10, value.getUploadSize());
        if (value.getFolderId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFolderId());
        }
        // uploadState at index 12 is the value the state-based delete, update and queryUnFinish
        // statements filter on.
        stmt.bindLong(12, value.getUploadState());
        stmt.bindLong(13, value.getAddTime());
        stmt.bindLong(14, value.getUpdateTime());
        if (value.getHttpPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHttpPath());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMd5());
        }
        if (value.getAuditResult() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAuditResult());
        }
        if (value.getUploadPath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUploadPath());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPlatform());
        }
        // uploadType at 20 and assignmentRid at 21 close the list; the placeholder count in the
        // SQL must stay equal to the highest index bound here.
        stmt.bindLong(20, value.getUploadType());
        if (value.getAssignmentRid() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAssignmentRid());
        }
      }
    };
    // Delete adapter whose statement has a single placeholder, the uploadId of the row to remove.
    this.__deletionAdapterOfUploadFileTable = new EntityDeletionOrUpdateAdapter<UploadFileTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `uploadFileTable` WHERE `uploadId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileTable value) {
        // Binding only the key means two objects with the same uploadId but different other fields
        // delete the same row.
        stmt.bindLong(1, value.getUploadId());
      }
    };
    // Update adapter with 22 placeholders: 21 for the SET list in the same order as the insert
    // columns, plus one for the WHERE key.
    this.__updateAdapterOfUploadFileTable = new EntityDeletionOrUpdateAdapter<UploadFileTable>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE means that if the new values clash with a unique constraint held by
        // another row, SQLite deletes that other row so the update can proceed.
        return "UPDATE OR REPLACE `uploadFileTable` SET `uploadId` = ?,`hashId` = ?,`ownerId` = ?,`spaceId` = ?,`filePath` = ?,`fileName` = ?,`fileMime` = ?,`mimeType` = ?,`fileSize` = ?,`uploadSize` = ?,`folderId` = ?,`uploadState` = ?,`addTime` = ?,`updateTime` = ?,`httpPath` = ?,`md5` = ?,`auditResult` = ?,`uploadPath` = ?,`platform` = ?,`uploadType` = ?,`assignmentRid` = ? WHERE `uploadId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileTable value) {
        // Indices 1 to 21 mirror the insert adapter's binding exactly, so a schema change must be
        // applied to both blocks.
        stmt.bindLong(1, value.getUploadId());
        if (value.getHashId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHashId());
        }
        stmt.bindLong(3, value.getOwnerId());
        if (value.getSpaceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSpaceId());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilePath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFileName());
        }
        if (value.getFileMime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileMime());
        }
        stmt.bindLong(8, value.getMimeType());
        stmt.bindLong(9, value.getFileSize());
        stmt.bindLong(10, value.getUploadSize());
        if (value.getFolderId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFolderId());
        }
        stmt.bindLong(12, value.getUploadState());
        stmt.bindLong(13, value.getAddTime());
        stmt.bindLong(14, value.getUpdateTime());
        if (value.getHttpPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHttpPath());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getMd5());
        }
        if (value.getAuditResult() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAuditResult());
        }
        if (value.getUploadPath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getUploadPath());
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPlatform());
        }
        stmt.bindLong(20, value.getUploadType());
        if (value.getAssignmentRid() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAssignmentRid());
        }
        // Index 22 feeds the WHERE clause with the same uploadId already written at index 1; for
        // an object with uploadId 7 the statement sets uploadId = 7 where uploadId = 7, so the key
        // never changes through this path.
        stmt.bindLong(22, value.getUploadId());
      }
    };
    // Deletes every row in a given uploadState; its single placeholder is bound per call in
    // deleteByUploadState.
    this.__preparedStmtOfDeleteByUploadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from uploadFileTable where uploadState =?";
        return _query;
      }
    };
    // Moves rows between states; placeholder one is the new state written, placeholder two is the
    // old state matched.
    this.__preparedStmtOfUpdateUploadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update uploadFileTable set uploadState=(?) where uploadState=(?)";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps directly to a long, int or String and needs no
  // type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int deleteByUploadState(int uploadState) {
    // Fails fast if this blocking call is made while a suspending transaction on this database is
    // active, before any statement is borrowed.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUploadState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uploadState);
    // The transaction opens after binding; if executeUpdateDelete throws, setTransactionSuccessful
    // is skipped and endTransaction rolls the delete back.
    db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      // Release happens after endTransaction and inside finally, so the shared statement is
      // returned for reuse even when the delete fails.
      __preparedStmtOfDeleteByUploadState.release(_stmt);
    }
  }

  @Override
  public List<UploadFileTable> queryAll() {
    final String _sql = "select `uploadFileTable`.`uploadId` AS `uploadId`, `uploadFileTable`.`hashId` AS `hashId`, `uploadFileTable`.`ownerId` AS `ownerId`, `uploadFileTable`.`spaceId` AS `spaceId`, `uploadFileTable`.`filePath` AS `filePath`, `uploadFileTable`.`fileName` AS `fileName`, `uploadFileTable`.`fileMime` AS `fileMime`, `uploadFileTable`.`mimeType` AS `mimeType`, `uploadFileTable`.`fileSize` AS `fileSize`, `uploadFileTable`.`uploadSize` AS `uploadSize`, `uploadFileTable`.`folderId` AS `folderId`, `uploadFileTable`.`uploadState` AS `uploadState`, `uploadFileTable`.`addTime` AS `addTime`, `uploadFileTable`.`updateTime` AS `updateTime`, `uploadFileTable`.`httpPath` AS `httpPath`, `uploadFileTable`.`md5` AS `md5`, `uploadFileTable`.`auditResult` AS `auditResult`, `uploadFileTable`.`uploadPath` AS `uploadPath`, `uploadFileTable`.`platform` AS `platform`, `uploadFileTable`.`uploadType` AS `uploadType`, `uploadFileTable`.`assignmentRid` AS `assignmentRid` from uploadFileTable";
    // Zero is the bind-argument count, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // The null final argument means the query runs with no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Each index is resolved once by column alias before the row loop; a missing column throws
      // here instead of yielding wrong values later.
      final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadId");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashId");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileMime = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMime");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfUploadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSize");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfHttpPath = CursorUtil.getColumnIndexOrThrow(_cursor, "httpPath");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfUploadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadPath");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadType");
      final int _cursorIndexOfAssignmentRid = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentRid");
      // The list is sized from the cursor's row count; an empty table yields an empty list, never
      // null.
      final List<UploadFileTable> _result = new ArrayList<UploadFileTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadFileTable _item;
        _item = new UploadFileTable();
        final long _tmpUploadId;
        _tmpUploadId = _cursor.getLong(_cursorIndexOfUploadId);
        _item.setUploadId(_tmpUploadId);
        final String _tmpHashId;
        // getString returns null for an SQL NULL, so a null String field written through bindNull
        // reads back as null.
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpSpaceId;
        _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        _item.setSpaceId(_tmpSpaceId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpFileMime;
        _tmpFileMime = _cursor.getString(_cursorIndexOfFileMime);
        _item.setFileMime(_tmpFileMime);
        final int _tmpMimeType;
        // mimeType is read with getInt although it is written with bindLong, so it round-trips
        // unchanged only while the stored value fits in an int; the same holds for uploadState and
        // uploadType.
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final long _tmpUploadSize;
        _tmpUploadSize = _cursor.getLong(_cursorIndexOfUploadSize);
        _item.setUploadSize(_tmpUploadSize);
        final String _tmpFolderId;
        _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
        _item.setFolderId(_tmpFolderId);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item.setUploadState(_tmpUploadState);
        final long _tmpAddTime;
        _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        _item.setAddTime(_tmpAddTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpHttpPath;
        _tmpHttpPath = _cursor.getString(_cursorIndexOfHttpPath);
        _item.setHttpPath(_tmpHttpPath);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpAuditResult;
        _tmpAuditResult = _cursor.getString(_cursorIndexOfAuditResult);
        _item.setAuditResult(_tmpAuditResult);
        final String _tmpUploadPath;
        _tmpUploadPath = _cursor.getString(_cursorIndexOfUploadPath);
        _item.setUploadPath(_tmpUploadPath);
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        _item.setPlatform(_tmpPlatform);
        final int _tmpUploadType;
        _tmpUploadType = _cursor.getInt(_cursorIndexOfUploadType);
        _item.setUploadType(_tmpUploadType);
        final String _tmpAssignmentRid;
        _tmpAssignmentRid = _cursor.getString(_cursorIndexOfAssignmentRid);
        _item.setAssignmentRid(_tmpAssignmentRid);
        // One new UploadFileTable is created and added per row, so no two list entries share an
        // object.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query object sit in finally, so they run even if a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadFileTable> queryUnFinish(int uploadState) {
    final String _sql = "select * from uploadFileTable where uploadState!=(?)";
    // One is the bind-argument count, matching the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uploadState);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // The query selects *, so indices are found by name; reordering table columns does not break
      // this mapping, but renaming one makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadId");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashId");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileMime = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMime");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfUploadSize = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadSize");
      final int _cursorIndexOfFolderId = CursorUtil.getColumnIndexOrThrow(_cursor, "folderId");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
      final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfHttpPath = CursorUtil.getColumnIndexOrThrow(_cursor, "httpPath");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfUploadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadPath");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfUploadType = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadType");
      final int _cursorIndexOfAssignmentRid = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentRid");
      // The row-to-object copy below matches queryAll field for field; a new column must be added
      // to both loops.
      final List<UploadFileTable> _result = new ArrayList<UploadFileTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadFileTable _item;
        _item = new UploadFileTable();
        final long _tmpUploadId;
        _tmpUploadId = _cursor.getLong(_cursorIndexOfUploadId);
        _item.setUploadId(_tmpUploadId);
        final String _tmpHashId;
        _tmpHashId = _cursor.getString(_cursorIndexOfHashId);
        _item.setHashId(_tmpHashId);
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final String _tmpSpaceId;
        _tmpSpaceId = _cursor.getString(_cursorIndexOfSpaceId);
        _item.setSpaceId(_tmpSpaceId);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.setFilePath(_tmpFilePath);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        _item.setFileName(_tmpFileName);
        final String _tmpFileMime;
        _tmpFileMime = _cursor.getString(_cursorIndexOfFileMime);
        _item.setFileMime(_tmpFileMime);
        final int _tmpMimeType;
        _tmpMimeType = _cursor.getInt(_cursorIndexOfMimeType);
        _item.setMimeType(_tmpMimeType);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        final long _tmpUploadSize;
        _tmpUploadSize = _cursor.getLong(_cursorIndexOfUploadSize);
        _item.setUploadSize(_tmpUploadSize);
        final String _tmpFolderId;
        _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
        _item.setFolderId(_tmpFolderId);
        final int _tmpUploadState;
        _tmpUploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item.setUploadState(_tmpUploadState);
        final long _tmpAddTime;
        _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime);
        _item.setAddTime(_tmpAddTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpHttpPath;
        _tmpHttpPath = _cursor.getString(_cursorIndexOfHttpPath);
        _item.setHttpPath(_tmpHttpPath);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item.setMd5(_tmpMd5);
        final String _tmpAuditResult;
        _tmpAuditResult = _cursor.getString(_cursorIndexOfAuditResult);
        _item.setAuditResult(_tmpAuditResult);
        final String _tmpUploadPath;
        _tmpUploadPath = _cursor.getString(_cursorIndexOfUploadPath);
        _item.setUploadPath(_tmpUploadPath);
        final String _tmpPlatform;
        _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        _item.setPlatform(_tmpPlatform);
        final int _tmpUploadType;
        _tmpUploadType = _cursor.getInt(_cursorIndexOfUploadType);
        _item.setUploadType(_tmpUploadType);
        final String _tmpAssignmentRid;
        _tmpAssignmentRid = _cursor.getString(_cursorIndexOfAssignmentRid);
        _item.setAssignmentRid(_tmpAssignmentRid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query object are freed in finally, as in queryAll.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveOrInsertAll(List<? extends UploadFileTable> days) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Each element goes through INSERT OR REPLACE, so a list holding two objects with the same
      // key leaves only the later one stored.
      __insertionAdapterOfUploadFileTable.insert(days);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateUploadState(int stateNew, int stateOld) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadState.acquire();
    int _argIndex = 1;
    // Order matters: index 1 is the value written and index 2 is the state matched, so swapping
    // the arguments would move rows in the opposite direction.
    _stmt.bindLong(_argIndex, stateNew);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, stateOld);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      // The shared statement is released only after the transaction ends, mirroring
      // deleteByUploadState.
      __preparedStmtOfUpdateUploadState.release(_stmt);
    }
  }

  @Override
  public void delete(UploadFileTable... uploadFileTable) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfUploadFileTable.handleMultiple(uploadFileTable);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(UploadFileTable... uploadFileTable) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfUploadFileTable.insert(uploadFileTable);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(UploadFileTable uploadFileTable) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = __insertionAdapterOfUploadFileTable.insertAndReturnId(uploadFileTable);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(UploadFileTable... uploadFileTables) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfUploadFileTable.handleMultiple(uploadFileTables);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<UploadFileTable> uploadFileTable) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfUploadFileTable.handleMultiple(uploadFileTable);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<UploadFileTable> uploadFileTable) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfUploadFileTable.insert(uploadFileTable);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(List<UploadFileTable> uploadFileTable) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfUploadFileTable.insert(uploadFileTable);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
