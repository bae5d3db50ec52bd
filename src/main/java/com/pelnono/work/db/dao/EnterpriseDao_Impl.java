/*
 * Stores and loads EnterpriseTable objects in the SQLite `enterprise` table through Room. The
 * constructor builds three statement adapters, for insert-or-replace, delete by id and
 * update-or-replace by id, and every write method reuses one of them inside its own transaction.
 * Six structured fields are turned into text by converter objects when written and rebuilt by the
 * same objects' revert methods when read, while the four number columns are bound and read
 * directly. The two read methods open a cursor, look up column positions by name, build entities
 * row by row, and close the cursor and release the pooled query even when an exception is thrown.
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

import com.pelnono.work.db.converter.BusinessModelConverter;
import com.pelnono.work.db.converter.DepartmentsBeanConverter;
import com.pelnono.work.db.converter.FaceBeanConverter;
import com.pelnono.work.db.converter.GetHideListEntityConverter;
import com.pelnono.work.db.converter.ManagePermissionsModelConverter;
import com.pelnono.work.db.converter.PersonnelsBeanConverter;
import com.pelnono.work.db.table.EnterpriseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EnterpriseDao_Impl implements EnterpriseDao {
  // Database that every adapter is bound to and that each write method uses to begin, mark and end
  // its transaction.
  private final RoomDatabase __db;

  // One insertion adapter shared by saveOrInsertAll, saveOrInsert and all three insert overloads,
  // so all of them write with the same INSERT OR REPLACE statement.
  private final EntityInsertionAdapter<EnterpriseTable> __insertionAdapterOfEnterpriseTable;

  // Converter objects are created once for each DAO, and the same object serializes a field in
  // both bind methods and deserializes it in both reads, so text written by converter is always
  // read back by that object's revert.
  private final BusinessModelConverter __businessModelConverter = new BusinessModelConverter();

  private final DepartmentsBeanConverter __departmentsBeanConverter = new DepartmentsBeanConverter();

  private final PersonnelsBeanConverter __personnelsBeanConverter = new PersonnelsBeanConverter();

  private final FaceBeanConverter __faceBeanConverter = new FaceBeanConverter();

  private final ManagePermissionsModelConverter __managePermissionsModelConverter = new ManagePermissionsModelConverter();

  private final GetHideListEntityConverter __getHideListEntityConverter = new GetHideListEntityConverter();

  // Adapter behind both delete overloads; its statement matches rows by id only.
  private final EntityDeletionOrUpdateAdapter<EnterpriseTable> __deletionAdapterOfEnterpriseTable;

  // Adapter behind update; it rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<EnterpriseTable> __updateAdapterOfEnterpriseTable;

  // Adapters are built here but run no SQL yet; each turns its createQuery text into a statement
  // only when a write method uses it.
  public EnterpriseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEnterpriseTable = new EntityInsertionAdapter<EnterpriseTable>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes SQLite delete a row that conflicts on a unique constraint and insert
        // the new one, where a plain insert would abort. The ten placeholders must stay in the
        // same order as the bind calls below.
        return "INSERT OR REPLACE INTO `enterprise` (`id`,`type`,`enabledType`,`enterprise`,`version`,`departments`,`personnels`,`face`,`managePermissions`,`personnelHideConfigs`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnterpriseTable value) {
        // Bind positions start at 1 and follow the column list: 1 id, 2 type, 3 enabledType, 5
        // version as integers, and 4 and 6 to 10 as converter text.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getEnabledType());
        final String _tmp;
        _tmp = __businessModelConverter.converter(value.getEnterprise());
        // A null from a converter is bound as SQL NULL, because Android's bindString throws
        // IllegalArgumentException when given null.
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getVersion());
        final String _tmp_1;
        _tmp_1 = __departmentsBeanConverter.converter(value.getDepartments());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __personnelsBeanConverter.converter(value.getPersonnels());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __faceBeanConverter.converter(value.getFace());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __managePermissionsModelConverter.converter(value.getManagePermissions());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __getHideListEntityConverter.converter(value.getPersonnelHideConfigs());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
      }
    };
    this.__deletionAdapterOfEnterpriseTable = new EntityDeletionOrUpdateAdapter<EnterpriseTable>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used, so the other fields of the entity passed in do not affect which row
        // is deleted.
        return "DELETE FROM `enterprise` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnterpriseTable value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfEnterpriseTable = new EntityDeletionOrUpdateAdapter<EnterpriseTable>(__db) {
      @Override
      public String createQuery() {
        // The SET list includes id, and the WHERE clause uses the same id, so placeholders 1 and
        // 11 get equal values. An entity whose id has no row changes nothing and inserts nothing.
        return "UPDATE OR REPLACE `enterprise` SET `id` = ?,`type` = ?,`enabledType` = ?,`enterprise` = ?,`version` = ?,`departments` = ?,`personnels` = ?,`face` = ?,`managePermissions` = ?,`personnelHideConfigs` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnterpriseTable value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getEnabledType());
        final String _tmp;
        _tmp = __businessModelConverter.converter(value.getEnterprise());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        stmt.bindLong(5, value.getVersion());
        final String _tmp_1;
        _tmp_1 = __departmentsBeanConverter.converter(value.getDepartments());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __personnelsBeanConverter.converter(value.getPersonnels());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __faceBeanConverter.converter(value.getFace());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __managePermissionsModelConverter.converter(value.getManagePermissions());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __getHideListEntityConverter.converter(value.getPersonnelHideConfigs());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        // The WHERE placeholder comes after the ten SET values, so adding a column to the SET list
        // means renumbering this bind as well.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  @Override
  public void saveOrInsertAll(final List<? extends EnterpriseTable> entitys) {
    // Room throws here if the calling thread is inside a suspending transaction. The whole list is
    // written in one transaction: setTransactionSuccessful before endTransaction commits it, and
    // an exception from any row skips that call, so endTransaction in finally rolls back every row
    // of the batch.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEnterpriseTable.insert(entitys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EnterpriseTable... entityArr) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity and returns the number of rows removed,
      // which is ignored here; entities with no matching row are passed over.
      __deletionAdapterOfEnterpriseTable.handleMultiple(entityArr);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final EnterpriseTable... entityArr) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty varargs array inserts nothing and still commits an empty transaction.
      __insertionAdapterOfEnterpriseTable.insert(entityArr);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EnterpriseTable... entityArr) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEnterpriseTable.handleMultiple(entityArr);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long saveOrInsert(final EnterpriseTable entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the row id SQLite reports for the insert. The return inside try
      // still runs finally, so endTransaction commits after setTransactionSuccessful and before
      // the caller gets the id.
      long _result = __insertionAdapterOfEnterpriseTable.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArrayList<EnterpriseTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same pattern as the varargs delete: each list element is deleted by id in one transaction.
      __deletionAdapterOfEnterpriseTable.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ArrayList<EnterpriseTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ArrayList and List overloads share the insertion adapter and the all-or-nothing
      // transaction of the varargs insert.
      __insertionAdapterOfEnterpriseTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<EnterpriseTable> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEnterpriseTable.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EnterpriseTable> getAllEnterprise() {
    // Each column is aliased to its own name, so the getColumnIndexOrThrow lookups below find it.
    // With no WHERE or ORDER BY every row comes back in whatever order SQLite returns, and an
    // empty table gives an empty list, not null.
    final String _sql = "SELECT `enterprise`.`id` AS `id`, `enterprise`.`type` AS `type`, `enterprise`.`enabledType` AS `enabledType`, `enterprise`.`enterprise` AS `enterprise`, `enterprise`.`version` AS `version`, `enterprise`.`departments` AS `departments`, `enterprise`.`personnels` AS `personnels`, `enterprise`.`face` AS `face`, `enterprise`.`managePermissions` AS `managePermissions`, `enterprise`.`personnelHideConfigs` AS `personnelHideConfigs` FROM enterprise";
    // acquire takes a query object from Room's shared pool with zero arguments; the release in
    // finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once before the loop; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEnabledType = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledType");
      final int _cursorIndexOfEnterprise = CursorUtil.getColumnIndexOrThrow(_cursor, "enterprise");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDepartments = CursorUtil.getColumnIndexOrThrow(_cursor, "departments");
      final int _cursorIndexOfPersonnels = CursorUtil.getColumnIndexOrThrow(_cursor, "personnels");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfManagePermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "managePermissions");
      final int _cursorIndexOfPersonnelHideConfigs = CursorUtil.getColumnIndexOrThrow(_cursor, "personnelHideConfigs");
      // The list is presized to the cursor's row count, so adding one entity per row never grows
      // it.
      final List<EnterpriseTable> _result = new ArrayList<EnterpriseTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EnterpriseTable _item;
        _item = new EnterpriseTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpEnabledType;
        _tmpEnabledType = _cursor.getInt(_cursorIndexOfEnabledType);
        _item.setEnabledType(_tmpEnabledType);
        final String _tmp;
        // getString returns null for a NULL column, and that null goes straight to revert, so what
        // a stored NULL turns into depends on each converter.
        _tmp = _cursor.getString(_cursorIndexOfEnterprise);
        _item.setEnterprise(__businessModelConverter.revert(_tmp));
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDepartments);
        _item.setDepartments(__departmentsBeanConverter.revert(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPersonnels);
        _item.setPersonnels(__personnelsBeanConverter.revert(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfFace);
        _item.setFace(__faceBeanConverter.revert(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfManagePermissions);
        _item.setManagePermissions(__managePermissionsModelConverter.revert(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfPersonnelHideConfigs);
        _item.setPersonnelHideConfigs(__getHideListEntityConverter.revert(_tmp_5));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so nothing outside this class supplies converters; the DAO makes its
  // own instances in its field initializers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public EnterpriseTable getEnterpriseTableById(final long id) {
    // SELECT * depends on the table's real column names matching the names looked up below; a
    // renamed column makes getColumnIndexOrThrow throw.
    final String _sql = "SELECT * FROM enterprise WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The id is bound to the single placeholder, position 1, of the query acquired with one
    // argument.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfEnabledType = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledType");
      final int _cursorIndexOfEnterprise = CursorUtil.getColumnIndexOrThrow(_cursor, "enterprise");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfDepartments = CursorUtil.getColumnIndexOrThrow(_cursor, "departments");
      final int _cursorIndexOfPersonnels = CursorUtil.getColumnIndexOrThrow(_cursor, "personnels");
      final int _cursorIndexOfFace = CursorUtil.getColumnIndexOrThrow(_cursor, "face");
      final int _cursorIndexOfManagePermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "managePermissions");
      final int _cursorIndexOfPersonnelHideConfigs = CursorUtil.getColumnIndexOrThrow(_cursor, "personnelHideConfigs");
      final EnterpriseTable _result;
      // Only the first row is read; if no row has this id the method returns null, so callers must
      // check for it.
      if(_cursor.moveToFirst()) {
        _result = new EnterpriseTable();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final int _tmpEnabledType;
        _tmpEnabledType = _cursor.getInt(_cursorIndexOfEnabledType);
        _result.setEnabledType(_tmpEnabledType);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfEnterprise);
        _result.setEnterprise(__businessModelConverter.revert(_tmp));
        final long _tmpVersion;
        _tmpVersion = _cursor.getLong(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDepartments);
        _result.setDepartments(__departmentsBeanConverter.revert(_tmp_1));
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfPersonnels);
        _result.setPersonnels(__personnelsBeanConverter.revert(_tmp_2));
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfFace);
        _result.setFace(__faceBeanConverter.revert(_tmp_3));
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfManagePermissions);
        _result.setManagePermissions(__managePermissionsModelConverter.revert(_tmp_4));
        final String _tmp_5;
        _tmp_5 = _cursor.getString(_cursorIndexOfPersonnelHideConfigs);
        _result.setPersonnelHideConfigs(__getHideListEntityConverter.revert(_tmp_5));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when a converter throws, so the cursor is always closed and the query always
      // goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
