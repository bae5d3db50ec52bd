/*
 * Deletes one manager permission entry by its id through EnterpriseApi, sending the current user's
 * key, and publishes the returned Boolean in deleteResult for an observing screen. On failure it
 * only shows an error toast, and deleteResult keeps its previous value.
 */
package com.pelnono.work.viewmodel

import androidx.lifecycle.MutableLiveData
import app.enterprise.EnterpriseApi
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel

class ManagerPrivilegeSetViewModel : BaseViewModel() {

    val deleteResult = MutableLiveData<Boolean>()

    fun deleteManager(id: Long) {
        add(EnterpriseApi.deleteManagePermission(App.instance.getUserInfo.key, id)
            .io_main()
            .subscribeBy(
                {
                    deleteResult.value = it
                },
                {
                    ToastUtils.error(it)
                },
                true
            ))
    }
}
