/*
 * Keeps an HTTP log in a single SQLite table and serves it newest first for paging. BaseDb is a
 * lazily created, process-wide helper whose one HttpLogDao inserts rows and reads pages with LIMIT
 * and OFFSET. Each PagingSource the dao hands out is registered in a shared list. The next insert
 * invalidates and forgets all of them, so a Pager must request a fresh source after every insert.
 */
package com.pelnono.base.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.pelnono.base.App

/** The base module's own database: the HTTP log of develop builds. */
class BaseDb private constructor(context: Context) : SQLiteOpenHelper(context, NAME, null, 1) {
    private val httpLogDao = HttpLogDao(this)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE http_log (id INTEGER PRIMARY KEY AUTOINCREMENT, log TEXT NOT NULL, date TEXT, " +
                "json_body TEXT, response TEXT, authorization TEXT)"
        )
    }

    /**
     * onCreate runs only when the database file is new. With version 1 and this empty upgrade, a
     * changed CREATE statement reaches fresh installs only.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun httpLogDao(): HttpLogDao = httpLogDao

    companion object {
        private const val NAME = "base.db"

        @Volatile
        private var instance: BaseDb? = null

        @JvmStatic
        fun instance(): BaseDb = instance ?: synchronized(this) {
            instance ?: BaseDb(App.instance).also { instance = it }
        }
    }
}

/** Writes and pages the HTTP log, newest first. */
class HttpLogDao internal constructor(private val db: BaseDb) {
    private val sources = mutableListOf<PagingSource<*, *>>()

    fun insert(table: HttpLogTable) {
        val values = ContentValues().apply {
            put("log", table.log)
            put("date", table.date)
            put("json_body", table.jsonBody)
            put("response", table.response)
            put("authorization", table.authorization)
        }
        // SQLiteDatabase.insert returns -1 on failure, and that value then becomes the id; the
        // sources are invalidated either way.
        table.id = db.writableDatabase.insert("http_log", null, values)
        synchronized(sources) {
            sources.forEach { it.invalidate() }
            sources.clear()
        }
    }

    fun query(limit: Int, offset: Int): List<HttpLogTable> {
        db.readableDatabase.rawQuery(
            "SELECT id, log, date, json_body, response, authorization FROM http_log ORDER BY id DESC LIMIT ? OFFSET ?",
            arrayOf(limit.toString(), offset.toString())
        ).use { c ->
            val list = ArrayList<HttpLogTable>(c.count)
            while (c.moveToNext()) {
                list.add(HttpLogTable().apply {
                    restore(c.getLong(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5))
                })
            }
            return list
        }
    }

    /** A paging source over the log; a new insert invalidates it. */
    fun pagingSource(): PagingSource<Int, HttpLogTable> {
        val source = object : PagingSource<Int, HttpLogTable>() {
            override fun getRefreshKey(state: PagingState<Int, HttpLogTable>): Int? = null

            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HttpLogTable> {
                val offset = params.key ?: 0
                val items = query(params.loadSize, offset)
                // Example with loadSize 20 at offset 30: prevKey is 10, and a full page gives
                // nextKey 50, while fewer than 20 rows end paging. At offset 10, maxOf gives
                // prevKey 0.
                return LoadResult.Page(
                    data = items,
                    prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
                    nextKey = if (items.size < params.loadSize) null else offset + items.size
                )
            }
        }
        synchronized(sources) { sources.add(source) }
        return source
    }
}
