/*
 * Keeps EnterpriseGroup rows in SQLite through Room. The constructor builds one insertion adapter
 * and two shared statements, and the write methods reuse them. The three finders all go through
 * the private query helper, which turns each cursor row into a new EnterpriseGroup. Every public
 * method first runs Room's check against blocking calls inside a suspending transaction. Each
 * shared statement is acquired for one call and released in a finally block.
 */
package app.external;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.entity.EnterpriseGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for the `externalGroup` table, which stores EnterpriseGroup rows. Every write runs
 * inside its own transaction, and every read maps columns by name.
 */
public final class ExternalGroupDaoImpl implements ExternalGroupDao {
    /**
     * Every statement is compiled against this database, and every transaction is opened on it.
     */
    private final RoomDatabase __db;

    /** Writes whole rows with INSERT OR REPLACE, so a row with the same id is replaced. */
    private final EntityInsertionAdapter<EnterpriseGroup> __insertionAdapterOfEnterpriseGroup;

    /**
     * Has no placeholders; only deleteAll acquires it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Placeholder 1 is the new name and placeholder 2 is the id; only updateName acquires it.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateName;

    public ExternalGroupDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEnterpriseGroup = new EntityInsertionAdapter<EnterpriseGroup>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes bind indexes 1 to 5 used in bind below.
                return "INSERT OR REPLACE INTO `externalGroup` (`id`,`name`,`enterpriseId`,`parentGroupId`,`path`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EnterpriseGroup value) {
                // Name and path bind SQL NULL when they are null; the other three values are bound
                // as longs.
                stmt.bindLong(1, value.getId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                stmt.bindLong(3, value.getEnterpriseId());
                stmt.bindLong(4, value.getParentGroupId());
                if (value.getPath() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPath());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // With no WHERE clause, this removes every row of the table.
                return "DELETE FROM externalGroup ";
            }
        };
        this.__preparedStmtOfUpdateName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE externalGroup set name =? where id =?";
            }
        };
    }

    /** The table needs no type converter. */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final EnterpriseGroup... groups) {
        // Room's guard: it throws rather than run this blocking write inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfEnterpriseGroup.insert(groups);
            // Reached only when insert returned without throwing; otherwise endTransaction rolls
            // back, so no group of the call is kept.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final ArrayList<EnterpriseGroup> groups) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfEnterpriseGroup.insert(groups);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /** The SQL is built per call because the number of placeholders depends on the list size. */
    @Override
    public void deleteByIds(final List<Long> id) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM externalGroup WHERE id in (");
        // For example, ids [3, 7, 9] give "DELETE FROM externalGroup WHERE id in (?,?,?)". An
        // empty list gives "in ()", which SQLite treats as matching nothing.
        StringUtil.appendPlaceholders(_stringBuilder, id.size());
        _stringBuilder.append(")");
        // Compiled anew on each call and not pooled, unlike the shared statements.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        // Bind indexes start at 1. A null id binds SQL NULL, which IN never matches, so it deletes
        // nothing.
        for (Long _item : id) {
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

    @Override
    public int deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The number of rows removed, 0 on an empty table.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Released after endTransaction, in finally, so the shared statement is returned even
            // when executing throws.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void updateName(final long id, final String name) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateName.acquire();
        // A null name sets the column to SQL NULL.
        if (name == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, name);
        }
        _stmt.bindLong(2, id);
        __db.beginTransaction();
        try {
            // The row count is dropped, so an id with no row changes nothing and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateName.release(_stmt);
        }
    }

    /** Returns null when no row has this id. */
    @Override
    public EnterpriseGroup findById(final long id) {
        // The second argument is the number of bind arguments, 1 here.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM externalGroup where id=?", 1);
        _statement.bindLong(1, id);
        List<EnterpriseGroup> _rows = query(_statement);
        // When several rows match, only the first the cursor returned is given back.
        return _rows.isEmpty() ? null : _rows.get(0);
    }

    @Override
    public List<EnterpriseGroup> findAll() {
        // Takes no bind arguments; an empty table yields an empty list, not null.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM externalGroup", 0));
    }

    /** The path is matched with LIKE; callers add any wildcards. */
    @Override
    public List<EnterpriseGroup> findByPath(final String path) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM externalGroup where path like ?", 1);
        // A null path binds NULL, and LIKE NULL matches no row, so the result is empty.
        if (path == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, path);
        }
        return query(_statement);
    }

    /**
     * Releases the statement it is handed, so a caller must not use that statement afterwards.
     */
    private List<EnterpriseGroup> query(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // here before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterpriseId");
            final int _cursorIndexOfParentGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentGroupId");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            // The list is sized up front to the cursor's row count.
            final List<EnterpriseGroup> _result = new ArrayList<EnterpriseGroup>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EnterpriseGroup _item = new EnterpriseGroup();
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setEnterpriseId(_cursor.getLong(_cursorIndexOfEnterpriseId));
                _item.setParentGroupId(_cursor.getLong(_cursorIndexOfParentGroupId));
                _item.setPath(_cursor.getString(_cursorIndexOfPath));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the statement is released, and both happen in finally,
            // even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
