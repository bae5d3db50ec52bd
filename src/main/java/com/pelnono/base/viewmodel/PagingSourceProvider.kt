/*
 * Supplies a fresh PagingSource over the HTTP log table, taken from the database DAO, on every
 * invocation.
 */
package com.pelnono.base.viewmodel

import androidx.paging.PagingSource
import com.pelnono.base.db.BaseDb
import com.pelnono.base.db.HttpLogTable

internal object PagingSourceProvider : () -> PagingSource<Int,HttpLogTable> {

    override fun invoke(): PagingSource<Int, HttpLogTable> {
        return BaseDb.instance().httpLogDao().pagingSource()
    }
}
