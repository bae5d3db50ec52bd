/*
 * Drives the recycle-bin screen: it loads trashed items, restores them and deletes them, one at a
 * time or in batches, through the drive service. Each action copies fields from RecycleBinModel
 * objects into a request body and sends it. It then posts the outcome to its own LiveData for
 * observers, and shows an error toast on failure. The list load and batchDelete take the owner id
 * from the current enterprise. The single actions and batchRecover copy ownerId from each model
 * instead.
 */
package com.pelnono.work.zenrezo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.drive.api.ZenrezoServiceImpl as WorkGouDriveApi
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.work.zenrezo.model.entity.RecycleBinModel
import com.pelnono.work.zenrezo.model.param.BatchDeleteParams
import com.pelnono.work.zenrezo.model.param.ResourcesBean
import com.pelnono.work.zenrezo.model.param.TrashDeleteParams
import com.pelnono.work.zenrezo.model.param.TrashQueryParams
import com.pelnono.work.zenrezo.model.param.TrashRecoverParams
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils
import com.pelnono.work.utils.BusinessUtil

class RecycleBinViewModel : BaseViewModel() {

    /**
     * On a failed load this is set to an empty list, so observers still get a value and any items
     * shown before are replaced.
     */
    val recycleBinList = MutableLiveData<ArrayList<RecycleBinModel>>()

    fun loadRecycleBinList() {
        val params = TrashQueryParams()
        // If no enterprise table is available, the query is still sent, with owner id 0.
        params.ownerId = BusinessUtil.getInstance().getEnterpriseTable()?.id ?: 0
        add(WorkGouDriveApi.getRecycleBinList(getBody(params))
            .io_main()
            .subscribeBy(
                { recycleBinList.value = it },
                {
                    recycleBinList.value = arrayListOf()
                    ToastUtils.error(it)
                }, true))
    }

    /**
     * On success this receives the same model that was passed to recover, not a server response,
     * so observers can match it against the item they hold.
     */
    val recoveredModel = MutableLiveData<RecycleBinModel>()

    fun recover(model: RecycleBinModel) {
        val params = TrashRecoverParams()
        params.recycleId = model.recycleId
        params.rid = model.rid
        params.isDir = model.isDir
        params.ownerId = model.ownerId
        add(WorkGouDriveApi.recoverTrash(getBody(params)).io_main()
            .subscribeBy(
                { recoveredModel.value = model },
                { ToastUtils.error(it) }, true))
    }

    /**
     * Holds the Boolean returned by whichever delete endpoint ran; nothing is posted when the call
     * fails.
     */
    val deleteResult = MutableLiveData<Boolean>()

    /**
     * Unlike recover, the delete request also carries the model's spaceId.
     */
    fun delete(model: RecycleBinModel) {
        val params = TrashDeleteParams()
        params.recycleId = model.recycleId
        params.ownerId = model.ownerId
        params.rid = model.rid
        params.spaceId = model.spaceId
        params.isDir = model.isDir

        // The enterprise boss uses the hard delete endpoint, everyone else the soft one
        if (BusinessUtil.getInstance().isEnterpriseBoss()) {
            add(WorkGouDriveApi.deleteTrash(getBody(params)).io_main()
                .subscribeBy(
                    { deleteResult.value = it },
                    { ToastUtils.error(it) }, true))
        } else {
            add(WorkGouDriveApi.softDeleteTrash(getBody(params)).io_main()
                .subscribeBy(
                    { deleteResult.value = it },
                    { ToastUtils.error(it) }, true))
        }
    }

    /**
     * All items go in one request as an array; an empty list still sends a request with an empty
     * array.
     */
    fun batchRecover(models: ArrayList<RecycleBinModel>) {
        val paramsList = arrayListOf<TrashRecoverParams>()
        for (model in models) {
            val trashRecoverParams = TrashRecoverParams()
            trashRecoverParams.recycleId = model.recycleId
            trashRecoverParams.rid = model.rid
            trashRecoverParams.isDir = model.isDir
            trashRecoverParams.ownerId = model.ownerId
            paramsList.add(trashRecoverParams)
        }
        add(WorkGouDriveApi.batchRecoverTrash(getBody(paramsList)).io_main()
            .subscribeBy(
                { batchRecoverResult.value = it },
                { ToastUtils.error(it) }, true))
    }

    /**
     * This is declared below batchRecover but is still initialized when the object is built, so it
     * exists before any success callback can set it.
     */
    val batchRecoverResult = MutableLiveData<Boolean>()


    val batchDeleteResult = MutableLiveData<Boolean>()

    /**
     * Unlike batchRecover, ownerId and spaceId are set once for the whole request, from the
     * current enterprise and masterSid; the models' own ownerId and spaceId are not sent.
     */
    fun batchDelete(recycleBinList: ArrayList<RecycleBinModel>) {
        val params = BatchDeleteParams()
        params.ownerId = BusinessUtil.getInstance().getEnterpriseTable()?.id ?: 0
        params.spaceId = WorkZenreZoUtils.getInstance().masterSid
        val resources = arrayListOf<ResourcesBean>()
        for (model in recycleBinList) {
            // Each resource entry carries only recycleId, rid and isDir.
            val bean = ResourcesBean()
            bean.recycleId = model.recycleId
            bean.rid = model.rid
            bean.isDir = model.isDir
            resources.add(bean)
        }
        params.resources = resources
        // The enterprise boss uses the hard delete endpoint, everyone else the soft one
        if (BusinessUtil.getInstance().isEnterpriseBoss()) {
            add(WorkGouDriveApi.batchDeleteTrash(getBody(params)).io_main()
                .subscribeBy(
                    { batchDeleteResult.value = it },
                    { ToastUtils.error(it) }, true))
        } else {
            add(WorkGouDriveApi.softBatchDeleteTrash(getBody(params)).io_main()
                .subscribeBy(
                    { batchDeleteResult.value = it },
                    { ToastUtils.error(it) }, true))
        }

    }
}
