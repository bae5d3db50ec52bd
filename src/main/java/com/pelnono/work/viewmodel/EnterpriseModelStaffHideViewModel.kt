/*
 * Sends a modified hide-list entity for the current user to the server and publishes the returned
 * entity through hideListResult. Errors only show a toast and leave hideListResult unchanged.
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
import com.pelnono.work.model.entity.GetHideListEntity

open class EnterpriseModelStaffHideViewModel : BaseViewModel() {
    val hideListResult = MutableLiveData<GetHideListEntity>()

    fun modifyHide(param: GetHideListEntity) {
        add(EnterpriseApi.modifyHide(App.instance.getUserInfo.key, param.getBody())
            .io_main()
            .subscribeBy({
                // The posted value is the server's response, not param, so observers see the
                // response content rather than their own input.
                hideListResult.value = it
            }, ShowErrorToast, true))
    }
    private object ShowErrorToast : (String) -> Unit {
        override fun invoke(msg: String) {
            ToastUtils.error(msg)
        }
    }
}
