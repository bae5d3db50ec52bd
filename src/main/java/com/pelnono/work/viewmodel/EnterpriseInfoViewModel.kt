/*
 * Drives an enterprise address-book screen: each public method sends one EnterpriseApi request
 * with the current user's key, moves it through io_main, and registers the subscription with the
 * inherited add. Outcomes come back through the MutableLiveData fields or through callbacks, and
 * failures show an error toast. personnelInfo is shared state: agreeUser and modifyPersonnel send
 * whatever it holds, while loadPersonnel, loadUserApply and agreeUser fill it. The load methods
 * also recompute permission from the loaded department id and whether the user is the enterprise
 * boss.
 */
package com.pelnono.work.viewmodel

import androidx.lifecycle.MutableLiveData
import app.enterprise.EnterpriseApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.user.utils.AddressBookPermissionUtils
import com.pelnono.work.model.UserApplyModel
import com.pelnono.work.model.entity.DepartmentsBean
import com.pelnono.work.model.entity.GetCodeEntity
import com.pelnono.work.model.entity.PersonnelDto
import com.pelnono.work.model.entity.PersonnelInfoDto
import com.pelnono.work.model.entity.ResignationListUser
import com.pelnono.work.model.param.AddDepartmentsParam
import com.pelnono.work.model.param.AssignedAccountParam
import com.pelnono.work.model.param.DimissionPersonnelsParam
import com.pelnono.work.model.param.GetCodeParam
import com.pelnono.work.utils.BusinessUtil

class EnterpriseInfoViewModel : EnterpriseModelStaffHideViewModel() {

    /**
     * Status 2 is treated as approved; if no application is loaded yet, the null status compares
     * unequal and the result is false.
     */
    fun isApplicationApproved(): Boolean{
        return userApply.value?.status == 2
    }

    fun modifyDepartment(param: DepartmentsBean) {
        val n_ = EnterpriseApi.modifyDepartments(App.instance.getUserInfo.key, param.getBody()).io_main()
        add(n_.subscribeBy({
            editSuccess.value = true
        }, {
            ToastUtils.error(it)
        }, true))
    }

    /**
     * Sends the currently held personnelInfo; with none loaded, the user id falls back to 0L and
     * the body is built from an empty string.
     */
    fun modifyPersonnel(onResponse: (success: Boolean, msg: String) -> Unit) {
        val n_ = EnterpriseApi.modifyPersonnelInfo(
            App.instance.getUserInfo.key,
            personnelInfo.value?.userId ?: 0L,
            (personnelInfo.value ?: "").getBody()
        ).io_main()
        add(n_.subscribeBy({
            onResponse(true, "")
        }, {
            // The callback runs before the toast, so callers learn of the failure even while the
            // toast shows the same message.
            onResponse(false, it)
            ToastUtils.error(it)
        }))
    }

    /**
     * Success reports 2 to the callback, while agreeUser reports 1. On failure only the toast
     * appears and the callback never runs.
     */
    fun rejectUser(id: Long, onResponse: (it: Int) -> Unit) {
        val n_ = EnterpriseApi.rejectUserApply(App.instance.getUserInfo.key, id).io_main()
        add(n_.subscribeBy({
            onResponse(2)
        }, {
            ToastUtils.error(it)
        }, true))
    }

    val resignationList: MutableLiveData<ArrayList<ResignationListUser>> = MutableLiveData()
    fun loadResignationList() {
        // A null success leaves the previous list in place, but a failure clears it to null so
        // observers can tell the load failed.
        add(EnterpriseApi.getResignationList(App.instance.getUserInfo.key).io_main().subscribeBy(
            {
                if (it == null) return@subscribeBy
                resignationList.value = it
            },
            {
                resignationList.value = null
                ToastUtils.error(it)
            }
        ))
    }

    val codeResult: MutableLiveData<GetCodeEntity> = MutableLiveData()
    fun setManager(activity: BaseActivity, departmentId: Long, userId: Long) {
        val n_ = EnterpriseApi.setManage(App.instance.getUserInfo.key, departmentId, userId).io_main()
        // Success is signalled through the shared manageSuccess flag, not through the response
        // body.
        add(n_.subscribeBy({
            manageSuccess.value = true
        }, {
            ToastUtils.error(activity, it)
        }))
    }

    val departments: MutableLiveData<ArrayList<DepartmentsBean>> = MutableLiveData()
    /**
     * The server's reply to the add request is taken as the new department list; as with the
     * resignation list, null keeps the old value and an error clears it.
     */
    fun addDepartment(param: AddDepartmentsParam) {
        val n_ = EnterpriseApi.addDepartments(App.instance.getUserInfo.key, param.getBody()).io_main()
        add(n_.subscribeBy({
            if (it == null) return@subscribeBy
            departments.value = it
        }, {
            departments.value = null
            ToastUtils.error(it)
        }, true))
    }

    fun agreeUser(id: Long, onResponse: (it: Int) -> Unit) {
        // The approval body carries the personnelInfo edited on screen, or an empty-string body
        // when nothing is loaded.
        val n_ = EnterpriseApi.agreeUserApplyNew(
            App.instance.getUserInfo.key,
            id,
            (personnelInfo.value ?: "").getBody()
        ).io_main()
        add(n_.subscribeBy({

            // Uses postValue, so observers see personnelInfo and permission after onResponse(1)
            // has already returned. A missing personnelInfo in the reply keeps the current value,
            // and a missing department id is checked as 0.
            fun onPersonnelAgreed(dto: PersonnelDto?) {
                dto?.personnelInfo?.let { info->
                    personnelInfo.postValue(info)
                }
                permission.postValue(
                    AddressBookPermissionUtils.instance.canViewDepartment(
                        dto?.departmentId ?: 0,
                        BusinessUtil.instance.isEnterpriseBoss()
                    )
                )
                onResponse(1)
            }

            onPersonnelAgreed(it)
        }, {
            ToastUtils.error(it)
        }, true))
    }

