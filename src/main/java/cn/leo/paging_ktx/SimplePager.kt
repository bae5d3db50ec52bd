package cn.leo.paging_ktx

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * A pager that loads pages of pageSize through loadData, starting at initialKey. Each refresh gets
 * a new paging source that calls loadData again from initialKey.
 */
abstract class SimplePager<K : Any, V : Any>(private val pageSize: Int, private val initialKey: K) :
    PagingSource<K, V>() {

    abstract suspend fun loadData(params: LoadParams<K>): LoadResult<K, V>

    override suspend fun load(params: LoadParams<K>): LoadResult<K, V> = loadData(params)

    override fun getRefreshKey(state: PagingState<K, V>): K = initialKey

    fun getData(scope: CoroutineScope): Flow<PagingData<V>> =
        Pager(PagingConfig(pageSize), initialKey) {
            object : PagingSource<K, V>() {
                override suspend fun load(params: LoadParams<K>) = loadData(params)
                override fun getRefreshKey(state: PagingState<K, V>) = initialKey
            }
        }.flow.cachedIn(scope)
}
