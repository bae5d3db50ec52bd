package com.pelnono.imbase.viewmodel

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.SessionConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The stored message groups of one type, page by page (the key is the row offset); reloaded when a group is added, renamed or removed. */
internal class SessionConfigPagingSource(private val type: Int) : PagingSource<Int, SessionConfig>() {
    init { invalidateOn("sessionConfig") }

    override fun getRefreshKey(state: PagingState<Int, SessionConfig>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SessionConfig> {
        val offset = params.key ?: 0
        val list = withContext(Dispatchers.IO) {
            ImDb.instance().userSessionConfigDao().querySessionsByType(type, params.loadSize, offset)
        }
        return LoadResult.Page(list, null, if (list.size < params.loadSize) null else offset + list.size)
    }
}

/** Invalidates this source (its list reloads) when one of ImDb's [tables] changes, as QueryPagingSource does. */
internal fun PagingSource<*, *>.invalidateOn(vararg tables: String) {
    val tracker = ImDb.instance().invalidationTracker
    val observer = object : InvalidationTracker.Observer(arrayOf(*tables)) {
        override fun onInvalidated(tables: Set<String>) = this@invalidateOn.invalidate()
    }
    tracker.addWeakObserver(observer)
    registerInvalidatedCallback { tracker.removeObserver(observer) }
}