    val editSuccess: MutableLiveData<Boolean> = MutableLiveData()

    val deletedDepartmentId: MutableLiveData<Long> = MutableLiveData()

    val deletedUserId: MutableLiveData<Long> = MutableLiveData()
    /**
     * Publishes the id that was passed in, not anything from the response, so observers can remove
     * that entry locally.
     */
    fun deleteDepartment(id: Long) {
        val n_ = EnterpriseApi.deleteDepartments(App.instance.getUserInfo.key, id).io_main()
        add(n_.subscribeBy({
            deletedDepartmentId.value = id
        }, {
            ToastUtils.error(it)
        }, true))
    }

    fun deleteAccount(userId: Long) {
        val n_ = EnterpriseApi.deleteAccount(App.instance.getUserInfo.key, userId).io_main()
        add(n_.subscribeBy({
            deletedUserId.value = userId
        }, {
            ToastUtils.error(it)
        }, true))
    }

    val assignSuccess: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Observers receive true on each success. The flag is never reset here, so a repeat success
     * posts the same value again.
     */
    fun assignAccount(body: AssignedAccountParam) {
        val n_ = EnterpriseApi.assignAccount(App.instance.getUserInfo.key, body.getBody()).io_main()
        add(n_.subscribeBy({
            assignSuccess.value = true
        }, {
            ToastUtils.error(it)
        }, true))
    }

    val batchUserIds = MutableLiveData<ArrayList<Long>>()
    private val pendingFlag = MutableLiveData<Boolean>()
    /**
     * The ids and type go into a map body, and the department id is passed as a separate argument.
     * A successful reply publishes nothing.
     */
    fun batchAddPersonnel(activity: BaseActivity, userIds: ArrayList<Long>, departmentId: Long, type: Int) {
        val param = HashMap<String, Any>()
        param["userIds"] = userIds
        param["type"] = type
        val n_ = EnterpriseApi.batchAddPersonnels(App.instance.getUserInfo.key, param.getBody(), departmentId).io_main()
        add(n_.subscribeBy({

        }, {
            ToastUtils.error(activity, it)
        }, true))
    }

    val manageSuccess: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * On success the ids from the request are published through batchUserIds, so observers can
     * drop those people from their list.
     */
    fun dimissionPersonnels(activity: BaseActivity, dimissionPersonnelsParam: DimissionPersonnelsParam) {
        val n_ = EnterpriseApi.dimissionPersonnels(App.instance.getUserInfo.key, dimissionPersonnelsParam.getBody()).io_main()
        add(n_.subscribeBy({
            batchUserIds.value = dimissionPersonnelsParam.userIds
        }, {
            ToastUtils.error(activity, it)
        }, true))
    }

    val personnelInfo = MutableLiveData<PersonnelInfoDto>()

    fun loadCode(getCodeParam: GetCodeParam) {
        val n_ = EnterpriseApi.getCode(App.instance.getUserInfo.key, getCodeParam.getBody()).io_main()
        // A null entity leaves codeResult unchanged, while a failure sets it to null.
        add(n_.subscribeBy({

            fun onCodeLoaded(entity: GetCodeEntity?) {
                if (entity != null) {
                    codeResult.value = entity
                }
            }

            onCodeLoaded(it)
        }, {
            codeResult.value = null
            ToastUtils.error(it)
        }, true))
    }

    fun loadPersonnel(personnelId: Long) {
        add(EnterpriseApi.getPersonnelById(App.instance.getUserInfo.key, personnelId).io_main()
            .subscribeBy({

                // When the reply is null, a blank PersonnelDto supplies the posted personnelInfo,
                // and department id 0L is used for the permission check.
                fun onPersonnelLoaded(dto: PersonnelDto?) {
                    permission.postValue(
                        AddressBookPermissionUtils.instance.canViewDepartment(
                            dto?.departmentId ?: 0L,
                            BusinessUtil.instance.isEnterpriseBoss()
                        )
                    )
                    personnelInfo.postValue((dto ?: PersonnelDto()).personnelInfo)
                }

                onPersonnelLoaded(it)
            }, {
                ToastUtils.error(it)
            }, true))
    }

    val permission: MutableLiveData<Boolean> = MutableLiveData()
    val userApply = MutableLiveData<UserApplyModel>()
    fun loadUserApply(id: Long) {
        val n_ = EnterpriseApi.getUserApplyById(App.instance.getUserInfo.key, id).io_main()
        add(n_.subscribeBy({

            // Posts permission, then the application, then a personnelInfo derived from the
            // application's personnel, or from a blank PersonnelDto if there is none.
            fun onUserApplyLoaded(model: UserApplyModel?) {
                permission.postValue(
                    AddressBookPermissionUtils.instance.canViewDepartment(
                        model?.personnel?.departmentId ?: 0,
                        BusinessUtil.instance.isEnterpriseBoss()
                    )
                )
                userApply.postValue(model)
                personnelInfo.postValue((model?.personnel
                        ?: PersonnelDto()).personnelInfo.apply {
                    // Gaps in the personnel record are filled from the application itself. For
                    // example, an empty nickName takes model.nickName, and a null userId takes
                    // model.userId converted to Long.
                    if (nickName.isNullOrEmpty()) {
                        nickName = model?.nickName
                    }
                    if (userId == null) {
                        userId = model?.userId?.toLong()
                    }
                })
            }

            onUserApplyLoaded(it)
        }, {
            ToastUtils.error(it)
        }, true))

    }
}
