/*
 * Loads and saves the apps shown as home-screen indicators through MiniMarketClient.
 * loadHomeIndicatorApps puts the server's list into indicatorApps. saveHomeIndicators turns the
 * chosen apps into MiniMarketApplicationAdd entries and sends them all in one request. On success
 * it puts the caller's own list into applicationList. Both methods show a toast on failure.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import app.permission.MiniMarketClient
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.user.model.MiniMarketApplicationAdd

class HomeTabSettingViewModel : BaseViewModel() {
    val indicatorApps = MutableLiveData<ArrayList<ApplicationInfo>>()

    /** 加载已选的首页指示器 **/
    fun loadHomeIndicatorApps() {
        // The returned subscription is not passed to add, unlike the other view models.
        MiniMarketClient.instance
            .miniMarketHomeIndicatorApplist().io_main()
            .subscribeBy(
                {
                    indicatorApps.value = it
                }, {
                    ToastUtils.error(it)
                }, true
            )
    }

    /**
     * After a save, this holds the list that was sent, not data read back from the server.
     */
    val applicationList = MutableLiveData<List<ApplicationInfo>>()

    /** 保存首页指示器 **/
    fun saveHomeIndicators(applicationInfos: List<ApplicationInfo>) {
        val tmpList = ArrayList<MiniMarketApplicationAdd>()
        // Builds one entry per app, in the same order, with null as the first field. An app whose
        // id is null is sent with 0, and an empty input sends an empty list.
        applicationInfos.forEach {
            tmpList.add(
                MiniMarketApplicationAdd(
                    null,
                    it.appTypeId,
                    it.id?.toLong() ?: 0L,
                    it.sort
                )
            )
        }
        MiniMarketClient.instance
            .miniMarketAddOrdelUserHomeIndicator(body = tmpList.getBody())
            .io_main()
            .subscribeBy(
                {
                    // Publishes applicationInfos only after the server accepts the save, so a
                    // failed save leaves the previous value.
                    applicationList.value = applicationInfos
                }, {
                    ToastUtils.error(it)
                },false
            )

    }
}
