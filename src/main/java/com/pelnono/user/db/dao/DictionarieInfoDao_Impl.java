/*
 * Maps DictionarieInfo objects to rows of the DictionarieInfo SQLite table and back, through Room.
 * The constructor builds three entity adapters and one shared delete-all statement, all tied to
 * the same RoomDatabase. Each write method wraps its adapter call in
 * begin/setTransactionSuccessful/end, so a batch either commits whole or is rolled back when an
 * exception skips the success mark. Each query method acquires a pooled RoomSQLiteQuery, binds its
 * arguments, copies every cursor row into a new DictionarieInfo, then closes the cursor and
 * releases the query. The three boolean fields are stored as 0/1 integers, and the four text
 * fields may be NULL.
 */
package com.pelnono.user.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.user.model.entity.DictionarieInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation whose members all share the single database handle passed to the
 * constructor; the write adapters and the delete-all statement are created once and reused by
 * every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DictionarieInfoDao_Impl implements DictionarieInfoDao {
  // Database all adapters, statements and queries run on; it also owns the transaction state each
  // write method opens and closes.
  private final RoomDatabase __db;

  // Writes all twelve columns with INSERT OR REPLACE, so a row whose id (or any other unique key)
  // already exists is replaced instead of making the insert fail.
  private final EntityInsertionAdapter<DictionarieInfo> __insertionAdapterOfDictionarieInfo;

  // Deletes by id alone; the other fields of the passed object play no part in which row is
  // removed.
  private final EntityDeletionOrUpdateAdapter<DictionarieInfo> __deletionAdapterOfDictionarieInfo;

  // Rewrites every column of the row matched by id, using UPDATE OR REPLACE conflict handling.
  private final EntityDeletionOrUpdateAdapter<DictionarieInfo> __updateAdapterOfDictionarieInfo;

  // Reused across deleteAll calls; each use must acquire it and release it afterwards so it can be
  // handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the adapters and the statement; no SQL is run while constructing.
  public DictionarieInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDictionarieInfo = new EntityInsertionAdapter<DictionarieInfo>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices below: placeholder 1 is id, 2 parentId,
        // through 12 isCheck, so adding a column means changing both lists together.
        return "INSERT OR REPLACE INTO `DictionarieInfo` (`id`,`parentId`,`orderId`,`name`,`value`,`remark`,`path`,`isDelete`,`codeType`,`selectSubNum`,`isExpand`,`isCheck`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DictionarieInfo value) {
        // The id is bound as it is, with no special case for 0, so an object with id 0 is stored
        // under id 0 and, given REPLACE, overwrites any row already there.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParentId());
        stmt.bindLong(3, value.getOrderId());
        // Null strings need bindNull because SQLite string binding rejects null; each text column
        // gets a NULL instead of an exception.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemark());
        }
        if (value.getPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPath());
        }
        // SQLite has no boolean type, so true is written as 1 and false as 0; the query methods
        // read any nonzero value back as true.
        final int isDeleteFlag;
        isDeleteFlag = value.isDelete() ? 1 : 0;
        stmt.bindLong(8, isDeleteFlag);
        // codeType and selectSubNum are plain ints written straight to columns 9 and 10.
        stmt.bindLong(9, value.getCodeType());
        stmt.bindLong(10, value.getSelectSubNum());
        final int isExpandFlag;
        isExpandFlag = value.isExpand() ? 1 : 0;
        stmt.bindLong(11, isExpandFlag);
        final int isCheckFlag;
        isCheckFlag = value.isCheck() ? 1 : 0;
        stmt.bindLong(12, isCheckFlag);
      }
    };
    this.__deletionAdapterOfDictionarieInfo = new EntityDeletionOrUpdateAdapter<DictionarieInfo>(__db) {
      @Override
      public String createQuery() {
        // A passed object whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `DictionarieInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DictionarieInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDictionarieInfo = new EntityDeletionOrUpdateAdapter<DictionarieInfo>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders: twelve for the SET list and a last one for the WHERE key.
        return "UPDATE OR REPLACE `DictionarieInfo` SET `id` = ?,`parentId` = ?,`orderId` = ?,`name` = ?,`value` = ?,`remark` = ?,`path` = ?,`isDelete` = ?,`codeType` = ?,`selectSubNum` = ?,`isExpand` = ?,`isCheck` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DictionarieInfo value) {
        // Same binding order as the insert adapter for indices 1 to 12.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParentId());
        stmt.bindLong(3, value.getOrderId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemark());
        }
        if (value.getPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPath());
        }
        final int isDeleteFlag;
        isDeleteFlag = value.isDelete() ? 1 : 0;
        stmt.bindLong(8, isDeleteFlag);
        stmt.bindLong(9, value.getCodeType());
        stmt.bindLong(10, value.getSelectSubNum());
        final int isExpandFlag;
        isExpandFlag = value.isExpand() ? 1 : 0;
        stmt.bindLong(11, isExpandFlag);
        final int isCheckFlag;
        isCheckFlag = value.isCheck() ? 1 : 0;
        stmt.bindLong(12, isCheckFlag);
        // Index 13 is the WHERE key; since index 1 binds the same getId value, an update always
        // keeps the row at its current id and never moves it to a new one.
        stmt.bindLong(13, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM DictionarieInfo ";
        return _query;
      }
    };
  }

  // Returns an empty list: every column maps to an int, boolean or String, which need no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // All objects are inserted inside one transaction; if any insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
  @Override
  public void insert(final DictionarieInfo... dictionarieInfo) {
    // Checked before opening the transaction so a call from the wrong context fails before
    // touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDictionarieInfo.insert(dictionarieInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the rowid of the inserted or replacing row from insertAndReturnId, which uses SQLite's
  // executeInsert and so gives -1 if the insert fails without throwing.
  @Override
  public long saveOrInsert(final DictionarieInfo dictionarieInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDictionarieInfo.insertAndReturnId(dictionarieInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the id-keyed delete once per object inside one transaction; the
  // affected-row count it yields is discarded here.
  @Override
  public void delete(final DictionarieInfo... dictionarieInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDictionarieInfo.handleMultiple(dictionarieInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each object is updated by its own id within one transaction; objects whose id has no row leave
  // the table unchanged.
  @Override
  public void update(final DictionarieInfo... dictionarieInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDictionarieInfo.handleMultiple(dictionarieInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows were deleted, e.g. 5 for a table of five rows and 0 for an empty one.
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction opens, and released in the finally only after
    // endTransaction, so the statement goes back to its owner even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // ArrayList form of the batch delete; same adapter and same all-or-nothing transaction as the
  // varargs version.
  @Override
  public void delete(final ArrayList<DictionarieInfo> dictionarieInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDictionarieInfo.handleMultiple(dictionarieInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // ArrayList form of the batch insert, with the same REPLACE behaviour on duplicate ids.
  @Override
  public void insert(final ArrayList<DictionarieInfo> dictionarieInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDictionarieInfo.insert(dictionarieInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Accepts a list of any DictionarieInfo subtype; the rows go in through the same insertion
  // adapter, and unlike saveOrInsert no row ids come back.
  @Override
  public void saveOrInsertAll(final List<? extends DictionarieInfo> dictionarieInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDictionarieInfo.insert(dictionarieInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the batch insert; it differs from the other overloads only in parameter type.
  @Override
  public void insert(final List<DictionarieInfo> dictionarieInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDictionarieInfo.insert(dictionarieInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DictionarieInfo> queryAllDictionary() {
    // Lists every column with an alias so the cursor names match the lookups below; there is no
    // ORDER BY, so row order is whatever SQLite yields.
    final String _sql = "SELECT `DictionarieInfo`.`id` AS `id`, `DictionarieInfo`.`parentId` AS `parentId`, `DictionarieInfo`.`orderId` AS `orderId`, `DictionarieInfo`.`name` AS `name`, `DictionarieInfo`.`value` AS `value`, `DictionarieInfo`.`remark` AS `remark`, `DictionarieInfo`.`path` AS `path`, `DictionarieInfo`.`isDelete` AS `isDelete`, `DictionarieInfo`.`codeType` AS `codeType`, `DictionarieInfo`.`selectSubNum` AS `selectSubNum`, `DictionarieInfo`.`isExpand` AS `isExpand`, `DictionarieInfo`.`isCheck` AS `isCheck` FROM DictionarieInfo";
    // Takes a pooled query object with zero bind arguments; it must be released in the finally so
    // the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read outside any transaction opened here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop; getColumnIndexOrThrow throws
      // if a column is absent, so a schema mismatch fails here rather than on some row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final int _cursorIndexOfSelectSubNum = CursorUtil.getColumnIndexOrThrow(_cursor, "selectSubNum");
      final int _cursorIndexOfIsExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpand");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      // Sized from the row count; a query matching nothing returns an empty list, not null.
      final List<DictionarieInfo> _result = new ArrayList<DictionarieInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DictionarieInfo _item;
        _item = new DictionarieInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpOrderId;
        _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        _item.setOrderId(_tmpOrderId);
        final String _tmpName;
        // A NULL text column comes back as null from getString, so null strings written by the
        // adapters survive the round trip.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final boolean _tmpIsDelete;
        final int isDeleteFlag;
        isDeleteFlag = _cursor.getInt(_cursorIndexOfIsDelete);
        // Any nonzero stored value counts as true: 1 reads as true, 0 as false, and a stray 2 also
        // as true.
        _tmpIsDelete = isDeleteFlag != 0;
        _item.setDelete(_tmpIsDelete);
        final int _tmpCodeType;
        _tmpCodeType = _cursor.getInt(_cursorIndexOfCodeType);
        _item.setCodeType(_tmpCodeType);
        final int _tmpSelectSubNum;
        _tmpSelectSubNum = _cursor.getInt(_cursorIndexOfSelectSubNum);
        _item.setSelectSubNum(_tmpSelectSubNum);
        final boolean _tmpIsExpand;
        final int isExpandFlag;
        isExpandFlag = _cursor.getInt(_cursorIndexOfIsExpand);
        _tmpIsExpand = isExpandFlag != 0;
        _item.setExpand(_tmpIsExpand);
        final boolean _tmpIsCheck;
        final int isCheckFlag;
        isCheckFlag = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = isCheckFlag != 0;
        _item.setCheck(_tmpIsCheck);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the normal and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DictionarieInfo> queryAllInfoByType(final int codeType) {
    // SELECT * works with the name-based index lookups below, so the table's physical column order
    // does not matter.
    final String _sql = "SELECT * FROM DictionarieInfo WHERE codeType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indices start at 1, matching the single placeholder.
    _statement.bindLong(_argIndex, codeType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final int _cursorIndexOfSelectSubNum = CursorUtil.getColumnIndexOrThrow(_cursor, "selectSubNum");
      final int _cursorIndexOfIsExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpand");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      // Empty when no row has that codeType.
      final List<DictionarieInfo> _result = new ArrayList<DictionarieInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DictionarieInfo _item;
        _item = new DictionarieInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpOrderId;
        _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        _item.setOrderId(_tmpOrderId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final boolean _tmpIsDelete;
        final int isDeleteFlag;
        isDeleteFlag = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = isDeleteFlag != 0;
        _item.setDelete(_tmpIsDelete);
        final int _tmpCodeType;
        _tmpCodeType = _cursor.getInt(_cursorIndexOfCodeType);
        _item.setCodeType(_tmpCodeType);
        final int _tmpSelectSubNum;
        _tmpSelectSubNum = _cursor.getInt(_cursorIndexOfSelectSubNum);
        _item.setSelectSubNum(_tmpSelectSubNum);
        final boolean _tmpIsExpand;
        final int isExpandFlag;
        isExpandFlag = _cursor.getInt(_cursorIndexOfIsExpand);
        _tmpIsExpand = isExpandFlag != 0;
        _item.setExpand(_tmpIsExpand);
        final boolean _tmpIsCheck;
        final int isCheckFlag;
        isCheckFlag = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = isCheckFlag != 0;
        _item.setCheck(_tmpIsCheck);
        // Each row yields a fresh object, so the returned items share no state with one another.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DictionarieInfo> queryDictionByTypeNOParentId(final int codeType, final int parentId) {
    // Keeps rows of the given type whose parentId differs from the argument; e.g. codeType 3 and
    // parentId 0 return type-3 rows whose parentId is not 0.
    final String _sql = "SELECT * FROM DictionarieInfo WHERE codeType = ? and parentId != ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The first placeholder takes codeType and the second parentId, in the order they appear in
    // the SQL.
    _statement.bindLong(_argIndex, codeType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, parentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "codeType");
      final int _cursorIndexOfSelectSubNum = CursorUtil.getColumnIndexOrThrow(_cursor, "selectSubNum");
      final int _cursorIndexOfIsExpand = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpand");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      // Filled in cursor order; the SQL sets no sort order.
      final List<DictionarieInfo> _result = new ArrayList<DictionarieInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DictionarieInfo _item;
        _item = new DictionarieInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpOrderId;
        _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
        _item.setOrderId(_tmpOrderId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        _item.setPath(_tmpPath);
        final boolean _tmpIsDelete;
        final int isDeleteFlag;
        isDeleteFlag = _cursor.getInt(_cursorIndexOfIsDelete);
        _tmpIsDelete = isDeleteFlag != 0;
        _item.setDelete(_tmpIsDelete);
        final int _tmpCodeType;
        _tmpCodeType = _cursor.getInt(_cursorIndexOfCodeType);
        _item.setCodeType(_tmpCodeType);
        final int _tmpSelectSubNum;
        _tmpSelectSubNum = _cursor.getInt(_cursorIndexOfSelectSubNum);
        _item.setSelectSubNum(_tmpSelectSubNum);
        final boolean _tmpIsExpand;
        final int isExpandFlag;
        isExpandFlag = _cursor.getInt(_cursorIndexOfIsExpand);
        _tmpIsExpand = isExpandFlag != 0;
        _item.setExpand(_tmpIsExpand);
        final boolean _tmpIsCheck;
        final int isCheckFlag;
        isCheckFlag = _cursor.getInt(_cursorIndexOfIsCheck);
        _tmpIsCheck = isCheckFlag != 0;
        _item.setCheck(_tmpIsCheck);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String queryNameById(final int id) {
    // Reads only the name column, so the value is read by position 0 instead of by column name.
    final String _sql = "SELECT name FROM DictionarieInfo WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read; if no row has that id the method returns null, and a row whose
      // name is NULL also gives null, so callers cannot tell the two apart.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
