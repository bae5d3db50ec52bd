/*
 * Registers a user through UserApi. It publishes the returned user info, with its account filled
 * in, through registerResult, and shows a toast for errors.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import app.permission.UserApiClient as UserApi
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.R
import com.pelnono.user.model.entity.UserWholeInfoEntity
import com.pelnono.user.model.param.RegisterUserParam
import app.platform.PlatformRoleChecker

class RegisterViewModel : BaseViewModel() {

    val registerResult = MutableLiveData<UserWholeInfoEntity<Any>>()

    /**
     * Chooses the path segment for the request. For example, on the default platform or a monitor
     * it gives RegisterUser, and every other role gives Register.
     */
    private fun getRegisterSegment(): String {
        return if (PlatformRoleChecker.instance.isDefaultPlatform() || PlatformRoleChecker.instance.isMonitor()) {
            "RegisterUser"
        } else {
            "Register"
        }
    }

    fun register(registerUserParam: RegisterUserParam) {
        add(
            UserApi
                .loginByRegisterPath(accountSegment, registerUserParam.getBody(), getRegisterSegment())
                .io_main().subscribeBy({
                    // A null response posts nothing, so observers see neither a result nor an
                    // error. Otherwise the account comes from the parameter, falling back to the
                    // current user's account when that is null.
                    it?.let { userInfoEntity ->
                        userInfoEntity.account = registerUserParam.account ?: App.instance.getUserInfo.account
                        registerResult.value = userInfoEntity
                    }
                }, {
                    // An empty error message falls back to the register_error string resource.
                    if(it.isNotEmpty()){
                        ToastUtils.error(it)
                    }else{
                        ToastUtils.error(R.string.register_error)
                    }

                }, true)
        )
    }
}
