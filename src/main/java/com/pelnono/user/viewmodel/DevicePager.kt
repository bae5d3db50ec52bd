/*
 * Loads the device list for DeviceManagerViewModel as a paging source with a page size of 20. A
 * load with a null key returns an empty page. Any other key is only logged; it is not sent with
 * the request. The whole server list comes back as one page with null previous and next keys, so
 * paging stops after that page.
 */
package com.pelnono.user.viewmodel

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import cn.leo.paging_ktx.SimplePager
import com.pelnono.base.App
import com.pelnono.base.model.entity.DeviceInfo
import com.pelnono.user.repository.Service
import app.logging.Logger

class DevicePager(private val viewModel:DeviceManagerViewModel,dateKey: Long) : SimplePager<Long, DeviceInfo>(20, dateKey) {
    override suspend fun loadData(params: LoadParams<Long>):
            LoadResult<Long, DeviceInfo> {
        val date = params.key
        if (date == null) {
            return LoadResult.Page(emptyList(), null, null)
        }
        Logger.logWarn("zwt", "date:$date")
        try {
            val service = App.instance.httpManager
                .retrofit().create(Service::class.java)
            // accountSegment is read from the owning view model, and the user key from the App
            // singleton.
            val result = service.getDeviceList(viewModel.accountSegment,App.instance.getUserInfo.key).await()
            return LoadResult.Page(
                result.data,
                null,
                null
            )
        } catch (e: Exception) {
            // Any exception from building the service or awaiting the call becomes a paging error
            // result instead of escaping the load.
            return LoadResult.Error(e)
        }
    }

}
