/*
 * Stores and reads ResourceTable objects in the workResource SQLite table through Room's runtime
 * helpers. Writes go through three entity adapters (insert-or-replace, delete by rid, update by
 * rid) and two reusable single-statement helpers. Each write opens its own transaction on the
 * shared RoomDatabase, marks it successful after the last statement, and ends it in a finally
 * block. Reads build a RoomSQLiteQuery, bind arguments in placeholder order, run it through
 * DBUtil.query, and copy all 36 columns into new ResourceTable objects by looked-up column index.
 * Booleans travel as 1 and 0 both ways, and every query closes its cursor and releases its
 * statement in finally.
 */
package com.pelnono.work.zenrezo.db.dao;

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

import com.pelnono.work.zenrezo.db.table.ResourceTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ResourceDao synchronously: every method blocks the calling thread until SQLite
 * answers, and Room rejects these calls on the main thread unless the database was built to allow
 * it. An instance holds no row data, only the database handle and the prepared-statement helpers,
 * so one instance can serve every caller of this table for as long as the database stays open.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ResourceDao_Impl implements ResourceDao {
  // Database that every method works through: it opens and ends the transactions around writes and
  // executes the read queries. The adapters and shared statements below are created against it, so
  // they cannot be moved to another database instance.
  private final RoomDatabase __db;

  // Binds all 36 columns of a ResourceTable into an INSERT OR REPLACE. saveOrInsertAll,
  // saveOrInsert and all three insert overloads reuse this one adapter, so a change to its column
  // list or bind order changes every write path at once.
  private final EntityInsertionAdapter<ResourceTable> __insertionAdapterOfResourceTable;

  // Deletes one row per entity by matching its rid; only the two delete overloads use it, and no
  // other field of the passed object is read.
  private final EntityDeletionOrUpdateAdapter<ResourceTable> __deletionAdapterOfResourceTable;

  // Rewrites all 36 columns of the row whose rid equals the entity's rid; only
  // update(ResourceTable...) uses it.
  private final EntityDeletionOrUpdateAdapter<ResourceTable> __updateAdapterOfResourceTable;

  // Reusable DELETE keyed on spaceId. Room hands out one cached compiled statement and compiles a
  // fresh one only while the cached one is already borrowed, so concurrent callers do not share
  // bindings.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySpaceId;

  // Reusable UPDATE that sets status on rows under one parentRid; borrowed and returned only by
  // updateResStatusByPath.
  private final SharedSQLiteStatement __preparedStmtOfUpdateResStatusByPath;

  // Creates every adapter and shared statement up front but compiles no SQL here; each createQuery
  // string is turned into a statement only when its helper is first used, so building the DAO does
  // not run anything against the database.
  public ResourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means that when the new row violates a uniqueness constraint, SQLite
    // deletes the conflicting row and inserts the new one in its place. Inserting an object that
    // already exists therefore overwrites it completely rather than failing, and a field the
    // object leaves null is stored as NULL instead of keeping the old row's value.
    this.__insertionAdapterOfResourceTable = new EntityInsertionAdapter<ResourceTable>(__db) {
      @Override
      public String createQuery() {
        // Column names and placeholders are positional, 36 of each: bind below fills position 1
        // with rid, 2 with ownerId and so on up to 36 with status. Adding or reordering a column
        // means editing this list, the bind order, the update statement and the read-back code of
        // every query together.
        return "INSERT OR REPLACE INTO `workResource` (`rid`,`ownerId`,`creator`,`scopeId`,`spaceId`,`parentRid`,`name`,`specialFolderRelateId`,`isHost`,`type`,`action`,`mime`,`mimeType`,`auditResult`,`source`,`icon`,`isDir`,`size`,`content`,`location`,`md5`,`hashId`,`path`,`isKillCreator`,`canDownload`,`canShared`,`canRead`,`canEdit`,`verson`,`permissionLevel`,`remark`,`isTop`,`setTopTime`,`createDate`,`updateDate`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceTable value) {
        // rid is read straight from the public field while every other value goes through a
        // getter; a null rid is bound as SQL NULL rather than skipped, so the statement still
        // receives all 36 values.
        if (value.rid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.rid);
        }
        // ownerId and creator go in through bindLong with no null check, so they are always
        // written as integers; a value of 0 is stored as 0, not as NULL.
        stmt.bindLong(2, value.getOwnerId());
        stmt.bindLong(3, value.getCreator());
        // Each nullable string column follows the same pattern, bindNull when the getter returns
        // null and bindString otherwise. Binding NULL explicitly matters because the adapter
        // reuses one statement across rows, and a position left unbound could keep the value bound
        // for the previous row.
        if (value.getScopeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScopeId());
        }
        if (value.getSpaceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSpaceId());
        }
        if (value.getParentRid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParentRid());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getSpecialFolderRelateId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSpecialFolderRelateId());
        }
        final int _tmp;
        // SQLite has no boolean storage class, so isHost is written as 1 for true and 0 for false.
        // The read paths turn any nonzero integer back into true, so a row holding 2 would also
        // read as true.
        _tmp = value.isHost() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // type and action are int values widened to long for bindLong; the queries read them back
        // with getInt, so the round trip keeps them within int range.
        stmt.bindLong(10, value.getType());
        stmt.bindLong(11, value.getAction());
        if (value.getMime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMime());
        }
        // mimeType is stored as a number, and several queries below filter on it numerically:
        // queryDepartmentList with a fixed literal, queryListByMimeTypes and
        // queryListByMimeTypesAndRid with a bound list, and querySelfByMimeType and
        // queryByMimeType with one bound value.
        stmt.bindLong(13, value.getMimeType());
        if (value.getAuditResult() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAuditResult());
        }
        // source is bound like type and action, an int widened to long at position 15 with no null
        // check.
        stmt.bindLong(15, value.getSource());
        if (value.getIcon() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIcon());
        }
        final int _tmp_1;
        // isDir uses the same 1 or 0 encoding as isHost, at position 17.
        _tmp_1 = value.isDir() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        // size goes in at position 18 as a long, and the queries read it back with getLong, so
        // values beyond int range survive the round trip.
        stmt.bindLong(18, value.getSize());
        if (value.getContent() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getContent());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLocation());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMd5());
        }
        if (value.getHashId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getHashId());
        }
        // path, at position 23, is an ordinary nullable text column here; none of the queries
        // below filter on it, the parent relation is held in parentRid instead.
        if (value.getPath() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPath());
        }
        // Positions 24 to 28 are five consecutive flags, isKillCreator then canDownload,
        // canShared, canRead and canEdit, each encoded as 1 or 0. Because all five are plain
        // integers, swapping two of these lines would silently exchange the stored values with no
        // error at any point.
        final int _tmp_2;
        _tmp_2 = value.isKillCreator() ? 1 : 0;
        stmt.bindLong(24, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getCanDownload() ? 1 : 0;
        stmt.bindLong(25, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getCanShared() ? 1 : 0;
        stmt.bindLong(26, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getCanRead() ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getCanEdit() ? 1 : 0;
        stmt.bindLong(28, _tmp_6);
        // verson is bound as a nullable string at position 29, under the column name exactly as
        // the table spells it; the read side looks it up by that same spelling.
        if (value.getVerson() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getVerson());
        }
        // permissionLevel is an int at position 30; reads use getInt, so a NULL stored by another
        // writer would come back as 0.
        stmt.bindLong(30, value.getPermissionLevel());
        if (value.getRemark() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getRemark());
        }
        final int _tmp_7;
        // isTop, the last flag, sits at position 32 and is encoded as 1 or 0 like the others.
        _tmp_7 = value.isTop() ? 1 : 0;
        stmt.bindLong(32, _tmp_7);
        // setTopTime, createDate and updateDate are bound as longs at positions 33 to 35, and
        // status closes the list at 36. Five queries below filter on status=0 as a literal and
        // three bind a status value, so this column decides what most reads return.
        stmt.bindLong(33, value.getSetTopTime());
        stmt.bindLong(34, value.getCreateDate());
        stmt.bindLong(35, value.getUpdateDate());
        stmt.bindLong(36, value.getStatus());
      }
    };
    // Deletion keys only on rid: the passed object may hold stale or empty values in every other
    // field and the right row is still removed, as long as its rid matches.
    this.__deletionAdapterOfResourceTable = new EntityDeletionOrUpdateAdapter<ResourceTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `workResource` WHERE `rid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceTable value) {
        // A null rid binds NULL, and rid = NULL is never true in SQL, so deleting an object whose
        // rid is null removes nothing and raises no error.
        if (value.rid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.rid);
        }
      }
    };
    // The update writes every column, not only changed ones, so passing an object loaded earlier
    // and then modified also writes back every other field it holds, overwriting whatever those
    // columns contain at that moment.
    this.__updateAdapterOfResourceTable = new EntityDeletionOrUpdateAdapter<ResourceTable>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR REPLACE, if the new values would violate a uniqueness constraint held by
        // another row, SQLite deletes that other row instead of failing. rid appears both in SET
        // and in WHERE, giving 37 placeholders in total.
        return "UPDATE OR REPLACE `workResource` SET `rid` = ?,`ownerId` = ?,`creator` = ?,`scopeId` = ?,`spaceId` = ?,`parentRid` = ?,`name` = ?,`specialFolderRelateId` = ?,`isHost` = ?,`type` = ?,`action` = ?,`mime` = ?,`mimeType` = ?,`auditResult` = ?,`source` = ?,`icon` = ?,`isDir` = ?,`size` = ?,`content` = ?,`location` = ?,`md5` = ?,`hashId` = ?,`path` = ?,`isKillCreator` = ?,`canDownload` = ?,`canShared` = ?,`canRead` = ?,`canEdit` = ?,`verson` = ?,`permissionLevel` = ?,`remark` = ?,`isTop` = ?,`setTopTime` = ?,`createDate` = ?,`updateDate` = ?,`status` = ? WHERE `rid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceTable value) {
        // Positions 1 to 36 follow the SET list, which mirrors the INSERT column order, so each
        // field is bound exactly as the insertion adapter binds it.
        if (value.rid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.rid);
        }
        stmt.bindLong(2, value.getOwnerId());
        stmt.bindLong(3, value.getCreator());
        if (value.getScopeId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScopeId());
        }
        if (value.getSpaceId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSpaceId());
        }
        if (value.getParentRid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParentRid());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getSpecialFolderRelateId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSpecialFolderRelateId());
        }
        final int _tmp;
        _tmp = value.isHost() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.getType());
        stmt.bindLong(11, value.getAction());
        if (value.getMime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMime());
        }
        stmt.bindLong(13, value.getMimeType());
        if (value.getAuditResult() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAuditResult());
        }
        stmt.bindLong(15, value.getSource());
        if (value.getIcon() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIcon());
        }
        final int _tmp_1;
        _tmp_1 = value.isDir() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        stmt.bindLong(18, value.getSize());
        if (value.getContent() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getContent());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLocation());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMd5());
        }
        if (value.getHashId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getHashId());
        }
        if (value.getPath() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPath());
        }
        final int _tmp_2;
        _tmp_2 = value.isKillCreator() ? 1 : 0;
        stmt.bindLong(24, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getCanDownload() ? 1 : 0;
        stmt.bindLong(25, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getCanShared() ? 1 : 0;
        stmt.bindLong(26, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getCanRead() ? 1 : 0;
        stmt.bindLong(27, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getCanEdit() ? 1 : 0;
        stmt.bindLong(28, _tmp_6);
        if (value.getVerson() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getVerson());
        }
        stmt.bindLong(30, value.getPermissionLevel());
        if (value.getRemark() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getRemark());
        }
        final int _tmp_7;
        _tmp_7 = value.isTop() ? 1 : 0;
        stmt.bindLong(32, _tmp_7);
        stmt.bindLong(33, value.getSetTopTime());
        stmt.bindLong(34, value.getCreateDate());
        stmt.bindLong(35, value.getUpdateDate());
        stmt.bindLong(36, value.getStatus());
        // Position 37 is the WHERE rid and receives the same value as position 1, so an update can
        // never move a row to a different rid; changing a key takes a delete followed by an
        // insert. With a null rid nothing matches and no row changes.
        if (value.rid == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.rid);
        }
      }
    };
    // Deletes all rows of one spaceId in a single statement, whatever their parentRid or status.
    this.__preparedStmtOfDeleteBySpaceId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // spaceId is compared with =, so a null argument matches no rows.
        final String _query = "delete from workResource where spaceId =?";
        return _query;
      }
    };
    // Changes status for the direct children of one parent in one statement; it does not reach
    // grandchildren, because only parentRid is compared.
    this.__preparedStmtOfUpdateResStatusByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is status first, then parentRid, and updateResStatusByPath binds in
        // that same order; swapping the two bind calls would compare parentRid against the status
        // number.
        final String _query = "update workResource set status=(?) where parentRid = (?)";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps to a string, integer or boolean handled
  // inline, so Room needs no TypeConverter classes for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes the whole list in one transaction: if any row throws, setTransactionSuccessful is never
  // reached and endTransaction rolls back the rows already written in this call, so a failed batch
  // leaves no partial result. An empty list just opens and commits an empty transaction.
  @Override
  public void saveOrInsertAll(final List<? extends ResourceTable> resourceTableDao) {
    // Room throws IllegalStateException here when the thread carries the coroutine context of a
    // suspending transaction without being inside that transaction, stopping the call before any
    // SQL runs.
    __db.assertNotSuspendingTransaction();
    // Opening the transaction before the first row makes all rows share one commit, which makes
    // the batch atomic and avoids one implicit transaction per row.
    __db.beginTransaction();
    try {
      // insert walks the list, binding and executing the shared INSERT OR REPLACE once per element
      // on one borrowed statement; a later element with the same key as an earlier one replaces
      // it, so the last duplicate wins.
      __insertionAdapterOfResourceTable.insert(resourceTableDao);
      // Without this call endTransaction would roll back; it is placed after the last write so
      // that any exception above skips it.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs even on failure, committing when the transaction was marked successful
      // and rolling back otherwise; skipping it would leave the transaction open on this
      // connection.
      __db.endTransaction();
    }
  }

  // The rid argument is compared with the parentRid column, so the call changes status on the
  // children of that resource and not on the resource row itself. Example:
  // updateResStatusByPath("A", 1) sets status to 1 on every row whose parentRid is A, while the
  // row whose rid is A keeps its status.
  @Override
  public void updateResStatusByPath(final String rid, final int status) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a fresh one if another caller holds it; it
    // has to go back through release, which the finally block does after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResStatusByPath.acquire();
    int _argIndex = 1;
    // Index 1 is the status and index 2 the parent id, matching the order of the placeholders in
    // the SQL.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    // A null id binds NULL, and parentRid = NULL matches nothing, so the update then changes zero
    // rows without any error.
    if (rid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rid);
    }
    // Binding happens before the transaction opens; only the execute step runs inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, but the value is discarded, so the
      // caller cannot tell zero matches from a successful change.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release comes after endTransaction and inside finally, so the statement is returned for
      // reuse even when the execute step throws.
      __preparedStmtOfUpdateResStatusByPath.release(_stmt);
    }
  }

  // Removes every row of one spaceId atomically; a null spaceId removes nothing because of SQL's
  // NULL comparison rule.
  @Override
  public void deleteBySpaceId(final String spaceId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared DELETE; index 1 is its only placeholder.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySpaceId.acquire();
    int _argIndex = 1;
    if (spaceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, spaceId);
    }
    __db.beginTransaction();
    try {
      // As in updateResStatusByPath, the count of deleted rows is dropped, so deleting a spaceId
      // that has no rows looks the same to the caller as a real deletion.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned in finally after the transaction ends, so the next deleteBySpaceId call can reuse
      // the compiled statement.
      __preparedStmtOfDeleteBySpaceId.release(_stmt);
    }
  }

  // Deletes each listed object by its rid inside one transaction. Objects whose rid is absent from
  // the table, or null, are passed over without error, and an empty list only opens and commits a
  // transaction.
  @Override
  public void delete(final ArrayList<ResourceTable> resourceTableDao) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds each element's rid into one borrowed DELETE and executes it per
      // element, summing affected rows; that total is not passed back to the caller.
      __deletionAdapterOfResourceTable.handleMultiple(resourceTableDao);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs form of the list delete: delete(a, b) and delete(new ResourceTable[]{a, b}) behave the
  // same, and delete() with no arguments only opens and commits a transaction.
  @Override
  public void delete(final ResourceTable... resourceTableDao) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A null element in the array fails when its rid is read; the exception skips
      // setTransactionSuccessful, so deletions already made earlier in the same call are rolled
      // back.
      __deletionAdapterOfResourceTable.handleMultiple(resourceTableDao);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces every element of the list in one transaction, taking the same path as
  // saveOrInsertAll and the other insert overloads.
  @Override
  public void insert(final ArrayList<ResourceTable> resourceTableDao) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows become visible to other connections only when endTransaction commits, not as each one
      // is inserted.
      __insertionAdapterOfResourceTable.insert(resourceTableDao);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Varargs insert; duplicate keys among the arguments resolve in argument order, so insert(x1,
  // x2) with equal rids leaves x2's values stored.
  @Override
  public void insert(final ResourceTable... resourceTableDao) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceTable.insert(resourceTableDao);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one object and returns the SQLite rowid of the row written, not its rid.
  // REPLACE deletes the old row and inserts a new one, so the returned rowid can differ from the
  // one the replaced row had.
  @Override
  public long saveOrInsert(final ResourceTable resourceTableDao) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId executes the insert once and returns the statement's executeInsert
      // result, which Android reports as -1 when no row was inserted.
      long _result = __insertionAdapterOfResourceTable.insertAndReturnId(resourceTableDao);
      __db.setTransactionSuccessful();
      // Returning from inside try still runs the finally block, so the transaction commits after
      // the id has been captured.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each object's row matched by rid in one transaction. An object whose rid has no row
  // is not inserted and handleMultiple's affected-row total is discarded, so a missing row leaves
  // no trace; saveOrInsert is the method that creates a row when none exists.
  @Override
  public void update(final ResourceTable... resourceTables) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One borrowed UPDATE is bound and executed per object in argument order; if two objects
      // share a rid, the later one's values are the ones left stored.
      __updateAdapterOfResourceTable.handleMultiple(resourceTables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Third insert overload, taking the List interface; all three share the one insertion adapter
  // and the same transaction pattern, so duplicates and failures are handled identically.
  @Override
  public void insert(final List<ResourceTable> listRes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceTable.insert(listRes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Finds rows whose scopeId is in the first list and whose mimeType is in the second, limited to
  // status 0. The SQL text depends on both list sizes, so it is assembled on every call instead of
  // being a fixed string; a null list fails at size() before any SQL is built.
  @Override
  public List<ResourceTable> queryDepOrStaffListByScopeIds(final List<String> mutableList,
      final List<Integer> types) {
    // The builder collects the SQL text only; values are never concatenated into it, they go
    // through the bind calls below.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from workResource where scopeId in (");
    final int _inputSize = mutableList.size();
    // appendPlaceholders writes n question marks separated by commas, for example 3 gives ?,?,?.
    // With an empty list nothing is written and the clause becomes in (), which SQLite accepts and
    // matches no row, so the whole result is then empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and mimeType in (");
    final int _inputSize_1 = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") and status=0");
    final String _sql = _stringBuilder.toString();
    // Total arguments are the sum of both list sizes. With two scope ids and three types the SQL
    // reads scopeId in (?,?) and mimeType in (?,?,?) and status=0, and _argCount is 5.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    // RoomSQLiteQuery.acquire takes a pooled query object with room for _argCount bindings; it
    // goes back to the pool in the finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Scope ids fill positions 1 to _inputSize in list order; a null element binds NULL, which
    // never equals anything inside an IN list, so it contributes no rows.
    for (String _item : mutableList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The type list starts right after the scope ids: with 2 scope ids the first type goes to
    // position 3 and the third to position 5. Setting the index from _inputSize keeps this right
    // even if the loop above changes.
    _argIndex = 1 + _inputSize;
    for (Integer _item_1 : types) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        // Each Integer is unboxed to a long for binding; null elements take the bindNull branch
        // instead, where unboxing would throw.
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // The suspending-transaction check runs after the SQL is built and bound, but still before the
    // database is queried.
    __db.assertNotSuspendingTransaction();
    // DBUtil.query with copying turned off returns the live database cursor; with no cancellation
    // signal the query cannot be aborted once it starts.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up once per query, not per row. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column, so a table missing one of the 36
      // columns fails on the first call instead of filling objects with wrong data.
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scopeId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfParentRid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSpecialFolderRelateId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialFolderRelateId");
      final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "isDir");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsKillCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "isKillCreator");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfCanShared = CursorUtil.getColumnIndexOrThrow(_cursor, "canShared");
      final int _cursorIndexOfCanRead = CursorUtil.getColumnIndexOrThrow(_cursor, "canRead");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfVerson = CursorUtil.getColumnIndexOrThrow(_cursor, "verson");
      final int _cursorIndexOfPermissionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLevel");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfSetTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "setTopTime");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // getCount sizes the list up front so the loop only appends; an empty cursor gives an empty
      // list, never null.
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceTable _item_2;
        _item_2 = new ResourceTable();
        // rid is assigned to the public field while every other column goes through a setter, so
        // any logic inside those setters also runs during loading.
        _item_2.rid = _cursor.getString(_cursorIndexOfRid);
        // Numeric columns read with getLong or getInt come back as 0 when the stored value is
        // NULL, so a NULL ownerId loads as 0 instead of failing.
        _item_2.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
        _item_2.setCreator(_cursor.getLong(_cursorIndexOfCreator));
        _item_2.setScopeId(_cursor.getString(_cursorIndexOfScopeId));
        _item_2.setSpaceId(_cursor.getString(_cursorIndexOfSpaceId));
        _item_2.setParentRid(_cursor.getString(_cursorIndexOfParentRid));
        _item_2.setName(_cursor.getString(_cursorIndexOfName));
        _item_2.setSpecialFolderRelateId(_cursor.getString(_cursorIndexOfSpecialFolderRelateId));
        final int _tmp;
        // isHost is read as an int and any nonzero value becomes true; a NULL reads as 0 and so as
        // false.
        _tmp = _cursor.getInt(_cursorIndexOfIsHost);
        _item_2.setHost(_tmp != 0);
        _item_2.setType(_cursor.getInt(_cursorIndexOfType));
        _item_2.setAction(_cursor.getInt(_cursorIndexOfAction));
        // Text columns read with getString return null when the column holds NULL, which matches
        // what the writers store for null fields.
        _item_2.setMime(_cursor.getString(_cursorIndexOfMime));
        _item_2.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
        _item_2.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        _item_2.setSource(_cursor.getInt(_cursorIndexOfSource));
        _item_2.setIcon(_cursor.getString(_cursorIndexOfIcon));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDir);
        _item_2.setDir(_tmp_1 != 0);
        _item_2.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item_2.setContent(_cursor.getString(_cursorIndexOfContent));
        _item_2.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item_2.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _item_2.setHashId(_cursor.getString(_cursorIndexOfHashId));
        _item_2.setPath(_cursor.getString(_cursorIndexOfPath));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsKillCreator);
        _item_2.setKillCreator(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanDownload);
        _item_2.setCanDownload(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanShared);
        _item_2.setCanShared(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanRead);
        _item_2.setCanRead(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCanEdit);
        _item_2.setCanEdit(_tmp_6 != 0);
        _item_2.setVerson(_cursor.getString(_cursorIndexOfVerson));
        _item_2.setPermissionLevel(_cursor.getInt(_cursorIndexOfPermissionLevel));
        _item_2.setRemark(_cursor.getString(_cursorIndexOfRemark));
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTop);
        _item_2.setTop(_tmp_7 != 0);
        _item_2.setSetTopTime(_cursor.getLong(_cursorIndexOfSetTopTime));
        _item_2.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        _item_2.setUpdateDate(_cursor.getLong(_cursorIndexOfUpdateDate));
        _item_2.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item_2);
      }
      return _result;
    } finally {
      // Closing the cursor frees its window and database resources, and releasing the query
      // afterwards returns it to Room's pool; both run even if a column lookup or a setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Counts children of one parent that have status 0 and an auditResult equal to one of the two
  // listed codes. As in updateResStatusByPath, the argument named rid is compared with parentRid,
  // not with rid.
  @Override
  public int queryAuditNum(final String rid) {
    // The two audit codes and status 0 are fixed in the SQL text, so the parent id is the only
    // value bound.
    final String _sql = "select count(*) from workResource where parentRid = (?) and status=0 and auditResult in (10000,20000)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (rid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row even when nothing matches, so this branch normally reads the
      // count, 0 for no matches; the fallback covers a cursor that returns no row at all.
      if(_cursor.moveToFirst()) {
        // getInt(0) reads the single result column by position, because count(*) has no plain
        // column name to look up.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row that matches mimeType, scopeId and the isHost flag, or null when none
  // does. There is no ORDER BY, so if several rows match, which one comes first is left to SQLite.
  @Override
  public ResourceTable querySelfByMimeType(final int type, final String scopeId,
      final boolean host) {
    final String _sql = "select * from workResource where mimeType =(?) and scopeId=(?) and isHost=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    if (scopeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scopeId);
    }
    _argIndex = 3;
    final int _tmp;
    // host is encoded to 1 or 0 exactly as the writers encode isHost, so passing true matches rows
    // stored with 1; a row holding another nonzero value would load as true but would not match
    // here.
    _tmp = host ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scopeId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfParentRid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSpecialFolderRelateId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialFolderRelateId");
      final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "isDir");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsKillCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "isKillCreator");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfCanShared = CursorUtil.getColumnIndexOrThrow(_cursor, "canShared");
      final int _cursorIndexOfCanRead = CursorUtil.getColumnIndexOrThrow(_cursor, "canRead");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfVerson = CursorUtil.getColumnIndexOrThrow(_cursor, "verson");
      final int _cursorIndexOfPermissionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLevel");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfSetTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "setTopTime");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final ResourceTable _result;
      // Only the first row is mapped; moveToFirst returns false on an empty cursor, which leads to
      // the null branch.
      if(_cursor.moveToFirst()) {
        _result = new ResourceTable();
        _result.rid = _cursor.getString(_cursorIndexOfRid);
        _result.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
        _result.setCreator(_cursor.getLong(_cursorIndexOfCreator));
        _result.setScopeId(_cursor.getString(_cursorIndexOfScopeId));
        _result.setSpaceId(_cursor.getString(_cursorIndexOfSpaceId));
        _result.setParentRid(_cursor.getString(_cursorIndexOfParentRid));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setSpecialFolderRelateId(_cursor.getString(_cursorIndexOfSpecialFolderRelateId));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHost);
        _result.setHost(_tmp_1 != 0);
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setAction(_cursor.getInt(_cursorIndexOfAction));
        _result.setMime(_cursor.getString(_cursorIndexOfMime));
        _result.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
        _result.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        _result.setSource(_cursor.getInt(_cursorIndexOfSource));
        _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDir);
        _result.setDir(_tmp_2 != 0);
        _result.setSize(_cursor.getLong(_cursorIndexOfSize));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _result.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _result.setHashId(_cursor.getString(_cursorIndexOfHashId));
        _result.setPath(_cursor.getString(_cursorIndexOfPath));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsKillCreator);
        _result.setKillCreator(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanDownload);
        _result.setCanDownload(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanShared);
        _result.setCanShared(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCanRead);
        _result.setCanRead(_tmp_6 != 0);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfCanEdit);
        _result.setCanEdit(_tmp_7 != 0);
        _result.setVerson(_cursor.getString(_cursorIndexOfVerson));
        _result.setPermissionLevel(_cursor.getInt(_cursorIndexOfPermissionLevel));
        _result.setRemark(_cursor.getString(_cursorIndexOfRemark));
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfIsTop);
        _result.setTop(_tmp_8 != 0);
        _result.setSetTopTime(_cursor.getLong(_cursorIndexOfSetTopTime));
        _result.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        _result.setUpdateDate(_cursor.getLong(_cursorIndexOfUpdateDate));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
      } else {
        // Callers get null rather than an empty object when nothing matches, so they must check
        // the result before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the rows under one parent within one scopeId at one exact status; all three conditions
  // must hold, so a null rid or scopeId makes the result empty.
  @Override
  public List<ResourceTable> queryResOfHome(final String rid, final String scopeId,
      final int status) {
    final String _sql = "select * from workResource where parentRid=(?) and scopeId=(?) and status =(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (rid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rid);
    }
    _argIndex = 2;
    if (scopeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scopeId);
    }
    _argIndex = 3;
    // status is bound as a number at position 3, so passing 0 selects the same rows the status=0
    // literal does in other queries.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scopeId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfParentRid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSpecialFolderRelateId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialFolderRelateId");
      final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "isDir");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsKillCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "isKillCreator");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfCanShared = CursorUtil.getColumnIndexOrThrow(_cursor, "canShared");
      final int _cursorIndexOfCanRead = CursorUtil.getColumnIndexOrThrow(_cursor, "canRead");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfVerson = CursorUtil.getColumnIndexOrThrow(_cursor, "verson");
      final int _cursorIndexOfPermissionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLevel");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfSetTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "setTopTime");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // No matching rows gives an empty ArrayList, not null, unlike the single-row lookups in this
      // class.
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceTable _item;
        _item = new ResourceTable();
        _item.rid = _cursor.getString(_cursorIndexOfRid);
        _item.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
        _item.setCreator(_cursor.getLong(_cursorIndexOfCreator));
        _item.setScopeId(_cursor.getString(_cursorIndexOfScopeId));
        _item.setSpaceId(_cursor.getString(_cursorIndexOfSpaceId));
        _item.setParentRid(_cursor.getString(_cursorIndexOfParentRid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setSpecialFolderRelateId(_cursor.getString(_cursorIndexOfSpecialFolderRelateId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHost);
        _item.setHost(_tmp != 0);
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setAction(_cursor.getInt(_cursorIndexOfAction));
        _item.setMime(_cursor.getString(_cursorIndexOfMime));
        _item.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
        _item.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        _item.setSource(_cursor.getInt(_cursorIndexOfSource));
        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDir);
        _item.setDir(_tmp_1 != 0);
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _item.setHashId(_cursor.getString(_cursorIndexOfHashId));
        _item.setPath(_cursor.getString(_cursorIndexOfPath));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsKillCreator);
        _item.setKillCreator(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanDownload);
        _item.setCanDownload(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanShared);
        _item.setCanShared(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanRead);
        _item.setCanRead(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCanEdit);
        _item.setCanEdit(_tmp_6 != 0);
        _item.setVerson(_cursor.getString(_cursorIndexOfVerson));
        _item.setPermissionLevel(_cursor.getInt(_cursorIndexOfPermissionLevel));
        _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTop);
        _item.setTop(_tmp_7 != 0);
        _item.setSetTopTime(_cursor.getLong(_cursorIndexOfSetTopTime));
        _item.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        _item.setUpdateDate(_cursor.getLong(_cursorIndexOfUpdateDate));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like querySelfByMimeType but without the isHost condition, so it can return a row with either
  // flag value; with several matches only the first is mapped, and null is returned when there is
  // none.
  @Override
  public ResourceTable queryByMimeType(final int type, final String scopeId) {
    final String _sql = "select * from workResource where mimeType =(?) and scopeId=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    if (scopeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scopeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scopeId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfParentRid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSpecialFolderRelateId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialFolderRelateId");
      final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "isDir");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsKillCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "isKillCreator");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfCanShared = CursorUtil.getColumnIndexOrThrow(_cursor, "canShared");
      final int _cursorIndexOfCanRead = CursorUtil.getColumnIndexOrThrow(_cursor, "canRead");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfVerson = CursorUtil.getColumnIndexOrThrow(_cursor, "verson");
      final int _cursorIndexOfPermissionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLevel");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfSetTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "setTopTime");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final ResourceTable _result;
      // A false moveToFirst, meaning no row for this mimeType and scopeId, sends control to the
      // null result below.
      if(_cursor.moveToFirst()) {
        _result = new ResourceTable();
        _result.rid = _cursor.getString(_cursorIndexOfRid);
        _result.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
        _result.setCreator(_cursor.getLong(_cursorIndexOfCreator));
        _result.setScopeId(_cursor.getString(_cursorIndexOfScopeId));
        _result.setSpaceId(_cursor.getString(_cursorIndexOfSpaceId));
        _result.setParentRid(_cursor.getString(_cursorIndexOfParentRid));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setSpecialFolderRelateId(_cursor.getString(_cursorIndexOfSpecialFolderRelateId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHost);
        _result.setHost(_tmp != 0);
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setAction(_cursor.getInt(_cursorIndexOfAction));
        _result.setMime(_cursor.getString(_cursorIndexOfMime));
        _result.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
        _result.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        _result.setSource(_cursor.getInt(_cursorIndexOfSource));
        _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDir);
        _result.setDir(_tmp_1 != 0);
        _result.setSize(_cursor.getLong(_cursorIndexOfSize));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _result.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _result.setHashId(_cursor.getString(_cursorIndexOfHashId));
        _result.setPath(_cursor.getString(_cursorIndexOfPath));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsKillCreator);
        _result.setKillCreator(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanDownload);
        _result.setCanDownload(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanShared);
        _result.setCanShared(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanRead);
        _result.setCanRead(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCanEdit);
        _result.setCanEdit(_tmp_6 != 0);
        _result.setVerson(_cursor.getString(_cursorIndexOfVerson));
        _result.setPermissionLevel(_cursor.getInt(_cursorIndexOfPermissionLevel));
        _result.setRemark(_cursor.getString(_cursorIndexOfRemark));
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTop);
        _result.setTop(_tmp_7 != 0);
        _result.setSetTopTime(_cursor.getLong(_cursorIndexOfSetTopTime));
        _result.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        _result.setUpdateDate(_cursor.getLong(_cursorIndexOfUpdateDate));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches rows by a list of rid values, keeping only status 0. Example: ids [a, b, c] give rid
  // in (?,?,?) with three arguments; an id absent from the table or at another status drops out,
  // so the result can be shorter than the input, and its order is not tied to the input order.
  @Override
  public List<ResourceTable> queryResByIds(final List<String> mutableList) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from workResource where rid in (");
    final int _inputSize = mutableList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The status filter is literal text after the id list, so it needs no argument and _argCount
    // below counts ids only.
    _stringBuilder.append(") and status=0");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids bind to positions 1 to n in list order; an id repeated in the input still yields its row
    // once, because IN tests membership rather than joining.
    for (String _item : mutableList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scopeId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfParentRid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSpecialFolderRelateId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialFolderRelateId");
      final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "isDir");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsKillCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "isKillCreator");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfCanShared = CursorUtil.getColumnIndexOrThrow(_cursor, "canShared");
      final int _cursorIndexOfCanRead = CursorUtil.getColumnIndexOrThrow(_cursor, "canRead");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfVerson = CursorUtil.getColumnIndexOrThrow(_cursor, "verson");
      final int _cursorIndexOfPermissionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLevel");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfSetTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "setTopTime");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceTable _item_1;
        _item_1 = new ResourceTable();
        // Each matching row becomes a new ResourceTable; nothing is cached between calls, so
        // repeated calls with the same ids return separate objects.
        _item_1.rid = _cursor.getString(_cursorIndexOfRid);
        _item_1.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
        _item_1.setCreator(_cursor.getLong(_cursorIndexOfCreator));
        _item_1.setScopeId(_cursor.getString(_cursorIndexOfScopeId));
        _item_1.setSpaceId(_cursor.getString(_cursorIndexOfSpaceId));
        _item_1.setParentRid(_cursor.getString(_cursorIndexOfParentRid));
        _item_1.setName(_cursor.getString(_cursorIndexOfName));
        _item_1.setSpecialFolderRelateId(_cursor.getString(_cursorIndexOfSpecialFolderRelateId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHost);
        _item_1.setHost(_tmp != 0);
        _item_1.setType(_cursor.getInt(_cursorIndexOfType));
        _item_1.setAction(_cursor.getInt(_cursorIndexOfAction));
        _item_1.setMime(_cursor.getString(_cursorIndexOfMime));
        _item_1.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
        _item_1.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        _item_1.setSource(_cursor.getInt(_cursorIndexOfSource));
        _item_1.setIcon(_cursor.getString(_cursorIndexOfIcon));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDir);
        _item_1.setDir(_tmp_1 != 0);
        _item_1.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item_1.setContent(_cursor.getString(_cursorIndexOfContent));
        _item_1.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item_1.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _item_1.setHashId(_cursor.getString(_cursorIndexOfHashId));
        _item_1.setPath(_cursor.getString(_cursorIndexOfPath));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsKillCreator);
        _item_1.setKillCreator(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanDownload);
        _item_1.setCanDownload(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanShared);
        _item_1.setCanShared(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanRead);
        _item_1.setCanRead(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCanEdit);
        _item_1.setCanEdit(_tmp_6 != 0);
        _item_1.setVerson(_cursor.getString(_cursorIndexOfVerson));
        _item_1.setPermissionLevel(_cursor.getInt(_cursorIndexOfPermissionLevel));
        _item_1.setRemark(_cursor.getString(_cursorIndexOfRemark));
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTop);
        _item_1.setTop(_tmp_7 != 0);
        _item_1.setSetTopTime(_cursor.getLong(_cursorIndexOfSetTopTime));
        _item_1.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        _item_1.setUpdateDate(_cursor.getLong(_cursorIndexOfUpdateDate));
        _item_1.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the row with the given rid whatever its status, returning null when no row matches or
  // when rid is null.
  @Override
  public ResourceTable queryResByRid(final String rid) {
    final String _sql = "select * from workResource where rid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (rid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scopeId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfParentRid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSpecialFolderRelateId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialFolderRelateId");
      final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "isDir");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsKillCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "isKillCreator");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfCanShared = CursorUtil.getColumnIndexOrThrow(_cursor, "canShared");
      final int _cursorIndexOfCanRead = CursorUtil.getColumnIndexOrThrow(_cursor, "canRead");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfVerson = CursorUtil.getColumnIndexOrThrow(_cursor, "verson");
      final int _cursorIndexOfPermissionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLevel");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfSetTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "setTopTime");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final ResourceTable _result;
      if(_cursor.moveToFirst()) {
        _result = new ResourceTable();
        // The rid column is copied into the field directly, so the returned object carries the
        // same key the delete and update adapters match on and can be passed straight to them.
        _result.rid = _cursor.getString(_cursorIndexOfRid);
        _result.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
        _result.setCreator(_cursor.getLong(_cursorIndexOfCreator));
        _result.setScopeId(_cursor.getString(_cursorIndexOfScopeId));
        _result.setSpaceId(_cursor.getString(_cursorIndexOfSpaceId));
        _result.setParentRid(_cursor.getString(_cursorIndexOfParentRid));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setSpecialFolderRelateId(_cursor.getString(_cursorIndexOfSpecialFolderRelateId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHost);
        _result.setHost(_tmp != 0);
        _result.setType(_cursor.getInt(_cursorIndexOfType));
        _result.setAction(_cursor.getInt(_cursorIndexOfAction));
        _result.setMime(_cursor.getString(_cursorIndexOfMime));
        _result.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
        _result.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        _result.setSource(_cursor.getInt(_cursorIndexOfSource));
        _result.setIcon(_cursor.getString(_cursorIndexOfIcon));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDir);
        _result.setDir(_tmp_1 != 0);
        _result.setSize(_cursor.getLong(_cursorIndexOfSize));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _result.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _result.setHashId(_cursor.getString(_cursorIndexOfHashId));
        _result.setPath(_cursor.getString(_cursorIndexOfPath));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsKillCreator);
        _result.setKillCreator(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanDownload);
        _result.setCanDownload(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanShared);
        _result.setCanShared(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanRead);
        _result.setCanRead(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCanEdit);
        _result.setCanEdit(_tmp_6 != 0);
        _result.setVerson(_cursor.getString(_cursorIndexOfVerson));
        _result.setPermissionLevel(_cursor.getInt(_cursorIndexOfPermissionLevel));
        _result.setRemark(_cursor.getString(_cursorIndexOfRemark));
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTop);
        _result.setTop(_tmp_7 != 0);
        _result.setSetTopTime(_cursor.getLong(_cursorIndexOfSetTopTime));
        _result.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        _result.setUpdateDate(_cursor.getLong(_cursorIndexOfUpdateDate));
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every direct child of one parent whatever its status, unlike
  // queryResByParentIdAndStatus and queryListByPathAndState, which also filter on status.
  @Override
  public List<ResourceTable> queryResByParentId(final String parentRid) {
    final String _sql = "select * from workResource where parentRid =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (parentRid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentRid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scopeId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfParentRid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSpecialFolderRelateId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialFolderRelateId");
      final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "isDir");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsKillCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "isKillCreator");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfCanShared = CursorUtil.getColumnIndexOrThrow(_cursor, "canShared");
      final int _cursorIndexOfCanRead = CursorUtil.getColumnIndexOrThrow(_cursor, "canRead");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfVerson = CursorUtil.getColumnIndexOrThrow(_cursor, "verson");
      final int _cursorIndexOfPermissionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLevel");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfSetTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "setTopTime");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // Rows are appended in the order the cursor yields them; with no ORDER BY that order is
      // chosen by SQLite and should not be relied on for display.
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceTable _item;
        _item = new ResourceTable();
        _item.rid = _cursor.getString(_cursorIndexOfRid);
        _item.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
        _item.setCreator(_cursor.getLong(_cursorIndexOfCreator));
        _item.setScopeId(_cursor.getString(_cursorIndexOfScopeId));
        _item.setSpaceId(_cursor.getString(_cursorIndexOfSpaceId));
        _item.setParentRid(_cursor.getString(_cursorIndexOfParentRid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setSpecialFolderRelateId(_cursor.getString(_cursorIndexOfSpecialFolderRelateId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHost);
        _item.setHost(_tmp != 0);
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setAction(_cursor.getInt(_cursorIndexOfAction));
        _item.setMime(_cursor.getString(_cursorIndexOfMime));
        _item.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
        _item.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        _item.setSource(_cursor.getInt(_cursorIndexOfSource));
        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDir);
        _item.setDir(_tmp_1 != 0);
        // size is read with getLong, matching the bindLong used on the write side, so large values
        // come back unchanged.
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _item.setHashId(_cursor.getString(_cursorIndexOfHashId));
        _item.setPath(_cursor.getString(_cursorIndexOfPath));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsKillCreator);
        _item.setKillCreator(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanDownload);
        _item.setCanDownload(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanShared);
        _item.setCanShared(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanRead);
        _item.setCanRead(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCanEdit);
        _item.setCanEdit(_tmp_6 != 0);
        _item.setVerson(_cursor.getString(_cursorIndexOfVerson));
        _item.setPermissionLevel(_cursor.getInt(_cursorIndexOfPermissionLevel));
        _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTop);
        _item.setTop(_tmp_7 != 0);
        _item.setSetTopTime(_cursor.getLong(_cursorIndexOfSetTopTime));
        _item.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        _item.setUpdateDate(_cursor.getLong(_cursorIndexOfUpdateDate));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter as queryListByPathAndState: parentRid and an exact status, both bound; the two
  // methods run identical conditions and differ only in spacing inside the SQL string.
  @Override
  public List<ResourceTable> queryResByParentIdAndStatus(final String parentRid, final int status) {
    final String _sql = "select * from workResource where parentRid=(?) and status =(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (parentRid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentRid);
    }
    _argIndex = 2;
    // status goes in at position 2 after the parent id, matching the order of the placeholders.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scopeId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfParentRid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSpecialFolderRelateId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialFolderRelateId");
      final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "isDir");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsKillCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "isKillCreator");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfCanShared = CursorUtil.getColumnIndexOrThrow(_cursor, "canShared");
      final int _cursorIndexOfCanRead = CursorUtil.getColumnIndexOrThrow(_cursor, "canRead");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfVerson = CursorUtil.getColumnIndexOrThrow(_cursor, "verson");
      final int _cursorIndexOfPermissionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLevel");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfSetTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "setTopTime");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceTable _item;
        _item = new ResourceTable();
        _item.rid = _cursor.getString(_cursorIndexOfRid);
        _item.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
        _item.setCreator(_cursor.getLong(_cursorIndexOfCreator));
        _item.setScopeId(_cursor.getString(_cursorIndexOfScopeId));
        _item.setSpaceId(_cursor.getString(_cursorIndexOfSpaceId));
        _item.setParentRid(_cursor.getString(_cursorIndexOfParentRid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setSpecialFolderRelateId(_cursor.getString(_cursorIndexOfSpecialFolderRelateId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHost);
        _item.setHost(_tmp != 0);
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setAction(_cursor.getInt(_cursorIndexOfAction));
        _item.setMime(_cursor.getString(_cursorIndexOfMime));
        _item.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
        _item.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        _item.setSource(_cursor.getInt(_cursorIndexOfSource));
        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDir);
        _item.setDir(_tmp_1 != 0);
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _item.setHashId(_cursor.getString(_cursorIndexOfHashId));
        _item.setPath(_cursor.getString(_cursorIndexOfPath));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsKillCreator);
        _item.setKillCreator(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanDownload);
        _item.setCanDownload(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanShared);
        _item.setCanShared(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanRead);
        _item.setCanRead(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCanEdit);
        _item.setCanEdit(_tmp_6 != 0);
        _item.setVerson(_cursor.getString(_cursorIndexOfVerson));
        // permissionLevel comes back through getInt, so a stored NULL loads as 0,
        // indistinguishable from a stored 0.
        _item.setPermissionLevel(_cursor.getInt(_cursorIndexOfPermissionLevel));
        _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTop);
        _item.setTop(_tmp_7 != 0);
        _item.setSetTopTime(_cursor.getLong(_cursorIndexOfSetTopTime));
        _item.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        _item.setUpdateDate(_cursor.getLong(_cursorIndexOfUpdateDate));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every row with mimeType 2000 and status 0. Both values are literals in the SQL, so
  // nothing is bound and the statement is acquired with zero arguments.
  @Override
  public List<ResourceTable> queryDepartmentList() {
    // Columns are listed one by one with AS aliases instead of select *, but each alias equals its
    // column name, so the index lookups below find the same 36 names as in the other queries.
    final String _sql = "select `workResource`.`rid` AS `rid`, `workResource`.`ownerId` AS `ownerId`, `workResource`.`creator` AS `creator`, `workResource`.`scopeId` AS `scopeId`, `workResource`.`spaceId` AS `spaceId`, `workResource`.`parentRid` AS `parentRid`, `workResource`.`name` AS `name`, `workResource`.`specialFolderRelateId` AS `specialFolderRelateId`, `workResource`.`isHost` AS `isHost`, `workResource`.`type` AS `type`, `workResource`.`action` AS `action`, `workResource`.`mime` AS `mime`, `workResource`.`mimeType` AS `mimeType`, `workResource`.`auditResult` AS `auditResult`, `workResource`.`source` AS `source`, `workResource`.`icon` AS `icon`, `workResource`.`isDir` AS `isDir`, `workResource`.`size` AS `size`, `workResource`.`content` AS `content`, `workResource`.`location` AS `location`, `workResource`.`md5` AS `md5`, `workResource`.`hashId` AS `hashId`, `workResource`.`path` AS `path`, `workResource`.`isKillCreator` AS `isKillCreator`, `workResource`.`canDownload` AS `canDownload`, `workResource`.`canShared` AS `canShared`, `workResource`.`canRead` AS `canRead`, `workResource`.`canEdit` AS `canEdit`, `workResource`.`verson` AS `verson`, `workResource`.`permissionLevel` AS `permissionLevel`, `workResource`.`remark` AS `remark`, `workResource`.`isTop` AS `isTop`, `workResource`.`setTopTime` AS `setTopTime`, `workResource`.`createDate` AS `createDate`, `workResource`.`updateDate` AS `updateDate`, `workResource`.`status` AS `status` from workResource where mimeType=2000 and status=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scopeId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfParentRid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSpecialFolderRelateId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialFolderRelateId");
      final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "isDir");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsKillCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "isKillCreator");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfCanShared = CursorUtil.getColumnIndexOrThrow(_cursor, "canShared");
      final int _cursorIndexOfCanRead = CursorUtil.getColumnIndexOrThrow(_cursor, "canRead");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfVerson = CursorUtil.getColumnIndexOrThrow(_cursor, "verson");
      final int _cursorIndexOfPermissionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLevel");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfSetTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "setTopTime");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceTable _item;
        _item = new ResourceTable();
        _item.rid = _cursor.getString(_cursorIndexOfRid);
        _item.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
        _item.setCreator(_cursor.getLong(_cursorIndexOfCreator));
        _item.setScopeId(_cursor.getString(_cursorIndexOfScopeId));
        _item.setSpaceId(_cursor.getString(_cursorIndexOfSpaceId));
        _item.setParentRid(_cursor.getString(_cursorIndexOfParentRid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setSpecialFolderRelateId(_cursor.getString(_cursorIndexOfSpecialFolderRelateId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHost);
        _item.setHost(_tmp != 0);
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setAction(_cursor.getInt(_cursorIndexOfAction));
        _item.setMime(_cursor.getString(_cursorIndexOfMime));
        _item.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
        _item.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        _item.setSource(_cursor.getInt(_cursorIndexOfSource));
        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        // The boolean columns here pass through a named local before the setter; the effect is the
        // same as the inline form used elsewhere, with any nonzero integer loading as true.
        final boolean _tmpIsDir;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDir);
        _tmpIsDir = _tmp_1 != 0;
        _item.setDir(_tmpIsDir);
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _item.setHashId(_cursor.getString(_cursorIndexOfHashId));
        _item.setPath(_cursor.getString(_cursorIndexOfPath));
        final boolean _tmpIsKillCreator;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsKillCreator);
        _tmpIsKillCreator = _tmp_2 != 0;
        _item.setKillCreator(_tmpIsKillCreator);
        final boolean _tmpCanDownload;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanDownload);
        _tmpCanDownload = _tmp_3 != 0;
        _item.setCanDownload(_tmpCanDownload);
        final boolean _tmpCanShared;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanShared);
        _tmpCanShared = _tmp_4 != 0;
        _item.setCanShared(_tmpCanShared);
        final boolean _tmpCanRead;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanRead);
        _tmpCanRead = _tmp_5 != 0;
        _item.setCanRead(_tmpCanRead);
        final boolean _tmpCanEdit;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCanEdit);
        _tmpCanEdit = _tmp_6 != 0;
        _item.setCanEdit(_tmpCanEdit);
        _item.setVerson(_cursor.getString(_cursorIndexOfVerson));
        _item.setPermissionLevel(_cursor.getInt(_cursorIndexOfPermissionLevel));
        _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
        final boolean _tmpIsTop;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTop);
        _tmpIsTop = _tmp_7 != 0;
        _item.setTop(_tmpIsTop);
        _item.setSetTopTime(_cursor.getLong(_cursorIndexOfSetTopTime));
        _item.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        _item.setUpdateDate(_cursor.getLong(_cursorIndexOfUpdateDate));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      // As in the other list queries, no matching rows give an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Single-value form of the list query above: scopeId equals one value and mimeType equals one
  // number, with the same status 0 filter. queryDepOrStaffListByScopeIds("s1", 5) returns the rows
  // the list form returns for ["s1"] and [5].
  @Override
  public List<ResourceTable> queryDepOrStaffListByScopeIds(final String scopeId, final int type) {
    final String _sql = "select * from workResource where scopeId=(?) and mimeType =(?) and status=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (scopeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scopeId);
    }
    _argIndex = 2;
    // type is bound at position 2 after the scope id; a primitive int cannot be null, so this
    // position always holds a number.
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scopeId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfParentRid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSpecialFolderRelateId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialFolderRelateId");
      final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "isDir");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsKillCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "isKillCreator");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfCanShared = CursorUtil.getColumnIndexOrThrow(_cursor, "canShared");
      final int _cursorIndexOfCanRead = CursorUtil.getColumnIndexOrThrow(_cursor, "canRead");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfVerson = CursorUtil.getColumnIndexOrThrow(_cursor, "verson");
      final int _cursorIndexOfPermissionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLevel");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfSetTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "setTopTime");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceTable _item;
        _item = new ResourceTable();
        _item.rid = _cursor.getString(_cursorIndexOfRid);
        _item.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
        _item.setCreator(_cursor.getLong(_cursorIndexOfCreator));
        _item.setScopeId(_cursor.getString(_cursorIndexOfScopeId));
        _item.setSpaceId(_cursor.getString(_cursorIndexOfSpaceId));
        _item.setParentRid(_cursor.getString(_cursorIndexOfParentRid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setSpecialFolderRelateId(_cursor.getString(_cursorIndexOfSpecialFolderRelateId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHost);
        _item.setHost(_tmp != 0);
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setAction(_cursor.getInt(_cursorIndexOfAction));
        _item.setMime(_cursor.getString(_cursorIndexOfMime));
        _item.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
        _item.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        _item.setSource(_cursor.getInt(_cursorIndexOfSource));
        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDir);
        _item.setDir(_tmp_1 != 0);
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _item.setHashId(_cursor.getString(_cursorIndexOfHashId));
        _item.setPath(_cursor.getString(_cursorIndexOfPath));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsKillCreator);
        _item.setKillCreator(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanDownload);
        _item.setCanDownload(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanShared);
        _item.setCanShared(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanRead);
        _item.setCanRead(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCanEdit);
        _item.setCanEdit(_tmp_6 != 0);
        _item.setVerson(_cursor.getString(_cursorIndexOfVerson));
        _item.setPermissionLevel(_cursor.getInt(_cursorIndexOfPermissionLevel));
        _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTop);
        _item.setTop(_tmp_7 != 0);
        _item.setSetTopTime(_cursor.getLong(_cursorIndexOfSetTopTime));
        _item.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        _item.setUpdateDate(_cursor.getLong(_cursorIndexOfUpdateDate));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose mimeType is in the given list, with no status filter, so rows at any status
  // come back. An empty list produces in (), which matches nothing.
  @Override
  public List<ResourceTable> queryListByMimeTypes(final List<Integer> types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from workResource where mimeType in (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Nothing follows the closing parenthesis, so the number of arguments equals the list length
    // exactly.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        // Each Integer is unboxed for binding; null elements bind NULL, which matches no row.
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scopeId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfParentRid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSpecialFolderRelateId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialFolderRelateId");
      final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "isDir");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsKillCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "isKillCreator");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfCanShared = CursorUtil.getColumnIndexOrThrow(_cursor, "canShared");
      final int _cursorIndexOfCanRead = CursorUtil.getColumnIndexOrThrow(_cursor, "canRead");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfVerson = CursorUtil.getColumnIndexOrThrow(_cursor, "verson");
      final int _cursorIndexOfPermissionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLevel");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfSetTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "setTopTime");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceTable _item_1;
        _item_1 = new ResourceTable();
        _item_1.rid = _cursor.getString(_cursorIndexOfRid);
        _item_1.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
        _item_1.setCreator(_cursor.getLong(_cursorIndexOfCreator));
        _item_1.setScopeId(_cursor.getString(_cursorIndexOfScopeId));
        _item_1.setSpaceId(_cursor.getString(_cursorIndexOfSpaceId));
        _item_1.setParentRid(_cursor.getString(_cursorIndexOfParentRid));
        _item_1.setName(_cursor.getString(_cursorIndexOfName));
        _item_1.setSpecialFolderRelateId(_cursor.getString(_cursorIndexOfSpecialFolderRelateId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHost);
        _item_1.setHost(_tmp != 0);
        _item_1.setType(_cursor.getInt(_cursorIndexOfType));
        _item_1.setAction(_cursor.getInt(_cursorIndexOfAction));
        _item_1.setMime(_cursor.getString(_cursorIndexOfMime));
        _item_1.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
        _item_1.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        _item_1.setSource(_cursor.getInt(_cursorIndexOfSource));
        _item_1.setIcon(_cursor.getString(_cursorIndexOfIcon));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDir);
        _item_1.setDir(_tmp_1 != 0);
        _item_1.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item_1.setContent(_cursor.getString(_cursorIndexOfContent));
        _item_1.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item_1.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _item_1.setHashId(_cursor.getString(_cursorIndexOfHashId));
        _item_1.setPath(_cursor.getString(_cursorIndexOfPath));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsKillCreator);
        _item_1.setKillCreator(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanDownload);
        _item_1.setCanDownload(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanShared);
        _item_1.setCanShared(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanRead);
        _item_1.setCanRead(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCanEdit);
        _item_1.setCanEdit(_tmp_6 != 0);
        _item_1.setVerson(_cursor.getString(_cursorIndexOfVerson));
        _item_1.setPermissionLevel(_cursor.getInt(_cursorIndexOfPermissionLevel));
        _item_1.setRemark(_cursor.getString(_cursorIndexOfRemark));
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTop);
        _item_1.setTop(_tmp_7 != 0);
        _item_1.setSetTopTime(_cursor.getLong(_cursorIndexOfSetTopTime));
        _item_1.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        _item_1.setUpdateDate(_cursor.getLong(_cursorIndexOfUpdateDate));
        _item_1.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Rows under one parent whose mimeType is in the list, at any status. The SQL is assembled per
  // call because its length grows with the number of types.
  @Override
  public List<ResourceTable> queryListByMimeTypesAndRid(final List<Integer> types,
      final String rid) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from workResource where mimeType in (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The parent id placeholder is appended after the type placeholders, so its position depends
    // on the list size.
    _stringBuilder.append(") and parentRid=(");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One fixed argument plus one per type: 3 types give mimeType in (?,?,?) and parentRid=(?),
    // with 4 arguments.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The parent id lands at position n+1, position 4 in the 3-type example; deriving it from
    // _inputSize keeps it right for any list length, including 0, where the id sits at position 1.
    _argIndex = 1 + _inputSize;
    if (rid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scopeId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfParentRid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSpecialFolderRelateId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialFolderRelateId");
      final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "isDir");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsKillCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "isKillCreator");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfCanShared = CursorUtil.getColumnIndexOrThrow(_cursor, "canShared");
      final int _cursorIndexOfCanRead = CursorUtil.getColumnIndexOrThrow(_cursor, "canRead");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfVerson = CursorUtil.getColumnIndexOrThrow(_cursor, "verson");
      final int _cursorIndexOfPermissionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLevel");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfSetTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "setTopTime");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceTable _item_1;
        _item_1 = new ResourceTable();
        _item_1.rid = _cursor.getString(_cursorIndexOfRid);
        _item_1.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
        _item_1.setCreator(_cursor.getLong(_cursorIndexOfCreator));
        _item_1.setScopeId(_cursor.getString(_cursorIndexOfScopeId));
        _item_1.setSpaceId(_cursor.getString(_cursorIndexOfSpaceId));
        _item_1.setParentRid(_cursor.getString(_cursorIndexOfParentRid));
        _item_1.setName(_cursor.getString(_cursorIndexOfName));
        _item_1.setSpecialFolderRelateId(_cursor.getString(_cursorIndexOfSpecialFolderRelateId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHost);
        _item_1.setHost(_tmp != 0);
        _item_1.setType(_cursor.getInt(_cursorIndexOfType));
        _item_1.setAction(_cursor.getInt(_cursorIndexOfAction));
        _item_1.setMime(_cursor.getString(_cursorIndexOfMime));
        _item_1.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
        _item_1.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        _item_1.setSource(_cursor.getInt(_cursorIndexOfSource));
        _item_1.setIcon(_cursor.getString(_cursorIndexOfIcon));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDir);
        _item_1.setDir(_tmp_1 != 0);
        _item_1.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item_1.setContent(_cursor.getString(_cursorIndexOfContent));
        _item_1.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item_1.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _item_1.setHashId(_cursor.getString(_cursorIndexOfHashId));
        _item_1.setPath(_cursor.getString(_cursorIndexOfPath));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsKillCreator);
        _item_1.setKillCreator(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanDownload);
        _item_1.setCanDownload(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanShared);
        _item_1.setCanShared(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanRead);
        _item_1.setCanRead(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCanEdit);
        _item_1.setCanEdit(_tmp_6 != 0);
        _item_1.setVerson(_cursor.getString(_cursorIndexOfVerson));
        _item_1.setPermissionLevel(_cursor.getInt(_cursorIndexOfPermissionLevel));
        _item_1.setRemark(_cursor.getString(_cursorIndexOfRemark));
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTop);
        _item_1.setTop(_tmp_7 != 0);
        _item_1.setSetTopTime(_cursor.getLong(_cursorIndexOfSetTopTime));
        _item_1.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        _item_1.setUpdateDate(_cursor.getLong(_cursorIndexOfUpdateDate));
        _item_1.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Children of one parent at one exact status, both bound; passing status 0 gives the same rows
  // as queryResByParentIdAndStatus with 0.
  @Override
  public List<ResourceTable> queryListByPathAndState(final String parentRid, final int status) {
    final String _sql = "select * from workResource where parentRid = (?) and status=(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (parentRid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentRid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRid = CursorUtil.getColumnIndexOrThrow(_cursor, "rid");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
      final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
      final int _cursorIndexOfScopeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scopeId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfParentRid = CursorUtil.getColumnIndexOrThrow(_cursor, "parentRid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSpecialFolderRelateId = CursorUtil.getColumnIndexOrThrow(_cursor, "specialFolderRelateId");
      final int _cursorIndexOfIsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "isHost");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfMime = CursorUtil.getColumnIndexOrThrow(_cursor, "mime");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfAuditResult = CursorUtil.getColumnIndexOrThrow(_cursor, "auditResult");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfIsDir = CursorUtil.getColumnIndexOrThrow(_cursor, "isDir");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfHashId = CursorUtil.getColumnIndexOrThrow(_cursor, "hashId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsKillCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "isKillCreator");
      final int _cursorIndexOfCanDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "canDownload");
      final int _cursorIndexOfCanShared = CursorUtil.getColumnIndexOrThrow(_cursor, "canShared");
      final int _cursorIndexOfCanRead = CursorUtil.getColumnIndexOrThrow(_cursor, "canRead");
      final int _cursorIndexOfCanEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "canEdit");
      final int _cursorIndexOfVerson = CursorUtil.getColumnIndexOrThrow(_cursor, "verson");
      final int _cursorIndexOfPermissionLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "permissionLevel");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
      final int _cursorIndexOfSetTopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "setTopTime");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      // The list is sized from the cursor's row count, and a parent with no rows at this status
      // yields an empty list.
      final List<ResourceTable> _result = new ArrayList<ResourceTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceTable _item;
        _item = new ResourceTable();
        _item.rid = _cursor.getString(_cursorIndexOfRid);
        _item.setOwnerId(_cursor.getLong(_cursorIndexOfOwnerId));
        _item.setCreator(_cursor.getLong(_cursorIndexOfCreator));
        _item.setScopeId(_cursor.getString(_cursorIndexOfScopeId));
        _item.setSpaceId(_cursor.getString(_cursorIndexOfSpaceId));
        _item.setParentRid(_cursor.getString(_cursorIndexOfParentRid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setSpecialFolderRelateId(_cursor.getString(_cursorIndexOfSpecialFolderRelateId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHost);
        _item.setHost(_tmp != 0);
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setAction(_cursor.getInt(_cursorIndexOfAction));
        _item.setMime(_cursor.getString(_cursorIndexOfMime));
        _item.setMimeType(_cursor.getInt(_cursorIndexOfMimeType));
        _item.setAuditResult(_cursor.getString(_cursorIndexOfAuditResult));
        _item.setSource(_cursor.getInt(_cursorIndexOfSource));
        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDir);
        _item.setDir(_tmp_1 != 0);
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item.setMd5(_cursor.getString(_cursorIndexOfMd5));
        _item.setHashId(_cursor.getString(_cursorIndexOfHashId));
        _item.setPath(_cursor.getString(_cursorIndexOfPath));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsKillCreator);
        _item.setKillCreator(_tmp_2 != 0);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfCanDownload);
        _item.setCanDownload(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCanShared);
        _item.setCanShared(_tmp_4 != 0);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfCanRead);
        _item.setCanRead(_tmp_5 != 0);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfCanEdit);
        _item.setCanEdit(_tmp_6 != 0);
        _item.setVerson(_cursor.getString(_cursorIndexOfVerson));
        _item.setPermissionLevel(_cursor.getInt(_cursorIndexOfPermissionLevel));
        _item.setRemark(_cursor.getString(_cursorIndexOfRemark));
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsTop);
        _item.setTop(_tmp_7 != 0);
        _item.setSetTopTime(_cursor.getLong(_cursorIndexOfSetTopTime));
        _item.setCreateDate(_cursor.getLong(_cursorIndexOfCreateDate));
        _item.setUpdateDate(_cursor.getLong(_cursorIndexOfUpdateDate));
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are released in finally, so an exception during mapping still
      // frees both before it reaches the caller.
      _cursor.close();
      _statement.release();
    }
  }
}
