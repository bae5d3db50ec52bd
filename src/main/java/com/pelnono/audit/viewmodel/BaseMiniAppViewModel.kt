/*
 * Submits an enterprise face and publishes the outcome in successState.
 */
package com.pelnono.audit.viewmodel

import androidx.lifecycle.MutableLiveData
import audit.remote.AuditServiceClient
import com.pelnono.audit.model.params.AddEnterpriseFaceParam
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel

class BaseMiniAppViewModel : BaseViewModel() {
    val successState = MutableLiveData<Boolean>()
    /**
     * Converts the param to a request body and hands the subscription to the base class's add. On
     * success successState becomes true. On failure it becomes null rather than false, and the
     * error is shown through ToastUtils with isShowError turned off.
     */
    fun addEnterpriseFace(key: String, addEnterpriseFaceParam: AddEnterpriseFaceParam) {
        add(
            AuditServiceClient.addEnterpriseFace(key, addEnterpriseFaceParam.getBody())
                .io_main()
                .subscribeBy(onNext = {
                    successState.value = true
                }, onError = {
                    successState.value = null
                    ToastUtils.error(it)
                }, isShowError = false)
        )
    }

}
