/*
 * Loads one user application by id and lets the caller agree to or reject it. The loaded model
 * goes to userApplyData, which the screen reads through getUserApplyData. Agree and reject report
 * success through onResponse with 1 and 2 respectively, while any failure only shows an error
 * toast and never calls back.
 */
package com.pelnono.work.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.work.model.UserApplyModel
import app.enterprise.EnterpriseApi

class UserApplyViewModel : BaseViewModel() {

    private val userApplyData = MutableLiveData<UserApplyModel>()

    fun getUserApplyData(): MutableLiveData<UserApplyModel> {
        return userApplyData
    }

    fun loadUserApply(id: Long) {
        add(EnterpriseApi
            .getUserApplyById(App.instance.getUserInfo.key, id)
            .io_main()
            .subscribeBy({
                // postValue is used, so the value can be set from any thread.
                userApplyData.postValue(it)
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun agreeUser(id: Long, onResponse: (Int) -> Unit) {
        add(EnterpriseApi
            .agreeUserApplyNew(App.instance.getUserInfo.key, id, Any().getBody())
            .io_main()
            .subscribeBy({
                onResponse(1)
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun rejectUser(id: Long, onResponse: (Int) -> Unit) {
        add(EnterpriseApi
            .rejectUserApply(App.instance.getUserInfo.key, id)
            .io_main()
            .subscribeBy({
                onResponse(2)
            }, {
                ToastUtils.error(it)
            }, true))
    }

}
