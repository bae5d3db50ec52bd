/*
 * Creates private spaces through WorkGouDriveApi in three ways: a plain create, a create that also
 * moves one resource, and a create that moves a batch of resources. Each method fills a params
 * object with the user's gdId from WorkZenreZoUtils and the caller's spaceIdToken as accessToken,
 * then converts it with getBody. It then subscribes through io_main with a loading dialog, and
 * errors go to ToastUtils.error. Results land in three private LiveData fields, one per method,
 * reached through getters that return the mutable type.
 */
package com.pelnono.work.zenrezo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.drive.api.ZenrezoServiceImpl as WorkGouDriveApi
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.work.zenrezo.db.table.ResourceTable
import com.pelnono.work.zenrezo.model.entity.StoreSpaceModel
import com.pelnono.work.zenrezo.model.param.BatchHideToPrivateSpaceParams
import com.pelnono.work.zenrezo.model.param.HideToPrivateSpaceParams
import com.pelnono.work.zenrezo.model.param.MoveResParams
import com.pelnono.work.zenrezo.model.param.MovingDataBean
import com.pelnono.work.zenrezo.utils.WorkZenreZoUtils
import com.pelnono.work.utils.BusinessUtil

class PrivateSpaceViewModel : BaseViewModel() {

    /**
     * Each field has exactly one writer: hiddenSpace is set by moveToPrivateSpace, createdSpace by
     * createPrivateSpace, and batchCreatedSpace by createPrivateSpaceAndMoveBatch.
     */
    private val hiddenSpace = MutableLiveData<StoreSpaceModel>()
    private val createdSpace = MutableLiveData<StoreSpaceModel>()
    private val batchCreatedSpace = MutableLiveData<StoreSpaceModel>()

    fun getHiddenSpace(): MutableLiveData<StoreSpaceModel> = hiddenSpace

    fun getBatchCreatedSpace(): MutableLiveData<StoreSpaceModel> = batchCreatedSpace

    fun getCreatedSpace(): MutableLiveData<StoreSpaceModel> = createdSpace

    /**
     * The single-resource move travels inside the create request, so one createPrivateSpace call
     * carries both. ownerId comes from hideTable here, while the other two methods use the
     * enterprise table id.
     */
    fun moveToPrivateSpace(spaceIdToken: String, hideTable: ResourceTable) {
        //source
        val hideParam = HideToPrivateSpaceParams()
        hideParam.gdId = WorkZenreZoUtils.getInstance().userGdid
        hideParam.accessToken = spaceIdToken
        hideParam.ownerId = hideTable.ownerId
        //move
        val movingData = MoveResParams()
        // The source side is taken entirely from hideTable, with its rid copied into both
        // sourceRid and rid.
        movingData.sourceRid = hideTable.rid
        movingData.sourceSpaceId = hideTable.spaceId
        movingData.rid = hideTable.rid
        movingData.destinationRId = "123"
        movingData.destinationSpaceId = "123"
        movingData.isDir = hideTable.isDir
        movingData.title = hideTable.name
        movingData.isSpaceMoving = true
        movingData.ownerId = hideTable.ownerId
        hideParam.movingData = movingData
        //execute
        val createPrivateSpace =
            WorkGouDriveApi.createPrivateSpace(hideParam.getBody()).io_main()
        add(createPrivateSpace.subscribeBy(onSuccess = {
            hiddenSpace.value = it
        }, onError = { ToastUtils.error(it) }, loadingDialog = true))
    }

    /**
     * Uses the same endpoint as moveToPrivateSpace but leaves movingData unset.
     */
    fun createPrivateSpace(spaceIdToken: String) {
        //source
        val hideParam = HideToPrivateSpaceParams()
        hideParam.gdId = WorkZenreZoUtils.getInstance().userGdid
        hideParam.accessToken = spaceIdToken
        // If BusinessUtil has no enterpriseTable, ownerId falls back to 0L and the request is
        // still sent.
        hideParam.ownerId = BusinessUtil.getInstance().enterpriseTable?.id ?: 0L
        //execute
        val createPrivateSpace =
            WorkGouDriveApi.createPrivateSpace(hideParam.getBody()).io_main()
        add(createPrivateSpace.subscribeBy(onSuccess = {
            createdSpace.value = it
        }, onError = { ToastUtils.error(it) }, loadingDialog = true))
    }

    /**
     * Uses its own endpoint and params type.
     */
    fun createPrivateSpaceAndMoveBatch(
        spaceIdToken: String,
        hideTable: ArrayList<ResourceTable>
    ) {
        //source
        val hideParam = BatchHideToPrivateSpaceParams()
        hideParam.gdId = WorkZenreZoUtils.getInstance().userGdid
        hideParam.accessToken = spaceIdToken
        hideParam.ownerId = BusinessUtil.getInstance().enterpriseTable?.id ?: 0L
        //move
        hideParam.sourceSpaceId = WorkZenreZoUtils.getInstance().masterSid
        // Only rid and isDir are copied, in list order; for example, three tables give three
        // MovingDataBean entries. An empty hideTable still sends the request with an empty list.
        hideParam.movingDatas = arrayListOf<MovingDataBean>().apply {
            hideTable.forEach {
                add(MovingDataBean().apply {
                    rid = it.rid
                    isDir = it.isDir
                })
            }

        }
        //execute
        val createPrivateSpace =
            WorkGouDriveApi.createPrivateSpaceAndBatchMoveRes(hideParam.getBody()).io_main()
        add(createPrivateSpace.subscribeBy(onSuccess = {
            batchCreatedSpace.value = it
        }, onError = { ToastUtils.error(it) }, loadingDialog = true))
    }

}
