/*
 * Implements DownLoadedFilesDao on a Room database, storing pairs of filePathId and localPath in
 * the downLoadedFilesTable table. The constructor builds three reusable statement adapters: one
 * for insert-or-replace, one for delete and one for update. Each write method wraps a single
 * adapter call in its own transaction, so a batch either commits or rolls back as a whole. Every
 * delete, update and query matches rows by filePathId, so that column acts as the key.
 */
package com.pelnono.componet_transfer.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.componet_transfer.db.table.DownLoadedFilesTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownLoadedFilesDao_Impl implements DownLoadedFilesDao {
  // Shared database handle; every method checks its transaction state on it, and every write
  // method also opens its transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DownLoadedFilesTable> __insertionAdapterOfDownLoadedFilesTable;

  private final EntityDeletionOrUpdateAdapter<DownLoadedFilesTable> __deletionAdapterOfDownLoadedFilesTable;

  private final EntityDeletionOrUpdateAdapter<DownLoadedFilesTable> __updateAdapterOfDownLoadedFilesTable;

  public DownLoadedFilesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row that clashes with an existing one on a constraint replace it
    // instead of failing, so saveOrInsert and the insert overloads act as upserts. Parameter 1 is
    // filePathId and parameter 2 is localPath, matching the bind order below.
    this.__insertionAdapterOfDownLoadedFilesTable = new EntityInsertionAdapter<DownLoadedFilesTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `downLoadedFilesTable` (`filePathId`,`localPath`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadedFilesTable value) {
        // Each null field is bound explicitly as SQL NULL; other values go through bindString.
        if (value.getFilePathId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePathId());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalPath());
        }
      }
    };
    // Deletion binds only filePathId, so the localPath of the passed object plays no part in
    // choosing the row to remove.
    this.__deletionAdapterOfDownLoadedFilesTable = new EntityDeletionOrUpdateAdapter<DownLoadedFilesTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `downLoadedFilesTable` WHERE `filePathId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadedFilesTable value) {
        if (value.getFilePathId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePathId());
        }
      }
    };
    this.__updateAdapterOfDownLoadedFilesTable = new EntityDeletionOrUpdateAdapter<DownLoadedFilesTable>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `downLoadedFilesTable` SET `filePathId` = ?,`localPath` = ? WHERE `filePathId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownLoadedFilesTable value) {
        if (value.getFilePathId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePathId());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalPath());
        }
        // The third parameter is the WHERE key and takes the same filePathId as the SET clause, so
        // an update rewrites localPath of the row with that id and never changes the key. Example:
        // an object with id a and path /x sets row a to /x; if no row a exists, nothing changes.
        if (value.getFilePathId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilePathId());
        }
      }
    };
  }

  // Returns an empty list, so no type converters are needed for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public DownLoadedFilesTable queryByFilePathId(String id) {
    final String _sql = "select * from downLoadedFilesTable where filePathId =?";
    // The statement comes from Room's pool with one argument slot and must be released afterwards,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and filePathId = NULL is never true in SQL, so such a call always
    // returns null instead of finding a row with a null key.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once; this throws if either column is absent from the
      // result.
      final int _cursorIndexOfFilePathId = CursorUtil.getColumnIndexOrThrow(_cursor, "filePathId");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final DownLoadedFilesTable _result;
      // Only the first row is read; with no match the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpFilePathId;
        _tmpFilePathId = _cursor.getString(_cursorIndexOfFilePathId);
        final String _tmpLocalPath;
        _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
        _result = new DownLoadedFilesTable(_tmpFilePathId,_tmpLocalPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void saveOrInsertAll(List<? extends DownLoadedFilesTable> files) {
    __db.assertNotSuspendingTransaction();
    // Each write follows the same pattern: begin, run the adapter, mark success, end. If the
    // adapter throws, setTransactionSuccessful is skipped and endTransaction rolls everything
    // back, so a partial batch is never stored.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownLoadedFilesTable.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DownLoadedFilesTable... files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple reports how many rows were removed, but that count is dropped; objects
      // whose filePathId matches no row are simply ignored.
      __deletionAdapterOfDownLoadedFilesTable.handleMultiple(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(DownLoadedFilesTable... files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownLoadedFilesTable.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(DownLoadedFilesTable file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite row id of the inserted row; the value is captured
      // before endTransaction commits.
      long _result = __insertionAdapterOfDownLoadedFilesTable.insertAndReturnId(file);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DownLoadedFilesTable... t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows is discarded here as well.
      __updateAdapterOfDownLoadedFilesTable.handleMultiple(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ArrayList<DownLoadedFilesTable> files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDownLoadedFilesTable.handleMultiple(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ArrayList<DownLoadedFilesTable> files) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same upsert as the other insert overloads; an empty list only opens and commits an empty
      // transaction.
      __insertionAdapterOfDownLoadedFilesTable.insert(files);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<DownLoadedFilesTable> file) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownLoadedFilesTable.insert(file);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
