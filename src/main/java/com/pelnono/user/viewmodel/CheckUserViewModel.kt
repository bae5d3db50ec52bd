/*
 * Sends an account login-check request and publishes the returned LoginCheckEntity in
 * loginCheckResult. On error it publishes null and shows an error toast.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData

import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.entity.LoginCheckEntity
import com.pelnono.user.model.param.LoginCheckParam

import app.permission.UserApiClient as UserApi

class CheckUserViewModel : BaseViewModel() {

    val loginCheckResult: MutableLiveData<LoginCheckEntity> = MutableLiveData()


    fun checkAccount(param: LoginCheckParam) {
        val observable =
                UserApi.checkAccount(accountSegment, param.getBody())
                        .io_main()
        add(observable.subscribeBy({
            loginCheckResult.value = it
        }, {
            // Observers get null on failure, so they must treat null as a failed check.
            loginCheckResult.value = null
            ToastUtils.error(it)
        }, true))
    }
}
