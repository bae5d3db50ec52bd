/*
 * Generic storage behind the DAOs. Each save serializes the entity with Gson into the json column
 * and also writes the values picked by the keys lambda as plain columns. Reads select only json
 * and rebuild entities as the given class, so the extra columns serve only where and order
 * clauses. Every write runs inside a Room transaction on the writable database.
 */
package com.pelnono.imdb.db.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import com.google.gson.Gson

/**
 * The rows of one ImDb table: each row keeps its entity as JSON in `json`, beside the columns that
 * queries select and sort on. Writes notify Room's invalidation tracker like generated DAOs do.
 */
class JsonRows<T : Any>(
    private val db: RoomDatabase,
    private val table: String,
    private val type: Class<T>,
    private val keys: (T) -> Map<String, Any?>
) {
    private val gson = Gson()

    /**
     * Booleans become 1 or 0, Int and Long stay numeric, null stays NULL, and anything else is
     * stored as its toString.
     */
    private fun values(item: T): ContentValues = ContentValues().apply {
        keys(item).forEach { (k, v) ->
            when (v) {
                null -> putNull(k)
                is Boolean -> put(k, if (v) 1 else 0)
                is Int -> put(k, v)
                is Long -> put(k, v)
                else -> put(k, v.toString())
            }
        }
        // json is put last, so a key named json in the map would be overwritten by it.
        put("json", gson.toJson(item))
    }

    /** Insert or replace by primary key; returns the row id. */
    fun save(item: T): Long = db.runInTransaction<Long> {
        // CONFLICT_REPLACE removes any row that clashes on a unique key before inserting; the
        // insert returns -1 on failure.
        db.openHelper.writableDatabase.insert(table, SQLiteDatabase.CONFLICT_REPLACE, values(item))
    }

    fun saveAll(items: Iterable<T>) = db.runInTransaction { items.forEach { save(it) } }

    fun update(item: T, where: String, vararg args: Any?): Int = db.runInTransaction<Int> {
        db.openHelper.writableDatabase.update(table, SQLiteDatabase.CONFLICT_REPLACE, values(item), where, args)
    }

    fun delete(where: String, vararg args: Any?): Int = db.runInTransaction<Int> {
        db.openHelper.writableDatabase.delete(table, where, args)
    }

    fun list(where: String = "1", vararg args: Any?, order: String = ""): List<T> {
        // where and order are pasted into the SQL as given; only args are bound as parameters.
        val sql = "SELECT json FROM `$table` WHERE $where" + (if (order.isEmpty()) "" else " ORDER BY $order")
        val out = ArrayList<T>()
        db.query(sql, args).use { c -> while (c.moveToNext()) out.add(gson.fromJson(c.getString(0), type)) }
        return out
    }

    /**
     * The ORDER BY is built here, ahead of LIMIT 1, because list would otherwise append its own
     * ORDER BY after the LIMIT.
     */
    fun one(where: String, vararg args: Any?, order: String = ""): T? =
        list("$where" + (if (order.isEmpty()) "" else " ORDER BY $order") + " LIMIT 1", *args).firstOrNull()

    /**
     * 0 when the cursor has no row.
     */
    fun count(where: String = "1", vararg args: Any?): Int =
        db.query("SELECT COUNT(*) FROM `$table` WHERE $where", args).use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }
}
