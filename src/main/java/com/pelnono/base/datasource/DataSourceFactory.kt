/*
 * Each create() call wraps the shared loader in a new PagedDataSource and posts it to
 * sourceLiveData, so observers can reach the current source.
 */
package com.pelnono.base.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import paging.loader.PageKeyedLoader

class DataSourceFactory<T : Any>(
    private var dataLoader: PageKeyedLoader<T>
) : DataSource.Factory<Int, T>() {
    val sourceLiveData = MutableLiveData<PagedDataSource<T>>()
    override fun create(): DataSource<Int, T> {
        val source = PagedDataSource(dataLoader)
        sourceLiveData.postValue(source)
        return source
    }
}
