/*
 * Stores and reads IllegalTable rows in the illegalTable SQLite table through Room. The
 * constructor builds three statement adapters over the shared database: insert-or-replace of all
 * nine columns, delete by md5, and update by md5. The insert method uses the insertion adapter
 * inside a transaction, while the two finders run raw SELECT queries and build IllegalTable
 * objects column by column. Booleans are stored as integers 1 or 0 and read back with any nonzero
 * value meaning true.
 */
package audit.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.audit.db.table.IllegalTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IllegalTableDaoImpl implements IllegalTableDao {
  /**
   * Database that the adapters and queries all run against; each adapter is built with it once in
   * the constructor.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IllegalTable> __insertionAdapterOfIllegalTable;

  private final EntityDeletionOrUpdateAdapter<IllegalTable> __deletionAdapterOfIllegalTable;

  private final EntityDeletionOrUpdateAdapter<IllegalTable> __updateAdapterOfIllegalTable;

  public IllegalTableDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a unique key and
    // insert this one, so inserting an entity whose key is already stored overwrites it instead of
    // failing.
    this.__insertionAdapterOfIllegalTable = new EntityInsertionAdapter<IllegalTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `illegalTable` (`md5`,`auditResult`,`isPost`,`isComeToGetIt`,`isFinish`,`localPath`,`httpPath`,`isNeedCallBack`,`mimeType`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IllegalTable value) {
        // Nullable strings need bindNull explicitly, so a null md5, auditResult, localPath or
        // httpPath is stored as SQL NULL.
        if (value.getMd5() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMd5());
        }
        if (value.getAuditResult() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuditResult());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the finders map any
        // nonzero value back to true.
        _tmp = value.isPost() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isComeToGetIt() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFinish() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        if (value.getLocalPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalPath());
        }
        if (value.getHttpPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHttpPath());
        }
        final int _tmp_3;
        _tmp_3 = value.isNeedCallBack() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        // mimeType is bound directly with bindLong and has no null branch, unlike the string
        // columns.
        stmt.bindLong(9, value.getMimeType());
      }
    };
    // Deletion matches only on md5; the other fields of the passed object play no part in which
    // row is removed.
    this.__deletionAdapterOfIllegalTable = new EntityDeletionOrUpdateAdapter<IllegalTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `illegalTable` WHERE `md5` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IllegalTable value) {
        if (value.getMd5() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMd5());
        }
      }
    };
    this.__updateAdapterOfIllegalTable = new EntityDeletionOrUpdateAdapter<IllegalTable>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites every column, md5 included, while the WHERE clause finds the
        // stored row by md5; OR REPLACE removes any other row the new values would collide with on
        // a unique key.
        return "UPDATE OR REPLACE `illegalTable` SET `md5` = ?,`auditResult` = ?,`isPost` = ?,`isComeToGetIt` = ?,`isFinish` = ?,`localPath` = ?,`httpPath` = ?,`isNeedCallBack` = ?,`mimeType` = ? WHERE `md5` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IllegalTable value) {
        if (value.getMd5() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMd5());
        }
        if (value.getAuditResult() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuditResult());
        }
        final int _tmp;
        _tmp = value.isPost() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isComeToGetIt() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isFinish() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        if (value.getLocalPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalPath());
        }
        if (value.getHttpPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHttpPath());
        }
        final int _tmp_3;
        _tmp_3 = value.isNeedCallBack() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        stmt.bindLong(9, value.getMimeType());
        // Parameter 10 is the WHERE key and receives the same md5 as parameter 1, so the update
        // keeps the row's key unchanged.
        if (value.getMd5() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMd5());
        }
      }
    };
  }

  @Override
  public void insert(IllegalTable... illegalTable) {
    // Room throws here if this blocking call is made while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // All rows passed as varargs go into one transaction, so either every row is written or, if an
    // insert throws, setTransactionSuccessful is skipped and endTransaction rolls back all of
    // them.
    __db.beginTransaction();
    try {
      __insertionAdapterOfIllegalTable.insert(illegalTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public IllegalTable findByMd5(String md5) {
    // A null md5 is bound as NULL, and "md5 = NULL" is never true in SQL, so findByMd5(null)
    // matches nothing and returns null.
    final String _sql = "select * from illegalTable where md5=(?)";
    // The query object comes from a shared pool with one argument slot and is handed back in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (md5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, md5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once before reading rows, so column order in the table does
      // not matter; a missing column throws instead of returning wrong data.
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfIsPost = CursorUtil.getColumnIndexOrThrow(_cursor, "isPost");
      final int _cursorIndexOfIsComeToGetIt = CursorUtil.getColumnIndexOrThrow(_cursor, "isComeToGetIt");
      final int _cursorIndexOfIsFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinish");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfHttpPath = CursorUtil.getColumnIndexOrThrow(_cursor, "httpPath");
      final int _cursorIndexOfIsNeedCallBack = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedCallBack");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final IllegalTable _result;
      // Only the first matching row is read; with no match moveToFirst is false and the method
      // returns null.
      if(_cursor.moveToFirst()) {
        _result = new IllegalTable();
        _result.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _result.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPost);
        // Example: a stored 1 gives setPost(true) and a stored 0 gives setPost(false).
        _result.setPost(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsComeToGetIt);
        _result.setComeToGetIt(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFinish);
        _result.setFinish(_tmp_2 != 0);
        // getString returns null for a NULL column, so paths stored as NULL come back as null
        // fields.
        _result.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _result.setHttpPath(_cursor.getString(_cursorIndexOfHttpPath));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsNeedCallBack);
        _result.setNeedCallBack(_tmp_3 != 0);
        _result.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when reading a
      // column throws; the pooled statement must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<IllegalTable> findByFinish(boolean isFinish) {
    final String _sql = "select * from illegalTable where isFinish=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // true binds 1 and false binds 0, matching how the adapters write the isFinish flag.
    _tmp = isFinish ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfIsPost = CursorUtil.getColumnIndexOrThrow(_cursor, "isPost");
      final int _cursorIndexOfIsComeToGetIt = CursorUtil.getColumnIndexOrThrow(_cursor, "isComeToGetIt");
      final int _cursorIndexOfIsFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinish");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfHttpPath = CursorUtil.getColumnIndexOrThrow(_cursor, "httpPath");
      final int _cursorIndexOfIsNeedCallBack = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedCallBack");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      // The list is presized to the row count and is empty, not null, when no row matches.
      final List<IllegalTable> _result = new ArrayList<IllegalTable>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row exactly once.
      while(_cursor.moveToNext()) {
        final IllegalTable _item;
        _item = new IllegalTable();
        _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _item.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPost);
        _item.setPost(_tmp_1 != 0);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsComeToGetIt);
        _item.setComeToGetIt(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFinish);
        _item.setFinish(_tmp_3 != 0);
        _item.setLocalPath(_cursor.getString(_cursorIndexOfLocalPath));
        _item.setHttpPath(_cursor.getString(_cursorIndexOfHttpPath));
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsNeedCallBack);
        _item.setNeedCallBack(_tmp_4 != 0);
        _item.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> emptyClassList() {
    // Returns a shared immutable empty list; trying to add to it throws
    // UnsupportedOperationException.
    return Collections.emptyList();
  }
}
