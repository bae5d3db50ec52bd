/*
 * Sends a set of manager permissions to EnterpriseApi, either as a new entry or as a change to an
 * existing one. Each call includes the current user's key and the model converted by getBody. On
 * success the new id goes into addedId, or the returned entity goes into modifyResult. On failure
 * an error toast is shown and neither field changes.
 */
package com.pelnono.work.viewmodel

import androidx.lifecycle.MutableLiveData
import app.enterprise.EnterpriseApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.work.model.entity.AddEnterpriseEntity
import com.pelnono.work.model.entity.ManagePermissionsModel

class ManagerPrivilegeAddViewModel : BaseViewModel() {

    val addedId = MutableLiveData<Long>()
    val modifyResult = MutableLiveData<AddEnterpriseEntity>()

    fun addManagePermission(param: ManagePermissionsModel) {
        add(
            EnterpriseApi.addManagePermission(App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(
                    {
                        // The value is assigned directly rather than posted, so this callback must
                        // run on the main thread, as LiveData requires for setting a value.
                        addedId.value = it
                    },
                    {
                        ToastUtils.error(it)
                    },
                    true
                )
        )
    }

    fun modifyManagePermission(param: ManagePermissionsModel) {
        add(
            EnterpriseApi.modifyManagePermission(App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy(
                    {
                        modifyResult.value = it
                    },
                    {
                        ToastUtils.error(it)
                    },
                    true
                )
        )
    }
}
