/*
 * Like the device screen, this uses tomorrow's yyyyMMdd number as the start key of a FeedBackPager
 * and exposes its paging stream. pagingData is declared after init because the pager must be
 * assigned before getData runs.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.viewModelScope
import com.pelnono.base.viewmodel.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FeedBackListViewModel : BaseViewModel() {
    private val date: Calendar = Calendar.getInstance()
    private val dateKey: Long
    private val pager: FeedBackPager

    init {
        date.add(Calendar.DAY_OF_MONTH, 1)
        dateKey = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
            .format(date.time).toLong()
        pager = FeedBackPager(dateKey)
    }

    val pagingData = pager.getData(viewModelScope)
}
