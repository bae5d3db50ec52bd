/*
 * Wraps the permission and role endpoints of PermissionApi for screens. Each method starts one
 * request and pushes its result into a LiveData field that the screen observes, so nothing is
 * returned to the caller. Most failures show a toast. The person lookup instead clears its field,
 * and the type lookup posts an empty list, so observers of those two fields see failures as well.
 * addPermission and requestPermission both write to permissionList, so an observer of that field
 * cannot tell which call produced a value.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import api.PermissionApi
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.user.model.auth.AppRoleAddEntity
import com.pelnono.user.model.auth.DelRoleParam
import com.pelnono.user.utils.AddressBookPermissionUtils
import app.logging.Logger

class PermissionViewModel : BaseViewModel() {

    val permissionList = MutableLiveData<ArrayList<AppPermissionEntity>>()

    val modifyResult = MutableLiveData<Boolean>()

    val personPermissionList = MutableLiveData<ArrayList<AppPermissionEntity>>()

    /**
     * Set to null when the lookup fails, so observers must treat null as the failure case.
     */
    val personPermission = MutableLiveData<AppPermissionEntity>()

    val addRoleResult = MutableLiveData<AppRoleAddEntity>()

    val deleteRoleResult = MutableLiveData<Boolean>()

    val roleList = MutableLiveData<ArrayList<AppRoleAddEntity>>()

    val deletePermissionResult = MutableLiveData<Boolean>()
    /**
     * 分配端和应用的权限
     */
    fun addPermission(addBody: AppPermissionEntity) {
        PermissionApi.addPermission(addBody.getBody())
            .io_main()
            .subscribeBy({
                             permissionList.value = it
                         }, {
                             ToastUtils.error(it)
                         }, true)
    }

    /**
     * 修改端和应用的权限
     */
    fun modifyPermission(modifyBody: AppPermissionEntity){
        PermissionApi.modifyPermission(modifyBody.getBody())
            .io_main()
            .subscribeBy({
                modifyResult.value = it
             }, {
                ToastUtils.error(it)
             }, true)
    }

    /**
     * 获取单个人端和应用的权限
     */
    fun loadPersonPermission(permissionType: Int, isShowLoading:Boolean = true) {
        PermissionApi.getPersonAppPermission(permissionType)
            .io_main()
            .subscribeBy({
                             // Only for type 801 is a non-null result also stored in the
                             // AddressBookPermissionUtils singleton. This happens before observers
                             // are notified, so they can already read it from there.
                             if (it != null && permissionType == 801) {
                                 AddressBookPermissionUtils.instance.setPermissions(it)
                             }
                             personPermission.value = it
                         }, {
                             personPermission.value = null
                         }, isShowLoading)
    }

    /**
     * The permissions of a type, as the full list through permissionList (the workbench reads the
     * inner-communication ones, type 1001, from it).
     */
    fun requestPermission(permissionType: Int) {
        PermissionApi.getAppPermission(permissionType)
            .io_main()
            .subscribeBy({ permissionList.value = it }, { ToastUtils.error(it) }, true)
    }

    /**
     * 根据数据类型返回端和应用权限
     */
    fun loadAppPermissions(permissionType: Int) {
        // Same request as requestPermission, but the result goes to personPermissionList. A
        // failure posts an empty list and logs a warning instead of showing a toast.
        PermissionApi.getAppPermission(permissionType)
            .io_main()
            .subscribeBy({
                personPermissionList.value = it
            }, {
                personPermissionList.value = arrayListOf()
                Logger.logWarn("sgl", "errorMsg==$it")
            }, true)
    }

    /**
     * 权限分组
     */
    fun loadAppRoles(permissionType: Int, enterpriseId: Long) {
        // The API takes enterpriseId first, the reverse of this method's parameter order.
        PermissionApi.getAppRoles(enterpriseId, permissionType)
            .io_main()
            .subscribeBy({ roleList.value = it }, { ToastUtils.error(it) }, true)
    }

    /**
     * 删除端和应用权限
     */
    fun deletePermission(permissionType: Int, id: String) {
        // Type and id are sent as separate arguments here, while the role delete below sends a
        // whole parameter object as a request body.
        PermissionApi.deletePermission(permissionType, id)
            .io_main()
            .subscribeBy({
                deletePermissionResult.value = it
            }, {
                ToastUtils.error(it)
            }, true)
    }

    /**
     * 删除端和应用的组
     */
    fun deleteAppRole(delRoleParam: DelRoleParam) {
        PermissionApi.deleteAppRole(delRoleParam.getBody())
            .io_main()
            .subscribeBy({ deleteRoleResult.value = it }, { ToastUtils.error(it) }, true)
    }

    /**
     * 权限分组添加
     */
    fun addAppRole(appRoleAddEntity: AppRoleAddEntity) {
        PermissionApi.addAppRole(appRoleAddEntity.getBody())
            .io_main()
            .subscribeBy({ addRoleResult.value = it }, { ToastUtils.error(it) }, true)
    }
}
