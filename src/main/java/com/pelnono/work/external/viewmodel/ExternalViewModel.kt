/*
 * Wraps the external-contact API for the UI. Each public method builds a request body, sends it
 * through ExternalContactApi, and reports the result by posting to one of the LiveData fields or
 * by showing a toast. Several success paths also write to EnterpriseDb on Dispatchers.IO inside
 * viewModelScope, so the local tables follow the server. The progress field carries small codes
 * (0, 100, 500) that tell observers which operation finished. hasPermission reads the permissions
 * that fetchExternalList posts, so it returns false until that call has delivered a value.
 */
package com.pelnono.work.external.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelnono.base.App
import com.pelnono.base.extensions.fileToBase64
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.work.db.EnterpriseDb
import com.pelnono.work.external.db.table.EnterpriseCustomerInfo
import com.pelnono.work.external.model.BatchAddExternalModel
import com.pelnono.work.external.model.ExternalQRInfo
import com.pelnono.work.external.model.parm.AddExternalByHandParam
import com.pelnono.work.external.model.parm.AddExternalGroupParam
import com.pelnono.work.external.model.parm.AddExternalParam
import com.pelnono.work.external.model.parm.AddManageParam
import external.contact.ExternalContactApi
import app.model.entity.UserInfo
import app.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class ExternalViewModel : BaseViewModel() {
    val customerInfo = MutableLiveData<EnterpriseCustomerInfo>()
    /**
     * Completion code shared by several calls: 0 after a group is added or renamed, 100 after
     * contacts move into a group, and 500 after an Excel import ends, whether it succeeded or
     * failed.
     */
    val progress = MutableLiveData<Long>()
    /**
     * Holds the status from addExternal, or null when the request fails, so observers must handle
     * null.
     */
    val status = MutableLiveData<Int>()
    val customerList = MutableLiveData<ArrayList<UserInfo>>()
    val batchResult = MutableLiveData<BatchAddExternalModel>()
    val qrCode = MutableLiveData<String>()
    val qrInfo = MutableLiveData<ExternalQRInfo>()
    val permission = MutableLiveData<AppPermissionEntity>()

    fun addExternal(nickName: String, id: Long) {
        val parm = AddExternalParam().apply {
            name = nickName
            customerUserId = id
        }
        add(ExternalContactApi.instance.addExternalContact(parm.getBody()).io_main().subscribeBy({ model ->
            status.postValue(model?.status)
        }, {
            status.postValue(null)
            ToastUtils.error(it)
        }))
    }

    fun addExternalByHand(param: AddExternalByHandParam) {
        add(ExternalContactApi.instance.addExternalContactByHand(param.getBody()).io_main().subscribeBy({
            customerInfo.postValue(it)
        }, ToastErrorOnHand, true))
    }

    fun addExternalGroup(param: AddExternalGroupParam) {
        add(ExternalContactApi.instance.addExternalGroup(param.getBody()).io_main().subscribeBy({ group ->
            group?.let {
                // The insert and the post of 0 run off the main thread after the API call returns.
                // A null group writes nothing and posts nothing.
                viewModelScope.launch(Dispatchers.IO) { EnterpriseDb.instance().externalGroupDao().insert(group); progress.postValue(0) }
            }
        }, ToastErrorOnGroup, true))
    }

    fun applyIdentVerification() {
        add(ExternalContactApi.instance.applyIdentVerification().io_main().subscribeBy(NoOpBooleanHandler, ToastErrorOnIdent, true))
    }

    fun batchAddExternal(list: ArrayList<AddExternalParam>) {
        add(ExternalContactApi.instance.batchAddExternalContact(list.getBody()).io_main().subscribeBy({
            batchResult.postValue(it)
        }, ToastErrorOnBatch, true))
    }

    fun generateCode(groupId: Long) {
        val bodyMap = HashMap<String, Any>().apply {
            // Refresh is sent as true on every call, together with the group id.
            put("Refresh", true)
            put("GroupId", groupId)
        }
        add(ExternalContactApi.instance.generateCode(bodyMap.getBody()).io_main().subscribeBy({
            qrCode.postValue(it)
        }, {
            // Null tells observers that no code was produced.
            qrCode.postValue(null)
            ToastUtils.error(it)
        }, true))
    }

    fun downloadExcelTemplate() {
        add(ExternalContactApi.instance.getAddExternalContactExcelTemplate().io_main().subscribeBy(SaveFileSuccessHandler, ToastErrorOnTemplate, true))
    }

    fun fetchExternalContact(id: String, function: () -> Unit) {
        add(ExternalContactApi.instance.getExternalContactById(id).io_main().subscribeBy({
            it?.let {
                viewModelScope.launch(Dispatchers.IO) {
                    EnterpriseDb.instance().externalDao().insert(it)
                }
            }
            // function runs on both success and failure. On success it runs right after the insert
            // is launched, not after it finishes, so the row may not be in the table yet.
            function.invoke()
        }, {
            function.invoke()
            Logger.logWtf(it)
        }, true))
    }

    fun fetchExternalList() {
        add(ExternalContactApi.instance.getExternalContactList().io_main().subscribeBy({
            viewModelScope.launch(Dispatchers.IO) {
                it?.customerInfos?.let {
                    // The table is cleared and refilled only when the list is present, so a null
                    // list leaves the stored contacts unchanged. Groups follow the same rule.
                    EnterpriseDb.instance().externalDao().deleteAll()
                    EnterpriseDb.instance().externalDao().insert(it)
                }
                it?.groups?.let {
                    EnterpriseDb.instance().externalGroupDao().deleteAll()
                    EnterpriseDb.instance().externalGroupDao().insert(it)
                }
                // Waits 50 ms after the table writes before posting the permissions.
                TimeUnit.MILLISECONDS.sleep(50)
                permission.postValue(it?.appPermission)
                // The permissions are stored in MMKV as JSON, next to an external_update flag that
                // is set to true.
                App.getInstance().mmkv.encode("external_update", true)
                App.getInstance().mmkv.encode("external_permissions", it?.appPermission?.toJson())
            }
        }, LogErrorHandler))
    }

    /**
     * Scans appPermissionTypeList one element at a time, and the loop variable shadows the
     * permission field. Returns false when no value has been posted yet.
     */
    fun hasPermission(permissionType: Int): Boolean {
        permission.value?.let {
            for (permission in it.appPermissionTypeList) {
                if (permission == permissionType) {
                    return true
                }
            }
        }
        return false
    }

    fun modifyExternalGroup(param: AddExternalGroupParam) {
        add(ExternalContactApi.instance.modifyExternalGroup(param.getBody()).io_main().subscribeBy({ _ ->
            viewModelScope.launch(Dispatchers.IO) {
                // A null or empty name means the call changed group membership. Any other name
                // renames group param.id, and 0 is used when id is null.
                if (param.name.isNullOrEmpty()) {
                    // Move the added contacts into the group, 900 ids per update
                    param.addList?.chunked(900)?.forEach { contacts ->
                        EnterpriseDb.instance().externalDao().updateGroupIds(contacts, param.id ?: 0)
                    }
                    // Posted after all chunks are written, and also when addList is null. For
                    // example, 2000 ids are updated in chunks of 900, 900 and 200.
                    progress.postValue(100)
                } else {
                    EnterpriseDb.instance().externalGroupDao().updateName(param.id ?: 0, param.name ?: "")
                    progress.postValue(0)
                }
            }
        }, ToastErrorOnModify, true))
    }

    fun setCustomerManage(customerId: String, param: AddManageParam) {
        add(ExternalContactApi.instance.setCustomerManage(customerId, param.getBody()).io_main().subscribeBy({
            customerList.postValue(it)
        }, ToastErrorOnManage, true))
    }

    fun importExternalByExcel(filePath: String, groupId: Long) {
        // If the file cannot be encoded (null), nothing is sent and no progress is posted.
        val fileBase64 = filePath.fileToBase64()
        fileBase64?.let {
            val bodyMap = HashMap<String, Any>().apply {
                put("file", fileBase64)
            }
            add(ExternalContactApi.instance.batchAddExternalContactByExcel(groupId, bodyMap.getBody()).io_main().subscribeBy({
                ToastUtils.success("上传成功")
                // 500 is posted on both success and failure, so it only marks that the import
                // ended.
                progress.postValue(500)
            }, {
                progress.postValue(500)
                ToastUtils.error(it)
            }))
        }
    }
}
