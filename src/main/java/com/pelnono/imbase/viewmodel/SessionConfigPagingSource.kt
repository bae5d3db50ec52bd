package com.pelnono.imbase.viewmodel

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.SessionConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The stored message groups of one type, page by page (the key is the row offset). */
internal class SessionConfigPagingSource(private val type: Int) : PagingSource<Int, SessionConfig>() {
    override fun getRefreshKey(state: PagingState<Int, SessionConfig>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SessionConfig> {
        val offset = params.key ?: 0
        val list = withContext(Dispatchers.IO) {
            ImDb.instance().userSessionConfigDao().querySessionsByType(type, params.loadSize, offset)
        }
        return LoadResult.Page(list, null, if (list.size < params.loadSize) null else offset + list.size)
    }
}
