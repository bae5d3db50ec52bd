/*
 * Declares the three PageKeyedDataSource load callbacks with Int page keys. This lets a data
 * source hand initial, previous-page and next-page loading to a single implementation.
 */
package paging.loader

import androidx.paging.PageKeyedDataSource

interface PageKeyedLoader<T : Any> {

    fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, T>
    )

    fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, T>
    )

    fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, T>
    )
}
