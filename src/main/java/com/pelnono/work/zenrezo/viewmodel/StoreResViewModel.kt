/*
 * Copies resources the user picked into the folder given by
 * InitWorkZenreZoFolderUtils.zoneResModel, after WorkZenreZoUtils confirms there is room for them.
 * Both entry points look up the target folder's children in the local database on an IO coroutine
 * and pick a name that does not clash. They then build the request on the main thread.
 * storeSelected sends one batch copy for many items and reports success through storeResult, while
 * storeUpData adds a single resource through WorkZenreZoUtils.addResource.
 */
package com.pelnono.work.zenrezo.viewmodel

import android.app.Activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.drive.api.ZenrezoServiceImpl
import app.logging.Logger

import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.work.R
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.param.BatchCopyResParams
import com.pelnono.work.zenrezo.model.param.QuestionResParams
import com.pelnono.work.zenrezo.model.param.ResourcesBean
import com.pelnono.work.zenrezo.utils.InitWorkZenreZoFolderUtils
import com.pelnono.work.zenrezo.utils.WorkZenreZoStringUtils
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils
import com.pelnono.work.utils.BusinessUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreResViewModel : BaseViewModel() {

    /**
     * Posted true only after a batch copy from storeSelected succeeds. Failures and storeUpData
     * never post to it.
     */
    val storeResult = MutableLiveData<Boolean>()

    /**
     * storeSize is taken as given: it drives the capacity check and the capacity update on
     * success, and is not derived from selectList here.
     */
    fun storeSelected(
        activity: Activity, selectList: List<ResourceTable>, storeSize: Long
    ) {
        WorkZenreZoUtils.instance.checkCapacityAndRun(activity, storeSize) {
            // Read once before the loop, so every item is copied into the same folder rid.
            val resourceTable = InitWorkZenreZoFolderUtils.getInstance().zoneResModel
            val body = BatchCopyResParams()
            body.toRid = resourceTable.rid
            // Falls back to owner id 0 when no enterprise table is available.
            body.ownerId =
                BusinessUtil.getInstance().getEnterpriseTable()?.id ?: 0

            val resources = ArrayList<ResourcesBean>()

            // Each item gets its own coroutine. The bean is created here but only gets its name
            // and joins the list later, on the main thread.
            for (resource in selectList) {
                val resourcesBean = ResourcesBean()
                resourcesBean.rid = resource.rid
                resourcesBean.isDir = resource.isDir
                var reName = resource.name
                viewModelScope.launch(Dispatchers.IO) {
                    // Pick a name that does not clash with the target folder's contents
                    val folderResources =
                        EnterpriseDb.instance().resourceDao().queryResByParentId(resourceTable.rid)!!
                    reName = WorkZenreZoUtils.instance.resolveUniqueName(
                        folderResources, reName, resource.isDir
                    )
                    withContext(Dispatchers.Main) {
                        resourcesBean.reName = reName
                        // The list only grows on the main thread inside withContext, so the
                        // concurrent coroutines never add at the same time. Its order follows
                        // completion order, not selectList order.
                        resources.add(resourcesBean)
                        // The request goes out once every item's name is resolved (the
                        // coroutines end in any order). With an empty selectList no coroutine
                        // starts and nothing is sent.
                        if (resources.size == selectList.size) {
                            body.resources = resources
                            // On success the capacity is updated by storeSize, isEnabled is set
                            // back to true, a success toast shows and storeResult becomes true. On
                            // error only an error toast shows.
                            add(ZenrezoServiceImpl.batchCopyRes(body.body).io_main()
                                .subscribeBy({
                                    WorkZenreZoUtils.instance.updateCapacity(storeSize, true, false)
                                    WorkZenreZoUtils.instance.isEnabled = true
                                    ToastUtils.success(R.string.store_success_tip)
                                    storeResult.value = true
                                }, {
                                    ToastUtils.error(it)
                                }, true))
                        }
                    }
                }

            }
        }
    }

    /**
     * Handles one resource: the capacity check uses operateModel.size, and the resource is added
     * with addResource instead of a batch copy.
     */
    fun storeUpData(
        activity: Activity, operateModel: ResourceTable
    ) {
        WorkZenreZoUtils.instance.checkCapacityAndRun(
            activity, operateModel.size
        ) {
            val resourceTable = InitWorkZenreZoFolderUtils.getInstance().zoneResModel
            // Starts as the original name and is replaced by the clash-free name resolved on the
            // IO thread.
            var fileName = operateModel.name
            val params = QuestionResParams()
            params.parentRid = resourceTable.rid
            params.mime = operateModel.mime
            params.ownerId =
                BusinessUtil.getInstance().getEnterpriseTable()?.id ?: 0
            params.scopeId = WorkZenreZoStringUtils.instance.getCurrentUserScopeId()
            params.spaceId = resourceTable.spaceId
            params.auditResult = operateModel.auditResult
            params.isDir = operateModel.isDir
            viewModelScope.launch(Dispatchers.IO) {
                // Names are checked only against the target folder's children as stored in the
                // local database.
                val folderResources =
                    EnterpriseDb.instance().resourceDao().queryResByParentId(resourceTable.rid)!!
                fileName = WorkZenreZoUtils.instance.resolveUniqueName(
                    folderResources, fileName, operateModel.isDir
                )
                withContext(Dispatchers.Main) {
                    Logger.logWarn("dev", "finalName===$fileName")
                    params.name = fileName
                    params.type = 1
                    params.size = operateModel.size
                    params.rid = operateModel.rid
                    params.location = operateModel.location
                    params.mime = operateModel.mime
                    // The callback only re-enables isEnabled and shows the success toast. Nothing
                    // is posted to storeResult on this path.
                    WorkZenreZoUtils.instance.addResource(params, false, false,
                        object : CommonCallBack {
                            override fun callBack() {
                                WorkZenreZoUtils.instance.isEnabled = true
                                ToastUtils.success(R.string.store_success_tip)
                            }
                        })
                }

            }
        }
    }
}
