/*
 * Maps EnterpriseCustomerInfo objects to and from rows of the SQLite table `external` through
 * Room. The constructor builds insert, delete and update adapters and two reusable delete
 * statements over the given RoomDatabase. Every write method wraps its statement in a
 * begin/success/end transaction, so a thrown error rolls the write back. The read methods run
 * pooled queries, resolve column indexes by name and copy each row into a new entity field by
 * field. Three converter fields, shared by all reads and writes, turn the address info,
 * customer-manage list and tag-map list into single string columns and back.
 */
package app.external;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.work.external.db.converter.BaseLocationConverter;
import com.pelnono.work.external.db.converter.CustomerManageConverter;
import com.pelnono.work.external.db.converter.CustomerTagMapConverter;
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EnterpriseCustomerDaoImpl implements ExternalCustomerDao {
    /**
     * Database that every statement, transaction and query below runs against; it is set once in
     * the constructor and never replaced.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole entities with INSERT OR REPLACE; its bind method must fill the twenty
     * placeholders in the same column order its query lists them.
     */
    private final EntityInsertionAdapter<EnterpriseCustomerInfo> __insertionAdapterOfEnterpriseCustomerInfo;

    /**
     * Serializes addressInfo into the column string on insert and update, and parses that string
     * back in every read method.
     */
    private final BaseLocationConverter __baseLocationConverter = new BaseLocationConverter();

    /**
     * Turns the customerManages list into one string column and back; the same instance serves all
     * adapters and queries of this DAO.
     */
    private final CustomerManageConverter __customerManageConverter = new CustomerManageConverter();

    /**
     * Turns the customerTagMaps list into one string column and back, shared by writes and reads
     * alike.
     */
    private final CustomerTagMapConverter __customerTagMapConverter = new CustomerTagMapConverter();

    /**
     * Deletes entities by their id value; nothing else on the entity takes part in the match.
     */
    private final EntityDeletionOrUpdateAdapter<EnterpriseCustomerInfo> __deletionAdapterOfEnterpriseCustomerInfo;

    /**
     * Rewrites every column of the row whose id equals the entity's id, binding twenty-one
     * placeholders per entity.
     */
    private final EntityDeletionOrUpdateAdapter<EnterpriseCustomerInfo> __updateAdapterOfEnterpriseCustomerInfo;

    /**
     * One compiled "delete by id" statement reused across calls through acquire/release, so the
     * SQL is not compiled again on each deleteById.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Reused statement that empties the whole table; deleteAll returns how many rows it removed.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * All adapters and shared statements take the same database; each only supplies its SQL and
     * binding, while the adapters handle compiling and executing.
     */
    public EnterpriseCustomerDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEnterpriseCustomerInfo = new EntityInsertionAdapter<EnterpriseCustomerInfo>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts with an existing one on a unique
                // constraint is replaced rather than causing the insert to fail.
                return "INSERT OR REPLACE INTO `external` (`enterpriseId`,`createTime`,`updateTime`,`createUserId`,`customerUserId`,`customerEnterpriseId`,`name`,`avatar`,`groupId`,`imGroupId`,`mobile`,`addType`,`enterpriseName`,`position`,`email`,`customerStatus`,`addressInfo`,`customerManages`,`customerTagMaps`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EnterpriseCustomerInfo value) {
                // Primitive getters are bound straight away with no null branch, so these columns
                // always receive a number, never NULL.
                stmt.bindLong(1, value.getEnterpriseId());
                stmt.bindLong(2, value.getCreateTime());
                stmt.bindLong(3, value.getUpdateTime());
                stmt.bindLong(4, value.getCreateUserId());
                stmt.bindLong(5, value.getCustomerUserId());
                stmt.bindLong(6, value.getCustomerEnterpriseId());
                // Nullable text fields get an explicit bindNull, because bindString does not take
                // a null value; the same pattern repeats for avatar, mobile, enterpriseName,
                // position and email.
                if (value.getName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getName());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAvatar());
                }
                stmt.bindLong(9, value.getGroupId());
                // imGroupId is the only numeric field with a null branch, so it is the only number
                // that can be stored as NULL and read back as null.
                if (value.getImGroupId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getImGroupId());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMobile());
                }
                stmt.bindLong(12, value.getAddType());
                if (value.getEnterpriseName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getEnterpriseName());
                }
                if (value.getPosition() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPosition());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getEmail());
                }
                stmt.bindLong(16, value.getCustomerStatus());
                // The converter result, not the raw object, decides the binding: a null string
                // from the converter stores NULL in addressInfo.
                final String _tmp = __baseLocationConverter.fromLocation(value.getAddressInfo());
                if (_tmp == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp);
                }
                // Same string-or-NULL rule for the customer-manage list stored in column 18.
                final String _tmp_1 = __customerManageConverter.fromCustomerManageList(value.getCustomerManages());
                if (_tmp_1 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_1);
                }
                // Same string-or-NULL rule for the tag-map list stored in column 19.
                final String _tmp_2 = __customerTagMapConverter.fromCustomerTagMapList(value.getCustomerTagMaps());
                if (_tmp_2 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_2);
                }
                // id is bound last because it comes last in the column list, even though the
                // delete and update adapters use it as the row key.
                if (value.getId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getId());
                }
            }
        };
        // Used by the DAO interface's delete methods; only getId is read from the entity.
        this.__deletionAdapterOfEnterpriseCustomerInfo = new EntityDeletionOrUpdateAdapter<EnterpriseCustomerInfo>(__db) {
            @Override
            public String createQuery() {
                // A null id binds NULL, and `id = NULL` is never true in SQL, so such an entity
                // deletes no row.
                return "DELETE FROM `external` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EnterpriseCustomerInfo value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        // Parameters 1 to 20 carry the new values and parameter 21 the WHERE key; both id slots
        // come from the same getId call result.
        this.__updateAdapterOfEnterpriseCustomerInfo = new EntityDeletionOrUpdateAdapter<EnterpriseCustomerInfo>(__db) {
            @Override
            public String createQuery() {
                // Example: an entity with id "c1" produces SET ...,`id` = 'c1' WHERE `id` = 'c1',
                // so the key itself is left unchanged and the row is found by its current id.
                return "UPDATE OR REPLACE `external` SET `enterpriseId` = ?,`createTime` = ?,`updateTime` = ?,`createUserId` = ?,`customerUserId` = ?,`customerEnterpriseId` = ?,`name` = ?,`avatar` = ?,`groupId` = ?,`imGroupId` = ?,`mobile` = ?,`addType` = ?,`enterpriseName` = ?,`position` = ?,`email` = ?,`customerStatus` = ?,`addressInfo` = ?,`customerManages` = ?,`customerTagMaps` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EnterpriseCustomerInfo value) {
                // Binding 1 to 20 mirrors the insertion adapter exactly; a new column must be
                // added in both places and in the SQL of both.
                stmt.bindLong(1, value.getEnterpriseId());
                stmt.bindLong(2, value.getCreateTime());
                stmt.bindLong(3, value.getUpdateTime());
                stmt.bindLong(4, value.getCreateUserId());
                stmt.bindLong(5, value.getCustomerUserId());
                stmt.bindLong(6, value.getCustomerEnterpriseId());
                if (value.getName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getName());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAvatar());
                }
                stmt.bindLong(9, value.getGroupId());
                if (value.getImGroupId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getImGroupId());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getMobile());
                }
                stmt.bindLong(12, value.getAddType());
                if (value.getEnterpriseName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getEnterpriseName());
                }
                if (value.getPosition() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getPosition());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getEmail());
                }
                stmt.bindLong(16, value.getCustomerStatus());
                final String _tmp = __baseLocationConverter.fromLocation(value.getAddressInfo());
                if (_tmp == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp);
                }
                final String _tmp_1 = __customerManageConverter.fromCustomerManageList(value.getCustomerManages());
                if (_tmp_1 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, _tmp_1);
                }
                final String _tmp_2 = __customerTagMapConverter.fromCustomerTagMapList(value.getCustomerTagMaps());
                if (_tmp_2 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_2);
                }
                // Slot 20 is the SET value for id.
                if (value.getId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getId());
                }
                // Slot 21 is the WHERE key; with a null id the condition `id = NULL` matches
                // nothing and the update changes no row.
                if (value.getId() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getId());
                }
            }
        };
        // The query takes one parameter, bound per call in deleteById after acquire.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Column names are unquoted here, unlike the adapter queries; both forms address
                // the same table.
                final String _query = "DELETE FROM external WHERE id = ?";
                return _query;
            }
        };
        // Has no parameters, so the acquired statement is executed as is.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of the table is removed.
                final String _query = "DELETE FROM external ";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because the three converters are created directly as fields of this
     * class instead of being supplied by the database.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts all given entities in one transaction: either every row is written or, if one insert
     * throws, none are kept; an empty array commits an empty transaction.
     */
    @Override
    public void insert(final EnterpriseCustomerInfo... enterprises) {
        // Room's check that the call is not made from inside a coroutine-held transaction, where
        // this blocking style would conflict.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and executes its INSERT OR REPLACE once per element, reusing one
            // compiled statement.
            __insertionAdapterOfEnterpriseCustomerInfo.insert(enterprises);
            // Only reached when every insert succeeded; without it endTransaction would roll back
            // all rows.
            __db.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is closed on success and failure alike, committing or
            // rolling back as marked.
            __db.endTransaction();
        }
    }

    /**
     * Same all-or-nothing insert as the varargs form, taking a list instead.
     */
    @Override
    public void insert(final ArrayList<EnterpriseCustomerInfo> enterprises) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfEnterpriseCustomerInfo.insert(enterprises);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes every row whose groupId is in the list, building the IN list at call time because
     * its length varies.
     */
    @Override
    public void deleteByGroupIds(final List<Long> ids) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Example: ids [4, null, 7] gives "DELETE FROM external WHERE groupId in (?,?,?)" after
        // the placeholders and closing bracket are appended.
        _stringBuilder.append("DELETE FROM external WHERE groupId in (");
        // The placeholder count must equal the list size, since the loop below binds one value per
        // element.
        final int _inputSize = ids.size();
        // With an empty list no placeholders are added, giving "in ()", which SQLite accepts and
        // which matches no row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled per call and not cached, because the SQL text changes with the
        // list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binding starts at index 1 and advances once per element; a null element binds NULL,
        // which never equals any groupId, so it removes nothing.
        for (Long _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only the execution runs inside the transaction; compiling and binding above happen
        // before it starts.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Sets groupId to one value on every row whose id is in the list, in a single statement.
     */
    @Override
    public void updateGroupIds(final List<Long> ids, final long groupId) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The new groupId is the first placeholder, so the id list's placeholders start at index
        // 2.
        _stringBuilder.append("UPDATE external set groupId =");
        _stringBuilder.append("?");
        _stringBuilder.append("   where id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Example: ids [5, 9] and groupId 3 give "UPDATE external set groupId =?   where id in
        // (?,?)" with index 1 = 3, index 2 = 5, index 3 = 9.
        _stmt.bindLong(_argIndex, groupId);
        // Moves past the groupId slot; binding the ids from 1 would overwrite the groupId value.
        _argIndex = 2;
        // Null ids bind NULL and match no row; an empty list leaves "in ()" and the update touches
        // nothing.
        for (Long _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the row with the given id using the shared statement rather than a freshly compiled
     * one.
     */
    @Override
    public void deleteById(final String id) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement; it must be given back through release
        // once execution is done.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and `id = NULL` matches no row, so the call then deletes nothing.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        // The transaction starts only after binding, so a failure during acquire or bind needs no
        // rollback.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Runs after endTransaction, in the same finally, so the shared statement is returned
            // even when the delete throws.
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Empties the table and returns the number of deleted rows, for example 0 when it was already
     * empty.
     */
    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally, so each call borrows the shared
        // statement only for its own duration.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The count is captured before marking success so it can be returned from inside the
            // try while finally still closes the transaction.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Returning the statement here lets the next deleteAll reuse it.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Loads every row of the table into a new list; an empty table yields an empty list, not null.
     */
    @Override
    public List<EnterpriseCustomerInfo> findAll() {
        // Columns are listed explicitly with aliases so the names looked up below exist in the
        // cursor whatever order the table stores them in.
        final String _sql = "SELECT `external`.`enterpriseId` AS `enterpriseId`, `external`.`createTime` AS `createTime`, `external`.`updateTime` AS `updateTime`, `external`.`createUserId` AS `createUserId`, `external`.`customerUserId` AS `customerUserId`, `external`.`customerEnterpriseId` AS `customerEnterpriseId`, `external`.`name` AS `name`, `external`.`avatar` AS `avatar`, `external`.`groupId` AS `groupId`, `external`.`imGroupId` AS `imGroupId`, `external`.`mobile` AS `mobile`, `external`.`addType` AS `addType`, `external`.`enterpriseName` AS `enterpriseName`, `external`.`position` AS `position`, `external`.`email` AS `email`, `external`.`customerStatus` AS `customerStatus`, `external`.`addressInfo` AS `addressInfo`, `external`.`customerManages` AS `customerManages`, `external`.`customerTagMaps` AS `customerTagMaps`, `external`.`id` AS `id` FROM external";
        // The second argument is the placeholder count; this query has none, so nothing is bound
        // before running it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks for no copy of the cursor and null gives no cancellation signal, so the rows
        // are read from the live cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved once before the loop; a missing column makes
            // getColumnIndexOrThrow throw instead of reading the wrong column.
            final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "createUserId");
            final int _cursorIndexOfCustomerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerUserId");
            final int _cursorIndexOfCustomerEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerEnterpriseId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfImGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "imGroupId");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
            final int _cursorIndexOfEnterpriseName = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseName");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfCustomerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "customerStatus");
            final int _cursorIndexOfAddressInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "addressInfo");
            final int _cursorIndexOfCustomerManages = CursorUtil.getColumnIndexOrThrow(_cursor, "customerManages");
            final int _cursorIndexOfCustomerTagMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "customerTagMaps");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // getCount presizes the list to the number of rows, so adding every row does not grow
            // it.
            final List<EnterpriseCustomerInfo> _result = new ArrayList<EnterpriseCustomerInfo>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row once and ends at
            // once on an empty result.
            while (_cursor.moveToNext()) {
                final EnterpriseCustomerInfo _item;
                _item = new EnterpriseCustomerInfo();
                final long _tmpEnterpriseId;
                // Primitive fields are copied from the cursor without any null check, unlike
                // imGroupId below.
                _tmpEnterpriseId = _cursor.getLong(_cursorIndexOfEnterpriseId);
                _item.setEnterpriseId(_tmpEnterpriseId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.setUpdateTime(_tmpUpdateTime);
                final long _tmpCreateUserId;
                _tmpCreateUserId = _cursor.getLong(_cursorIndexOfCreateUserId);
                _item.setCreateUserId(_tmpCreateUserId);
                final long _tmpCustomerUserId;
                _tmpCustomerUserId = _cursor.getLong(_cursorIndexOfCustomerUserId);
                _item.setCustomerUserId(_tmpCustomerUserId);
                final long _tmpCustomerEnterpriseId;
                _tmpCustomerEnterpriseId = _cursor.getLong(_cursorIndexOfCustomerEnterpriseId);
                _item.setCustomerEnterpriseId(_tmpCustomerEnterpriseId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
                final long _tmpGroupId;
                _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final Long _tmpImGroupId;
                // isNull is checked first because getLong cannot return null; this keeps a stored
                // NULL as a null Long instead of a number.
                if (_cursor.isNull(_cursorIndexOfImGroupId)) {
                    _tmpImGroupId = null;
                } else {
                    _tmpImGroupId = _cursor.getLong(_cursorIndexOfImGroupId);
                }
                _item.setImGroupId(_tmpImGroupId);
                final String _tmpMobile;
                _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                _item.setMobile(_tmpMobile);
                final int _tmpAddType;
                _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
                _item.setAddType(_tmpAddType);
                final String _tmpEnterpriseName;
                _tmpEnterpriseName = _cursor.getString(_cursorIndexOfEnterpriseName);
                _item.setEnterpriseName(_tmpEnterpriseName);
                final String _tmpPosition;
                _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _item.setEmail(_tmpEmail);
                final int _tmpCustomerStatus;
                _tmpCustomerStatus = _cursor.getInt(_cursorIndexOfCustomerStatus);
                _item.setCustomerStatus(_tmpCustomerStatus);
                final String _tmp;
                // getString returns null for a NULL column, and that value is handed unchanged to
                // the converter.
                _tmp = _cursor.getString(_cursorIndexOfAddressInfo);
                // Each converter's to... method reverses the from... method used when binding, so
                // the two must agree on the string format.
                _item.setAddressInfo(__baseLocationConverter.toLocation(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCustomerManages);
                _item.setCustomerManages(__customerManageConverter.toCustomerManageList(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfCustomerTagMaps);
                _item.setCustomerTagMaps(__customerTagMapConverter.toCustomerTagMapList(_tmp_2));
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally frees them even if a column
            // lookup or converter throws.
            _cursor.close();
            // Returns the query object to Room's pool; it must not be used after this call.
            _statement.release();
        }
    }

    /**
     * Returns the first row whose imGroupId equals the argument, or null when none matches.
     */
    @Override
    public EnterpriseCustomerInfo findByImGroupId(final long imGroupId) {
        // There is no ORDER BY, so when several rows share the imGroupId, which one comes first is
        // up to SQLite.
        final String _sql = "SELECT * FROM external where imGroupId == ?";
        // One placeholder, bound below with the long argument; a primitive long cannot be null, so
        // rows whose imGroupId is NULL are never found here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, imGroupId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "createUserId");
            final int _cursorIndexOfCustomerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerUserId");
            final int _cursorIndexOfCustomerEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerEnterpriseId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfImGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "imGroupId");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
            final int _cursorIndexOfEnterpriseName = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseName");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfCustomerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "customerStatus");
            final int _cursorIndexOfAddressInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "addressInfo");
            final int _cursorIndexOfCustomerManages = CursorUtil.getColumnIndexOrThrow(_cursor, "customerManages");
            final int _cursorIndexOfCustomerTagMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "customerTagMaps");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final EnterpriseCustomerInfo _result;
            // moveToFirst is false on an empty result, which leads to the null return; only the
            // first row is read, any others are ignored.
            if (_cursor.moveToFirst()) {
                _result = new EnterpriseCustomerInfo();
                final long _tmpEnterpriseId;
                _tmpEnterpriseId = _cursor.getLong(_cursorIndexOfEnterpriseId);
                _result.setEnterpriseId(_tmpEnterpriseId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _result.setUpdateTime(_tmpUpdateTime);
                final long _tmpCreateUserId;
                _tmpCreateUserId = _cursor.getLong(_cursorIndexOfCreateUserId);
                _result.setCreateUserId(_tmpCreateUserId);
                final long _tmpCustomerUserId;
                _tmpCustomerUserId = _cursor.getLong(_cursorIndexOfCustomerUserId);
                _result.setCustomerUserId(_tmpCustomerUserId);
                final long _tmpCustomerEnterpriseId;
                _tmpCustomerEnterpriseId = _cursor.getLong(_cursorIndexOfCustomerEnterpriseId);
                _result.setCustomerEnterpriseId(_tmpCustomerEnterpriseId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _result.setAvatar(_tmpAvatar);
                final long _tmpGroupId;
                _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                _result.setGroupId(_tmpGroupId);
                final Long _tmpImGroupId;
                // Same NULL-preserving read of imGroupId as in findAll.
                if (_cursor.isNull(_cursorIndexOfImGroupId)) {
                    _tmpImGroupId = null;
                } else {
                    _tmpImGroupId = _cursor.getLong(_cursorIndexOfImGroupId);
                }
                _result.setImGroupId(_tmpImGroupId);
                final String _tmpMobile;
                _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                _result.setMobile(_tmpMobile);
                final int _tmpAddType;
                _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
                _result.setAddType(_tmpAddType);
                final String _tmpEnterpriseName;
                _tmpEnterpriseName = _cursor.getString(_cursorIndexOfEnterpriseName);
                _result.setEnterpriseName(_tmpEnterpriseName);
                final String _tmpPosition;
                _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _result.setEmail(_tmpEmail);
                final int _tmpCustomerStatus;
                _tmpCustomerStatus = _cursor.getInt(_cursorIndexOfCustomerStatus);
                _result.setCustomerStatus(_tmpCustomerStatus);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAddressInfo);
                _result.setAddressInfo(__baseLocationConverter.toLocation(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCustomerManages);
                _result.setCustomerManages(__customerManageConverter.toCustomerManageList(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfCustomerTagMaps);
                _result.setCustomerTagMaps(__customerTagMapConverter.toCustomerTagMapList(_tmp_2));
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
            } else {
                // No matching row is reported as null, not as an empty entity, so callers must
                // check for null.
                _result = null;
            }
            return _result;
        } finally {
            // Runs on both the found and not-found paths, freeing the cursor and the pooled query.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one entity by its id string and returns null when no row has that id.
     */
    @Override
    public EnterpriseCustomerInfo findById(final String customerId) {
        // SELECT * relies on the table's own column names matching those looked up below; a
        // renamed column would make the index lookup throw.
        final String _sql = "SELECT * FROM external WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null customerId binds NULL, so the query matches no row and the method returns null.
        if (customerId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, customerId);
        }
        __db.assertNotSuspendingTransaction();
        // The query runs only after the argument is bound; the statement holds that binding until
        // release.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "createUserId");
            final int _cursorIndexOfCustomerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerUserId");
            final int _cursorIndexOfCustomerEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerEnterpriseId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfImGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "imGroupId");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
            final int _cursorIndexOfEnterpriseName = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseName");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfCustomerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "customerStatus");
            final int _cursorIndexOfAddressInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "addressInfo");
            final int _cursorIndexOfCustomerManages = CursorUtil.getColumnIndexOrThrow(_cursor, "customerManages");
            final int _cursorIndexOfCustomerTagMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "customerTagMaps");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final EnterpriseCustomerInfo _result;
            // Reads at most one row, the first one returned, and builds the entity from it.
            if (_cursor.moveToFirst()) {
                _result = new EnterpriseCustomerInfo();
                final long _tmpEnterpriseId;
                _tmpEnterpriseId = _cursor.getLong(_cursorIndexOfEnterpriseId);
                _result.setEnterpriseId(_tmpEnterpriseId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreateTime(_tmpCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _result.setUpdateTime(_tmpUpdateTime);
                final long _tmpCreateUserId;
                _tmpCreateUserId = _cursor.getLong(_cursorIndexOfCreateUserId);
                _result.setCreateUserId(_tmpCreateUserId);
                final long _tmpCustomerUserId;
                _tmpCustomerUserId = _cursor.getLong(_cursorIndexOfCustomerUserId);
                _result.setCustomerUserId(_tmpCustomerUserId);
                final long _tmpCustomerEnterpriseId;
                _tmpCustomerEnterpriseId = _cursor.getLong(_cursorIndexOfCustomerEnterpriseId);
                _result.setCustomerEnterpriseId(_tmpCustomerEnterpriseId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _result.setAvatar(_tmpAvatar);
                final long _tmpGroupId;
                _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                _result.setGroupId(_tmpGroupId);
                final Long _tmpImGroupId;
                if (_cursor.isNull(_cursorIndexOfImGroupId)) {
                    _tmpImGroupId = null;
                } else {
                    _tmpImGroupId = _cursor.getLong(_cursorIndexOfImGroupId);
                }
                _result.setImGroupId(_tmpImGroupId);
                final String _tmpMobile;
                _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                _result.setMobile(_tmpMobile);
                final int _tmpAddType;
                _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
                _result.setAddType(_tmpAddType);
                final String _tmpEnterpriseName;
                _tmpEnterpriseName = _cursor.getString(_cursorIndexOfEnterpriseName);
                _result.setEnterpriseName(_tmpEnterpriseName);
                final String _tmpPosition;
                _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
                _result.setPosition(_tmpPosition);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _result.setEmail(_tmpEmail);
                final int _tmpCustomerStatus;
                _tmpCustomerStatus = _cursor.getInt(_cursorIndexOfCustomerStatus);
                _result.setCustomerStatus(_tmpCustomerStatus);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAddressInfo);
                _result.setAddressInfo(__baseLocationConverter.toLocation(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCustomerManages);
                _result.setCustomerManages(__customerManageConverter.toCustomerManageList(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfCustomerTagMaps);
                _result.setCustomerTagMaps(__customerTagMapConverter.toCustomerTagMapList(_tmp_2));
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
            } else {
                // Reached when no row has the requested id, including when customerId was null.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all rows whose customerStatus equals the given value, or an empty list when none
     * match.
     */
    @Override
    public List<EnterpriseCustomerInfo> findByStatus(final int status) {
        // The int status is bound as a long and compared with the integer column customerStatus.
        final String _sql = "SELECT * FROM external where customerStatus == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // There is a single placeholder, so the status goes to index 1.
        _statement.bindLong(_argIndex, status);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseId");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            final int _cursorIndexOfCreateUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "createUserId");
            final int _cursorIndexOfCustomerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerUserId");
            final int _cursorIndexOfCustomerEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerEnterpriseId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
            final int _cursorIndexOfImGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "imGroupId");
            final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
            final int _cursorIndexOfAddType = CursorUtil.getColumnIndexOrThrow(_cursor, "addType");
            final int _cursorIndexOfEnterpriseName = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseName");
            final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfCustomerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "customerStatus");
            final int _cursorIndexOfAddressInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "addressInfo");
            final int _cursorIndexOfCustomerManages = CursorUtil.getColumnIndexOrThrow(_cursor, "customerManages");
            final int _cursorIndexOfCustomerTagMaps = CursorUtil.getColumnIndexOrThrow(_cursor, "customerTagMaps");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Sized from the number of matching rows; zero matches give an empty list that is
            // still returned.
            final List<EnterpriseCustomerInfo> _result = new ArrayList<EnterpriseCustomerInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EnterpriseCustomerInfo _item;
                _item = new EnterpriseCustomerInfo();
                final long _tmpEnterpriseId;
                _tmpEnterpriseId = _cursor.getLong(_cursorIndexOfEnterpriseId);
                _item.setEnterpriseId(_tmpEnterpriseId);
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreateTime(_tmpCreateTime);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.setUpdateTime(_tmpUpdateTime);
                final long _tmpCreateUserId;
                _tmpCreateUserId = _cursor.getLong(_cursorIndexOfCreateUserId);
                _item.setCreateUserId(_tmpCreateUserId);
                final long _tmpCustomerUserId;
                _tmpCustomerUserId = _cursor.getLong(_cursorIndexOfCustomerUserId);
                _item.setCustomerUserId(_tmpCustomerUserId);
                final long _tmpCustomerEnterpriseId;
                _tmpCustomerEnterpriseId = _cursor.getLong(_cursorIndexOfCustomerEnterpriseId);
                _item.setCustomerEnterpriseId(_tmpCustomerEnterpriseId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpAvatar;
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                _item.setAvatar(_tmpAvatar);
                final long _tmpGroupId;
                _tmpGroupId = _cursor.getLong(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final Long _tmpImGroupId;
                // Keeps NULL imGroupId values as null, matching how they were written.
                if (_cursor.isNull(_cursorIndexOfImGroupId)) {
                    _tmpImGroupId = null;
                } else {
                    _tmpImGroupId = _cursor.getLong(_cursorIndexOfImGroupId);
                }
                _item.setImGroupId(_tmpImGroupId);
                final String _tmpMobile;
                _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
                _item.setMobile(_tmpMobile);
                final int _tmpAddType;
                _tmpAddType = _cursor.getInt(_cursorIndexOfAddType);
                _item.setAddType(_tmpAddType);
                final String _tmpEnterpriseName;
                _tmpEnterpriseName = _cursor.getString(_cursorIndexOfEnterpriseName);
                _item.setEnterpriseName(_tmpEnterpriseName);
                final String _tmpPosition;
                _tmpPosition = _cursor.getString(_cursorIndexOfPosition);
                _item.setPosition(_tmpPosition);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _item.setEmail(_tmpEmail);
                final int _tmpCustomerStatus;
                _tmpCustomerStatus = _cursor.getInt(_cursorIndexOfCustomerStatus);
                _item.setCustomerStatus(_tmpCustomerStatus);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfAddressInfo);
                // Decodes the stored address string the same way the other read methods do.
                _item.setAddressInfo(__baseLocationConverter.toLocation(_tmp));
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCustomerManages);
                _item.setCustomerManages(__customerManageConverter.toCustomerManageList(_tmp_1));
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfCustomerTagMaps);
                _item.setCustomerTagMaps(__customerTagMapConverter.toCustomerTagMapList(_tmp_2));
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the query to the pool after the list is built or if
            // building it throws.
            _cursor.close();
            _statement.release();
        }
    }
}
