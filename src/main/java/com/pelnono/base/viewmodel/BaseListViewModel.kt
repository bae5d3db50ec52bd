/*
 * Adapts a page-number loader to the Paging library's page-keyed model. Subclasses implement
 * loadPage. loadInitial, loadAfter and loadBefore receive Paging's keys and callbacks, pass each
 * page to the callback, mirror it into items and post a LoadState2 to refreshState or
 * loadMoreState. The LiveData paged list is built over dataSourceFactory, which wraps this view
 * model. observeResults connects a LifecycleOwner to the paged list and both state streams, and
 * observeItems does the same for item update and remove events. invalidateDataSource discards the
 * current data source so Paging starts loading again.
 */
package com.pelnono.base.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.logging.Logger
import com.pelnono.base.common.LoadState2
import com.pelnono.base.datasource.DataSourceFactory
import com.pelnono.base.datasource.PagedDataSource
import paging.loader.PageKeyedLoader

abstract class BaseListViewModel<T : Any> : BaseViewModel(), PageKeyedLoader<T> {

    companion object

    /**
     * Only previousKey reads this: when true, a full first page gets 2 as its previous key;
     * otherwise null, so Paging never asks for earlier pages.
     */
    open val loading = false

    /**
     * When false, nextKey is null, so loadAfter is never requested after the first page.
     */
    open var pagingEnabled = true

    /**
     * Serves as the builder's page size and as the end-of-list threshold: any page shorter than
     * this is treated as the last one.
     */
    open val pageSize = 10

    // 最新数据列表
    val items = arrayListOf<T>()

    val dataSourceFactory : DataSourceFactory<T> by lazy {
        DataSourceFactory(this)
    }

    /**
     * Lazy so that a subclass override of pageSize is read on first use, not during base-class
     * construction when the override is not yet initialized.
     */
    private val pagedList: LiveData<PagedList<T>> by lazy { LivePagedListBuilder(dataSourceFactory, pageSize).build() }

    fun observeResults(
        owner: LifecycleOwner,
        data: (PagedList<T>?) -> Unit,
        refreshResult: (LoadState2) -> Unit,
        loadMoreResult: (LoadState2) -> Unit
    ) {
        pagedList.apply {
            observe(owner, Observer { pagedList ->
                pagedList?.let(data)
                Logger.logWtf("loadLiveData----Observer" + pagedList.size)
            })
        }
        refreshState.apply {
            // The !! relies on every value set here being a non-null LoadState2, which holds for
            // all assignments in this class.
            observe(owner, Observer { loadState -> loadState!!.let(refreshResult) })
        }
        loadMoreState.apply {
            observe(owner, Observer { loadState -> loadState!!.let(loadMoreResult) })
        }
    }

    // 刷新结果
    private val refreshState = MutableLiveData<LoadState2>()

    // 加载更多结果
    private val loadMoreState by lazy { MutableLiveData<LoadState2>() }


    /**
     * 下拉刷新回调
     */
    open fun onRefresh() {
        Logger.logWarn("sgl", "====refresh")
    }

    /**
     * 上拉加载
     */
    open fun onLoadMore() {
        Logger.logWarn("sgl", "====loadMore")
    }

    /**
     * 加载数据（通用）
     */
    abstract fun loadPage(page: Int, onResponse: (ArrayList<T>?) -> Unit)

    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, T>
    ) {
        Logger.logWarn("sgl", "======loadBefore====" + params.key.toString())
        // Earlier pages are inserted at index 0 so items keeps display order, and their outcome is
        // reported on refreshState, not loadMoreState.
        loadPage(params.key) {
            when {
                // On a null result the callback is never invoked, so Paging gets no data for this
                // request and only the FAILED state signals it.
                it == null -> refreshState.value = LoadState2.FAILED
                it.size < pageSize -> {
                    items.addAll(0, it)
                    callback.onResult(it, null)
                    refreshState.value = LoadState2.NO_MORE
                }
                else -> {
                    items.addAll(0, it)
                    callback.onResult(it, params.key + 1)
                    refreshState.value = LoadState2.SUCCEED
                }
            }
        }
    }

    /**
     * Final so subclasses cannot change the paging bookkeeping; they react through onLoadMore,
     * which runs before the page is requested.
     */
    final override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, T>
    ) {
        onLoadMore()
        Logger.logWarn("sgl", "loadAfter--" + params.key)
        // Example with pageSize 10: a 10-item page for key 2 is appended with next key 3 and
        // SUCCEED; a 4-item page gets a null key and NO_MORE, so Paging stops asking.
        loadPage(params.key) {
            when {
                it == null -> loadMoreState.value = LoadState2.FAILED
                it.size < pageSize -> {
                    items.addAll(it)
                    callback.onResult(it, null)
                    loadMoreState.value = LoadState2.NO_MORE
                }
                else -> {
                    items.addAll(it)
                    callback.onResult(it, params.key + 1)
                    loadMoreState.value = LoadState2.SUCCEED
                }
            }
        }

    }

    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, T>
    ) {
        // items is cleared when page 1 arrives because every initial load starts over from page 1.
        onRefresh()
        Logger.logDebug("BaseListViewModel", "loadInitial")
        // 分页从 1 开始
        loadPage(1) {
            // Cleared before the result is checked, so a failed or empty first page also leaves
            // items empty.
            items.clear()
            when {
                it == null -> refreshState.value = LoadState2.FAILED
                // An empty first page never reaches the callback; only NO_DATA is posted.
                it.isEmpty() -> refreshState.value = LoadState2.NO_DATA
                it.size < pageSize -> {
                    items.addAll(it)
                    callback.onResult(it, null, null)
                    refreshState.value = LoadState2.NO_MORE
                    Logger.logDebug("BaseListViewModel", "loadInitial size = " + it.size)
                }
                else -> {
                    Logger.logDebug("BaseListViewModel", "loadInitial size = " + it.size)
                    items.addAll(it)
                    // With pagingEnabled true and 10 of 10 items, the next key is 2, matching
                    // loadPage's numbering from 1.
                    callback.onResult(it, previousKey(), nextKey())
                    refreshState.value = LoadState2.SUCCEED
                }
            }
        }
    }


    private fun nextKey(): Int? = if (pagingEnabled) 2 else null

    private fun previousKey(): Int? = if (loading) 2 else null

    // 观察 item 变化
    fun observeItems(
        owner: LifecycleOwner,
        notifyItem: (Int, Any) -> Unit,
        removeItem: (Int) -> Unit
    ) {
        notifyLiveData.observe(owner, Observer {
            it?.apply { notifyItem(first, second) }
        })
        removeLiveData.observe(owner, Observer {
            removeItem(it!!)
        })
    }

    /**
     * 移除的监听
     */
    private val removeLiveData by lazy { MutableLiveData<Int>() }

    /**
     * item 更新的监听
     * pair.first 为 item 的索引, pair.second 为负载
     */
    private val notifyLiveData by lazy { MutableLiveData<Pair<Int, Any>>() }

    /*************************************
     * 数据刷新模块
     */

    /**
     * 使当前 DataSource 失效以刷新数据
     */
    open fun invalidateDataSource() {
        // Does nothing until a data source has been published to sourceLiveData.
        dataSourceFactory.sourceLiveData.value?.invalidate()
    }

}
