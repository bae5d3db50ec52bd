/*
 * Implements LocationDao on top of Room. The constructor builds one insertion adapter and one
 * deletion adapter, each pairing a SQL statement with a binder. insert and delete run their
 * adapter inside a transaction on __db. queryAllLocation maps each cursor row by column name into
 * a new LocationTable. The binder's text array and TEXT_COLUMNS must keep the same eleven fields
 * in the same order, so that what insert writes at parameters 4 to 14 reads back into the same
 * setters.
 */
package com.pelnono.location.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelnono.location.db.table.LocationTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO over the LocationTable table: a kept address replaces the row of its locationId, and a
 * deleted one is found by that id.
 */
public final class LocationDao_Impl implements LocationDao {
  /** The text columns, in the order insert binds them after locationId, latitude and longitude. */
  public static final String[] TEXT_COLUMNS = {"name", "point", "imgFileName", "country", "province", "city",
      "district", "street", "address", "detail", "mobile"};

  /**
   * The database that every statement, cursor and transaction here goes through.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocationTable> __insertionAdapterOfLocationTable;

  private final EntityDeletionOrUpdateAdapter<LocationTable> __deletionAdapterOfLocationTable;

  public LocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Room compiles createQuery's statement once and calls bind for each entity it inserts.
    this.__insertionAdapterOfLocationTable = new EntityInsertionAdapter<LocationTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LocationTable` (`locationId`,`latitude`,`longitude`,`name`,`point`,`imgFileName`,`country`,`province`,`city`,`district`,`street`,`address`,`detail`,`mobile`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationTable value) {
        // The id is a nullable Long. A null id is bound as SQL NULL, because passing it to
        // bindLong would unbox it and throw.
        if (value.getLocationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocationId());
        }
        stmt.bindDouble(2, value.getLatitude());
        stmt.bindDouble(3, value.getLongitude());
        // Positions follow the column list in createQuery after locationId, latitude and
        // longitude. For example, _i = 0 binds name at 4 and _i = 10 binds mobile at 14. A null
        // field becomes SQL NULL.
        final String[] _texts = {value.getName(), value.getPoint(), value.getImgFileName(), value.getCountry(),
            value.getProvince(), value.getCity(), value.getDistrict(), value.getStreet(), value.getAddress(),
            value.getDetail(), value.getMobile()};
        for (int _i = 0; _i < _texts.length; _i++) {
          if (_texts[_i] == null) {
            stmt.bindNull(4 + _i);
          } else {
            stmt.bindString(4 + _i, _texts[_i]);
          }
        }
      }
    };
    // The delete matches on locationId alone and ignores every other field. A null id binds NULL,
    // and since "= NULL" never matches in SQL, no row is removed.
    this.__deletionAdapterOfLocationTable = new EntityDeletionOrUpdateAdapter<LocationTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocationTable` WHERE `locationId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocationTable value) {
        if (value.getLocationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLocationId());
        }
      }
    };
  }

  @Override
  public void insert(final LocationTable location) {
    // Room's check that stops this blocking call from running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert returns. If it throws,
      // endTransaction in finally rolls the write back.
      __insertionAdapterOfLocationTable.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LocationTable location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. An id with no row simply changes nothing.
      __deletionAdapterOfLocationTable.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocationTable> queryAllLocation() {
    // The query takes 0 bound arguments. The pooled statement is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LocationTable", 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as it is rather than a copy, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count. An empty table gives an empty list, not null.
      final List<LocationTable> _result = new ArrayList<LocationTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocationTable _item = new LocationTable();
        // getColumnIndexOrThrow fails loudly if the table lacks a column, instead of silently
        // reading a wrong index.
        final int _id = _cursor.getColumnIndexOrThrow("locationId");
        // The null check keeps a NULL id as null rather than reading it as 0.
        _item.setLocationId(_cursor.isNull(_id) ? null : _cursor.getLong(_id));
        _item.setLatitude(_cursor.getDouble(_cursor.getColumnIndexOrThrow("latitude")));
        _item.setLongitude(_cursor.getDouble(_cursor.getColumnIndexOrThrow("longitude")));
        final String[] _t = new String[TEXT_COLUMNS.length];
        for (int _i = 0; _i < _t.length; _i++) {
          final int _c = _cursor.getColumnIndexOrThrow(TEXT_COLUMNS[_i]);
          _t[_i] = _cursor.isNull(_c) ? null : _cursor.getString(_c);
        }
        // Indices follow TEXT_COLUMNS: _t[0] is name, _t[2] is imgFileName, _t[10] is mobile.
        _item.setName(_t[0]);
        _item.setPoint(_t[1]);
        _item.setImgFileName(_t[2]);
        _item.setCountry(_t[3]);
        _item.setProvince(_t[4]);
        _item.setCity(_t[5]);
        _item.setDistrict(_t[6]);
        _item.setStreet(_t[7]);
        _item.setAddress(_t[8]);
        _item.setDetail(_t[9]);
        _item.setMobile(_t[10]);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
