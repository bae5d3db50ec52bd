/*
 * Computes tomorrow's date as a yyyyMMdd number, uses it as the starting key of a DevicePager, and
 * exposes that pager's paging stream. deleteDevice sends a single delete request, puts the
 * server's Boolean into deleteResult on success, and shows a toast on failure.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DeviceManagerViewModel : BaseViewModel() {
    private val date: Calendar = Calendar.getInstance()
    private val dateKey: Long
    private val pager: DevicePager

    init {
        // Moving one day forward makes the start key tomorrow's date, not today's.
        date.add(Calendar.DAY_OF_MONTH, 1)
        // The fixed pattern and locale give an eight-digit day number, so toLong can parse it.
        dateKey = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
            .format(date.time).toLong()
        pager = DevicePager(this,dateKey)
    }

    val deleteResult = MutableLiveData<Boolean>()

    fun deleteDevice(deviceId:Long){
        val disposable = UserApiClient.instance.deleteDeviceById(
            accountSegment,
            App.instance.getUserInfo.key,
            deviceId
        ).io_main()
            .subscribeBy(
                {
                    deleteResult.value = it
                },{
                    ToastUtils.error(it)
                }
            )
        // Keeps the subscription with the base view model.
        add(disposable)
    }

    /**
     * Property initializers and init blocks run in the order they are declared. This line must
     * stay below the init block, or pager would still be unset when getData runs.
     */
    val pagingData = pager.getData(viewModelScope)
}
