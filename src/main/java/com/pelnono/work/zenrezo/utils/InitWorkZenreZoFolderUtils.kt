/*
 * Prepares a company's drive folders through one process-wide instance and reports the outcome
 * through onSuccess or onFailure. initCompany stores the enterprise, calls the company init API,
 * saves the returned resources locally, and then searches them for the current user's zone
 * resource. If none matches, initStaff calls the staff init API with the stored enterprise id,
 * saves those resources, and picks the zone from them.
 */
package com.pelnono.work.zenrezo.utils

import app.drive.api.ZenrezoServiceImpl as WorkGouDriveApi
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.db.table.EnterpriseTable
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.param.InitCompanyParams
import com.pelnono.work.zenrezo.model.param.InitStaffParams
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InitWorkZenreZoFolderUtils {

    /**
     * Set to the first resource whose scopeId is the current user's and whose mimeType is 3000. It
     * stays unassigned if none matches, and reading it then throws.
     */
    lateinit var zoneResModel: ResourceTable //资源分区之云盘、临时区
    lateinit var enterpriseTable: EnterpriseTable

    /**
     * Shared by all callers of the single instance. Assigning a new callback replaces any earlier
     * one.
     */
    var onSuccess: (() -> Unit)? = null //企业信息请求成功执行
    var onFailure: (() -> Unit)? = null //企业信息请求失败执行

    private object SingletonHolder {
        private val instance = InitWorkZenreZoFolderUtils()
        fun getHolderInstance(): InitWorkZenreZoFolderUtils {
            return instance
        }
    }

    companion object {
        fun getInstance(): InitWorkZenreZoFolderUtils = SingletonHolder.getHolderInstance()
    }

    private fun ensureZoneResource(resList: ArrayList<ResourceTable>) {
        var flag = false
        // return@breaking leaves forEach at the first match, so a later match never overwrites the
        // chosen resource.
        run breaking@{
            resList.forEach {
                if (it.scopeId == WorkZenreZoStringUtils.getInstance().getCurrentUserScopeId() && it.mimeType == 3000) {
                    flag = true
                    this@InitWorkZenreZoFolderUtils.zoneResModel = it
                    return@breaking
                }
            }
        }
        if (flag) {
            onSuccess?.invoke()
        } else {
            initStaff()
        }
    }

    /**
     * Reads enterpriseTable, so it may run only after initCompany has set it.
     */
    private fun initStaff() {
        val params = InitStaffParams()
        params.ownerId = enterpriseTable.id
        params.staffId = App.getInstance().getUserInfo.id.toString()
        params.name = App.getInstance().getUserInfo.nickName
        WorkGouDriveApi.initStaff(getBody(params)).io_main().subscribeBy({
            Logger.logWarn("ZenreZo", "======${it?.size}")
            // A null result calls neither callback.
            if (it != null) {
                for (res in it) {
                    if (res.scopeId == WorkZenreZoStringUtils.getInstance().getCurrentUserScopeId() && res.mimeType == 3000) {
                        this@InitWorkZenreZoFolderUtils.zoneResModel = res
                        break
                    }
                }
                // onSuccess runs inside this coroutine after the insert, on a background
                // dispatcher rather than the main thread. It runs even if no zone resource
                // matched.
                GlobalScope.launch {
                    EnterpriseDb.instance().resourceDao().insert(it)
                    onSuccess?.invoke()
                }
            }
        }, { onFailure?.invoke() })
    }

    fun initCompany(enterpriseTable: EnterpriseTable) {
        this.enterpriseTable = enterpriseTable
        val params = InitCompanyParams()
        params.ownerId = enterpriseTable.id
        WorkGouDriveApi.initCompany(getBody(params)).io_main().subscribeBy({
            if (it != null) {
                WorkZenreZoUtils.getInstance().model = it.zenreZo
                Logger.logWarn("ZenreZo", "=${WorkZenreZoUtils.getInstance().masterRid}")
                // The insert runs first, and its resource list is passed on to the zone search.
                roomIoMain({
                    EnterpriseDb.instance().resourceDao().insert(it.resources)
                    it.resources
                }) { ensureZoneResource(it) }
            }
        }, {
            onFailure?.invoke()
            ToastUtils.error(it)
        })
    }

}
