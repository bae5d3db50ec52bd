package com.pelnono.user.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.PermissionApi
import app.permission.MiniMarketClient
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.user.model.MiniMarketApplicationAdd

/**
 * 工作台应用: the applications the enterprise added to the workbench, their removal, moving one to
 * the message list and taking it out again (the user's sessions on the server) and whether the
 * user may manage them (permission type 700, as the app-manage screen opens it for the workbench
 * entry).
 */
class MiniProgramViewModel : BaseViewModel() {

    private val appList = MutableLiveData<ArrayList<ApplicationInfo>>()

    private val appInfo = MutableLiveData<ApplicationInfo>()

    fun appList(): LiveData<ArrayList<ApplicationInfo>> = appList

    /** The application last moved to the message list. */
    fun appInfo(): LiveData<ApplicationInfo> = appInfo

    /** A failure publishes null, so the workbench shows its empty state. */
    fun loadApps() {
        MiniMarketClient.instance.getAppList(App.instance.getUserInfo.key)
            .io_main()
            .subscribeBy({
                appList.value = it
            }, {
                appList.value = null
                ToastUtils.error(it)
            }, false)
    }

    /** Keeps the application in the message list: the server binds it to the user's sessions, then [appInfo] publishes it. */
    fun move(applicationInfo: ApplicationInfo) {
        bindSession(true, applicationInfo) {
            appInfo.value = applicationInfo
        }
    }

    /** Takes the application out of the user's sessions on the server; onSuccess runs once the server agreed. */
    fun removeMsgList(applicationInfo: ApplicationInfo, onSuccess: () -> Unit) {
        bindSession(false, applicationInfo, onSuccess)
    }

    private fun bindSession(isAdd: Boolean, applicationInfo: ApplicationInfo, onSuccess: () -> Unit) {
        val appId = applicationInfo.id?.toLongOrNull() ?: return
        MiniMarketClient.instance
            .addOrDelUserBingingSession(App.instance.getUserInfo.key, MiniMarketApplicationAdd(isAdd, applicationInfo.appTypeId, appId).getBody())
            .io_main()
            .subscribeBy({
                onSuccess()
            }, {
                ToastUtils.error(it)
            }, true)
    }

    /** Takes the application off the workbench; onSuccess runs once the server agreed. */
    fun removeApply(category: Int, appId: String, onSuccess: () -> Unit) {
        MiniMarketClient.instance
            .miniMarketAddOrDel(MiniMarketApplicationAdd(false, category.toLong(), appId.toLong()).getBody())
            .io_main()
            .subscribeBy({
                onSuccess()
            }, {
                ToastUtils.error(it)
            }, true)
    }

    /** Granted when the user holds any workbench management right; a failed load denies. */
    fun checkManagePermission(onResult: (Boolean) -> Unit) {
        PermissionApi.getPersonAppPermission(700)
            .io_main()
            .subscribeBy({
                onResult(it?.appPermissionTypeList?.isNotEmpty() == true)
            }, {
                onResult(false)
            }, false)
    }
}
