package com.pelnono.base.datasource

import androidx.paging.PageKeyedDataSource
import paging.loader.PageKeyedLoader

/**
 * Forwards every page request to dataLoader, which must call the callback itself.
 */
class PagedDataSource<T : Any>(
    private var dataLoader: PageKeyedLoader<T>?
) : PageKeyedDataSource<Int, T>() {
    /**
     * 加载分页数据。
     *
     * @param params 请求参数，包括所请求的大小，以及要加载的键。
     * @param callback 回调，用于返回加载的数据，以及相邻页的键。
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        // When dataLoader is null, these calls return without invoking the callback.
        dataLoader?.loadAfter(params, callback)
    }

    /**
     * 前加载页面数据。
     *
     * @param params 参数，包括要请求的项数，以及要加载的页面的键。
     * @param callback 回调，用于返回加载的数据，以及相邻页的键。
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        dataLoader?.loadBefore(params, callback)
    }

    /**
     * 加载来自数据源的初始数据。
     *
     * @param params 请求参数，包括所请求的大小。
     * @param callback 回调，用于返回页面数据和上一个/下一个页面键。
     */
    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
        dataLoader?.loadInitial(params, callback)
    }
}
