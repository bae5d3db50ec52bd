/*
 * Each public method calls one participation endpoint on WorkGouDriveApi, applies io_main,
 * subscribes with a loading dialog and hands the subscription to the base class through add. A
 * successful response is published to one of the LiveData fields for views to observe. A failure
 * goes to ToastUtils.error and leaves that field unchanged. The methods need no call order, but
 * repeated calls overwrite the same field, so it holds the last result to arrive.
 */
package com.pelnono.work.zenrezo.viewmodel

import androidx.lifecycle.MutableLiveData
import app.drive.api.ZenrezoServiceImpl as WorkGouDriveApi
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.work.zenrezo.model.entity.ParticipationPermissionModel

class ParticipationViewModel : BaseViewModel() {

    /**
     * Both branches of loadParticipations write this field, so an observer cannot tell
     * share-folder results from scope results; it holds whichever request finished last.
     */
    val scopeList = MutableLiveData<ArrayList<ParticipationPermissionModel>>()
    val resourceList = MutableLiveData<ArrayList<ParticipationPermissionModel>>()
    val deleteResult = MutableLiveData<Boolean>()
    val addedPermission = MutableLiveData<ParticipationPermissionModel>()
    val modifyResult = MutableLiveData<Boolean>()

    //新增
    fun addParticipation(model: ParticipationPermissionModel) {
        val observable = WorkGouDriveApi.addParticipation(model.getBody()).io_main()
        add(
            observable.subscribeBy(onSuccess = {
                if (it != null) {
                    // A null response is skipped, so addedPermission keeps its old value and
                    // observers are not notified.
                    addedPermission.value = it
                }
            }, onError = { ToastUtils.error(it) }, loadingDialog = true)
        )
    }

    //删除：根据协作用户权限id
    fun deleteParticipation(ownerId: Long, prId: String) {
        // ownerId goes both into this map body and as the separate first argument of
        // delParticipationByPrId.
        val map = hashMapOf<String, Any>()
        map["ownerId"] = ownerId
        map["prId"] = prId
        val observable =
            WorkGouDriveApi.delParticipationByPrId(ownerId, map.getBody()).io_main()
        // The server's Boolean is passed on unchanged, so a false result reaches observers as a
        // value rather than through onError.
        add(
            observable.subscribeBy(onSuccess = {
                deleteResult.value = it
            }, onError = { ToastUtils.error(it) }, loadingDialog = true)
        )
    }

    fun loadParticipationsByResId(ownerId: Long, resourceId: String) {
        val observable =
            WorkGouDriveApi.getParticipationListByResId(ownerId, resourceId).io_main()
        add(
            observable.subscribeBy(onSuccess = {
                resourceList.value = it
            }, onError = { ToastUtils.error(it) }, loadingDialog = true)
        )
    }

    //isShare 时获取共享文件夹列表，否则根据 scopeId 获取列表
    fun loadParticipations(ownerId: Long, scopeId: String, isShare: Boolean) {
        // isShare only picks the endpoint; both branches share the same error handling and loading
        // dialog.
        if (isShare) {
            val observable =
                WorkGouDriveApi.getShareFolderList(ownerId, scopeId).io_main()
            add(
                observable.subscribeBy(onSuccess = {
                    scopeList.value = it
                }, onError = { ToastUtils.error(it) }, loadingDialog = true)
            )
        } else {
            val observable =
                WorkGouDriveApi.getParticipationListByScopeId(ownerId, scopeId).io_main()
            add(
                observable.subscribeBy(onSuccess = {
                    scopeList.value = it
                }, onError = { ToastUtils.error(it) }, loadingDialog = true)
            )
        }
    }

    //修改：根据协作用户权限id
    fun modifyParticipation(model: ParticipationPermissionModel, ownerId: Long) {
        // ownerId is passed separately from the body built from model.
        val observable = WorkGouDriveApi.modifyParticipationByPrId(ownerId, model.getBody())
            .io_main()
        add(
            observable.subscribeBy(onSuccess = {
                modifyResult.value = it
            }, onError = { ToastUtils.error(it) }, loadingDialog = true)
        )
    }
}
