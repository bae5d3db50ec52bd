/*
 * Supplies a paged list of complaint feedback entries. SimplePager uses a page size of 20 and an
 * initial key built from tomorrow's date. loadData fetches the list through the Retrofit Service
 * with the user key and a PageBean(20) body.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadResult

import cn.leo.paging_ktx.SimplePager

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.PageBean
import com.pelnono.user.model.entity.FeedBackInfoEntity
import com.pelnono.user.repository.Service

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import app.logging.Logger

/**
 * 功能：申诉
 */
class ComplaintListViewModel : BaseViewModel() {

    private val calendar: Calendar = Calendar.getInstance()
    private val currentDate: Long

    /**
     * Must run before pager is initialized, because property initializers and init blocks run in
     * order and pager reads currentDate. The date after today is formatted as yyyyMMdd and parsed
     * into a Long.
     */
    init {
        calendar.add(Calendar.DATE, 1)
        val calendarEnd = calendar.time
        currentDate = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(calendarEnd).toLong()
    }

    private val pager = object : SimplePager<Long, FeedBackInfoEntity>(20, currentDate) {

        override suspend fun loadData(params: PagingSource.LoadParams<Long>): PagingSource.LoadResult<Long, FeedBackInfoEntity> {
            // A null key yields an empty page with no further keys.
            val date = params.key ?: return LoadResult.Page(emptyList(), null, null)
            Logger.logWarn("debug", "date:$date")
            // The date key is only logged; the request body carries just the page size.
            val bean = PageBean(20)
            val result = try {
                App.instance.httpManager.getRetrofit().create(Service::class.java).getComplaints(
                        App.instance.getUserInfo.key,
                        bean.getBody()
                ).await()

            } catch (e: Exception) {
                return LoadResult.Error(e)
            }
            return try {
                // Both adjacent keys are null, so paging stops after this first page. A null list
                // becomes an empty page.
                LoadResult.Page(result.data.list ?: emptyList(), null, null)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }
    val pagingData = pager.getData(viewModelScope)
}
