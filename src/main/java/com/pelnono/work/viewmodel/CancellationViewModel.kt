/*
 * Sends enterprise cancellation and quit requests for the current user and publishes the outcomes
 * through three LiveData fields that a screen observes. Each method builds its request from
 * App.instance.getUserInfo.key and the parameter's getBody(), routes it through io_main and
 * registers the subscription with add. Results are assigned to value directly, so the callbacks
 * must run on the main thread, because LiveData.setValue asserts that.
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
import com.pelnono.imbase.model.entity.CodeBase
import com.pelnono.work.model.param.ApplyCancellationEnterpriseByKeyParam

/**
 * 企业注销 ViewModel
 */
class CancellationViewModel : BaseViewModel() {
    
    /** 申请注销结果 */
    val applyResult = MutableLiveData<Long>()
    
    /** 根据键申请注销结果 */
    val applyByKeyResult = MutableLiveData<Long>()
    
    /** 退出企业结果 */
    val quitResult = MutableLiveData<Boolean>()
    
    /**
     * 申请企业注销
     */
    fun applyCancellation(param: CodeBase) {
        add(EnterpriseApi.applyCancellationEnterprise(App.instance.getUserInfo.key, param.getBody())
            .io_main()
            .subscribeBy({
                // Stores the Long returned by the server. On failure only ShowErrorToast runs, so
                // applyResult keeps its previous value.
                applyResult.value = it
            }, ShowErrorToast, true))
    }
    
    /**
     * 根据键申请企业注销
     */
    fun applyCancellationByKey(param: ApplyCancellationEnterpriseByKeyParam) {
        add(EnterpriseApi.applyCancellationEnterpriseByKey(App.instance.getUserInfo.key, param.getBody())
            .io_main()
            .subscribeBy({
                applyByKeyResult.value = it
            }, ShowErrorToast2, true))
    }
    
    /**
     * 退出企业
     */
    fun quitEnterprise(param: ApplyCancellationEnterpriseByKeyParam) {
        add(EnterpriseApi.quitEnterpriseByKey(App.instance.getUserInfo.key, param.getBody())
            .io_main()
            .subscribeBy({
                // A null response counts as neither success nor failure, so quitResult is not
                // updated and observers receive nothing.
                if (it != null) {
                    quitResult.value = true
                }
            }, {
                // Unlike the two apply methods, a failure is also published, as false, before the
                // toast, so the screen can react to it.
                quitResult.value = false
                ToastUtils.error(it)
            }, true))
    }
    
    private object ShowErrorToast : (String) -> Unit {
        override fun invoke(msg: String) {
            ToastUtils.error(msg)
        }
    }
    
    private object ShowErrorToast2 : (String) -> Unit {
        override fun invoke(msg: String) {
            ToastUtils.error(msg)
        }
    }
}
