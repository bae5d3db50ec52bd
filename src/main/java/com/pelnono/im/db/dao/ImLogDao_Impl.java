/*
 * Stores Packet rows in the imLogs table through Room and reads them back. One insertion adapter
 * and one update adapter share bindPacket, which maps the fifteen Packet fields onto statement
 * positions; the cursor converter reads them back by column name. Every write checks that no
 * suspending transaction is open, then runs inside beginTransaction and endTransaction, so a batch
 * commits whole or not at all. The generic BaseDao methods take Object or wildcard lists, whose
 * elements must be Packet instances. Reads either return a list page directly or hand a bound
 * query to QueryPagingSource.
 */
package com.pelnono.im.db.dao;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.base.db.converter.LongArrayListConverter;
import com.pelnono.base.db.converter.StringAnyMapConverter;
import com.pelnono.im.protocol.Packet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over the imLogs table. Writes run in their own transaction; the generic write methods
 * of BaseDao take Packet rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImLogDao_Impl implements ImLogDao {
  // Every adapter, statement and query runs against this database, which also owns the
  // transactions.
  private final RoomDatabase __db;

  // INSERT OR REPLACE, so a row whose id already exists is overwritten instead of failing.
  private final EntityInsertionAdapter<Packet> __insertionAdapterOfPacket;

  // The converters turn the id lists and the map into text for storage and back again; bindPacket
  // and the cursor converter share them.
  private final LongArrayListConverter __longArrayListConverter = new LongArrayListConverter();

  private final StringAnyMapConverter __stringAnyMapConverter = new StringAnyMapConverter();

  // Deletes match on id alone; the other fields of the Packet passed in are ignored.
  private final EntityDeletionOrUpdateAdapter<Packet> __deletionAdapterOfPacket;

  private final EntityDeletionOrUpdateAdapter<Packet> __updateAdapterOfPacket;

  // Compiled once and shared; deleteAll() must pair each acquire with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ImLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPacket = new EntityInsertionAdapter<Packet>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL so the database assigns the key: a new Packet with
        // id 0 gets a fresh id, while one with id 42 replaces row 42.
        return "INSERT OR REPLACE INTO `imLogs` (`id`,`type`,`offline`,`len`,`cmd`,`foot`,`toIds`,`fromId`,`uk`,`body`,`filterIds`,`map`,`toId`,`encryKey`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Packet value) {
        bindPacket(stmt, value);
      }
    };
    this.__deletionAdapterOfPacket = new EntityDeletionOrUpdateAdapter<Packet>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `imLogs` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Packet value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPacket = new EntityDeletionOrUpdateAdapter<Packet>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE: if the new values clash with a unique constraint on another row, that
        // row is replaced instead of the update failing.
        return "UPDATE OR REPLACE `imLogs` SET `id` = ?,`type` = ?,`offline` = ?,`len` = ?,`cmd` = ?,`foot` = ?,`toIds` = ?,`fromId` = ?,`uk` = ?,`body` = ?,`filterIds` = ?,`map` = ?,`toId` = ?,`encryKey` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Packet value) {
        // bindPacket fills positions 1 to 15; position 16 is the WHERE id, the same value as the
        // SET id, so the key stays unchanged.
        bindPacket(stmt, value);
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        final String _query = "DELETE FROM imLogs ";
        return _query;
      }
    };
  }

  // Positions must follow the column order of both the INSERT and the UPDATE queries; adding a
  // column means shifting the numbers in both, and the WHERE index 16 in the update adapter.
  private void bindPacket(SupportSQLiteStatement stmt, Packet value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getType());
    // SQLite has no boolean type, so offline is stored as 1 or 0 and read back as nonzero.
    stmt.bindLong(3, value.getOffline() ? 1 : 0);
    stmt.bindLong(4, value.getLen());
    stmt.bindLong(5, value.getCmd());
    stmt.bindLong(6, value.getFoot());
    stmt.bindString(7, __longArrayListConverter.converter(value.getToIds()));
    stmt.bindLong(8, value.getFromId());
    stmt.bindLong(9, value.getUk());
    // body and encryKey are the only nullable columns, bound as NULL when absent.
    if (value.getBody() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindBlob(10, value.getBody());
    }
    stmt.bindString(11, __longArrayListConverter.converter(value.getFilterIds()));
    stmt.bindString(12, __stringAnyMapConverter.converter(value.getMap()));
    stmt.bindLong(13, value.getToId());
    if (value.getEncryKey() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getEncryKey());
    }
    stmt.bindLong(15, value.getStatus());
  }

  // Each column is found by name, so the order of SELECT * columns does not matter, but a result
  // missing a column throws.
  private Packet __entityCursorConverter_comPelnonoImProtocolPacket(Cursor _cursor) {
    final Packet _entity = new Packet();
    _entity.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
    _entity.setType(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "type")));
    _entity.setOffline(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "offline")) != 0);
    _entity.setLen(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "len")));
    _entity.setCmd(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "cmd")));
    _entity.setFoot(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "foot")));
    _entity.setToIds(__longArrayListConverter.revert(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "toIds"))));
    _entity.setFromId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "fromId")));
    _entity.setUk(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "uk")));
    final int _bodyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
    // The isNull check keeps a NULL body as null in the entity.
    _entity.setBody(_cursor.isNull(_bodyIndex) ? null : _cursor.getBlob(_bodyIndex));
    _entity.setFilterIds(__longArrayListConverter.revert(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "filterIds"))));
    _entity.setMap(__stringAnyMapConverter.revert(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "map"))));
    _entity.setToId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "toId")));
    final int _keyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "encryKey");
    _entity.setEncryKey(_cursor.isNull(_keyIndex) ? null : _cursor.getString(_keyIndex));
    _entity.setStatus(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status")));
    return _entity;
  }

  // Returns an empty list because the two converters are created here as fields, not supplied by
  // the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // All insert overloads and saveOrInsertAll funnel here, so a whole list is inserted in one
  // transaction.
  private void insertAll(final Iterable<?> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPacket.insert((Iterable<Packet>) entities);
      // Without this call endTransaction rolls back: if the third of five inserts throws, the
      // first two are undone as well.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private void deleteAll(final Iterable<?> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple counts the rows it deleted, but that count is dropped here.
      __deletionAdapterOfPacket.handleMultiple((Iterable<Packet>) entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArrayList<Object> list) {
    deleteAll(list);
  }

  @Override
  public void insert(final ArrayList<Object> list) {
    insertAll(list);
  }

  @Override
  public void insert(final List<?> entities) {
    insertAll(entities);
  }

  @Override
  public void insert(final Object... items) {
    // Arrays.asList wraps the varargs; with no items the transaction commits with nothing written.
    insertAll(Arrays.asList(items));
  }

  @Override
  public void saveOrInsertAll(final List<?> entities) {
    insertAll(entities);
  }

  @Override
  public long saveOrInsert(final Object item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the rowid of the row written, which is the newly assigned key when
      // the Packet's id was 0.
      final long _result = __insertionAdapterOfPacket.insertAndReturnId((Packet) item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Object... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The double cast is needed to turn a list of Object into an Iterable of Packet.
      __updateAdapterOfPacket.handleMultiple((Iterable<Packet>) (Iterable<?>) Arrays.asList(entities));
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Object... entities) {
    deleteAll(Arrays.asList(entities));
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally after it ends,
    // so it goes back to the shared slot even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Packet> queryByPage(final int limit, final int offset) {
    // Newest first by id: limit 20 with offset 40 gives entries 41 to 60 of that order.
    final String _sql = "SELECT * FROM imLogs  order by id desc LIMIT (?) OFFSET (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, limit);
    _statement.bindLong(2, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the row count so that it does not grow during the loop.
      final List<Packet> _result = new ArrayList<Packet>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter_comPelnonoImProtocolPacket(_cursor));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally holds even when a row
      // fails to convert.
      _cursor.close();
      _statement.release();
    }
  }

  // The source watches imLogs, so any write to the table invalidates it; the bound statement
  // becomes the source's base query.
  private PagingSource<Integer, Packet> pagingSource(final RoomSQLiteQuery _statement) {
    return new QueryPagingSource<Packet>(__db, _statement, new String[] {"imLogs"},
        _cursor -> __entityCursorConverter_comPelnonoImProtocolPacket(_cursor));
  }

  @Override
  public PagingSource<Integer, Packet> queryByPageByUk(final String uk) {
    // A substring match: uk is compared as text, so "123" matches 91234; % or _ in the input also
    // act as wildcards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM imLogs where uk like '%' || (?) || '%' order by id desc", 1);
    _statement.bindString(1, uk);
    return pagingSource(_statement);
  }

  @Override
  public PagingSource<Integer, Packet> queryByPageByPaging(final String searchContent) {
    // Rows with cmd 4 or 7 are excluded; the search runs over the map's stored text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM imLogs where cmd !=4 and cmd !=7 and map like '%' || (?)  || '%' order by id desc", 1);
    _statement.bindString(1, searchContent);
    return pagingSource(_statement);
  }

  @Override
  public PagingSource<Integer, Packet> queryByPageByCmd(final int cmd, final String searchContent) {
    // cmd must match exactly, and searchContent is matched anywhere in the stored map text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM imLogs where cmd = (?) and map like '%' || (?) || '%' order by id desc", 2);
    _statement.bindLong(1, cmd);
    _statement.bindString(2, searchContent);
    return pagingSource(_statement);
  }
}
