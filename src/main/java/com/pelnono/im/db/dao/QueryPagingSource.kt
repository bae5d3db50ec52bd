/*
 * Pages a Room query by wrapping its SQL in an outer SELECT with LIMIT and OFFSET, the page key
 * being a row offset. An observer on the given tables calls invalidate(), so Paging builds a new
 * source after any write to them, and the invalidation callback then removes that observer. Each
 * load copies the base query's arguments into a fresh pooled statement, runs it on the IO
 * dispatcher and converts the rows with convert.
 */
package com.pelnono.im.db.dao

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Limit/offset paging over a Room query (what room-paging's LimitOffsetPagingSource does; that
 * artifact is not served). The source invalidates itself when one of its tables changes.
 */
class QueryPagingSource<T : Any>(
    private val db: RoomDatabase,
    private val query: RoomSQLiteQuery,
    tables: Array<String>,
    private val convert: (Cursor) -> T
) : PagingSource<Int, T>() {

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        db.invalidationTracker.addWeakObserver(observer)
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    /**
     * Centres the refresh on the anchor: anchor 50 with initialLoadSize 30 restarts at offset 35,
     * never below 0.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> = withContext(Dispatchers.IO) {
        val key = params.key ?: 0
        // A prepend loads the rows just before key: key 10 with loadSize 30 gives offset 0 and
        // limit 10.
        val offset = if (params is LoadParams.Prepend) maxOf(0, key - params.loadSize) else key
        val limit = if (params is LoadParams.Prepend) minOf(key, params.loadSize) else params.loadSize
        val sql = "SELECT * FROM ( ${query.sql} ) LIMIT $limit OFFSET $offset"
        val page = RoomSQLiteQuery.acquire(sql, query.argCount)
        page.copyArgumentsFrom(query)
        val items = ArrayList<T>()
        db.query(page).use { c -> while (c.moveToNext()) items.add(convert(c)) }
        page.release()
        // prevKey is null at offset 0 and nextKey is null once a page comes back short.
        LoadResult.Page(
            items,
            if (offset == 0) null else offset,
            if (items.size < limit) null else offset + items.size
        )
    }
}
