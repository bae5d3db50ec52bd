package com.pelnono.imbase.viewmodel

import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.liveData
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.GroupTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * My groups list: the stored groups this account has not left (type 4 marks a left group), whose
 * name holds the search text; each refresh of the list reads them again.
 */
class GroupContactViewModel : BaseViewModel() {

    private var searchContent = ""

    fun setSearchContent(content: String) {
        searchContent = content
    }

    fun getGroupPagingData(): LiveData<PagingData<GroupTable>> = Pager(PagingConfig(pageSize = 20)) {
        object : PagingSource<Int, GroupTable>() {
            override fun getRefreshKey(state: PagingState<Int, GroupTable>): Int? = null

            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GroupTable> {
                val groups = withContext(Dispatchers.IO) { ImDb.instance().groupDao().getQueryAll() }
                return LoadResult.Page(groups.filter { it.type != 4 && (it.name ?: "").contains(searchContent, true) }, null, null)
            }
        }
    }.liveData
}
