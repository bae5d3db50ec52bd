package com.pelnono.user.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.permission.UserApiClient
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.entity.DeviceInfo
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.model.param.ChangeSecurityPswParam
import com.pelnono.user.model.param.ForgotSecurityPswParam
import com.pelnono.user.model.param.SendSmsCodeParam
import com.pelnono.user.model.param.UserLoginParam
import com.pelnono.user.model.param.VerifySmsCodeParam

/**
 * Login, logout, SMS codes and the security password. Every result is posted to a LiveData; a
 * failed request shows the server's message and posts null (false for the checks).
 */
class LoginViewModel : BaseViewModel() {

    val userLoginResult = MutableLiveData<UserLoginEntity>()
    val sendCodeResult = MutableLiveData<String?>()
    val verifyResult = MutableLiveData<Boolean>()
    private val logoutResult = MutableLiveData<Boolean>()
    private val setPswResult = MutableLiveData<String?>()
    private val modifyPswResult = MutableLiveData<String?>()
    private val closePage = MutableLiveData<Boolean>()

    fun getLoginResult() = userLoginResult
    fun logoutResult() = logoutResult
    fun setPswResult() = setPswResult
    fun modifyPswResult() = modifyPswResult
    fun closePage() = closePage

    /** type is a LoginType; value is the SMS code, the encrypted password or the confirm key. */
    fun login(account: String, accountType: Int, value: String, type: Int, deviceInfo: DeviceInfo?) {
        val param = UserLoginParam(account, accountType, value, "app", "02dZd85HSZtZ/uhXpUBue1KrKctxCZUuCzPf/TeLUyc=", 0, type, deviceInfo)
        add(UserApiClient.login(accountSegment, param.getBody()).io_main().subscribeBy({
            userLoginResult.value = it
        }, {
            userLoginResult.value = null
            ToastUtils.error(it)
        }, true))
    }

    /** Signs out on the server, then clears the account and opens the check-user screen. */
    fun logout(activity: Activity, showLoading: Boolean = true) {
        add(UserApiClient.loginOut(accountSegment, App.instance.getUserInfo.key).io_main().subscribeBy({
            exit()
        }, {
            // The local account is cleared even when the server cannot be reached.
            exit()
        }, showLoading))
    }

    private fun exit() {
        App.instance.exitAccount()
        AppRouter.openCheckUser()
        logoutResult.value = true
    }

    fun sendSmsCode(activity: Activity, param: SendSmsCodeParam) {
        add(UserApiClient.sendSmsCode(param.getBody()).io_main().subscribeBy({
            sendCodeResult.value = it ?: ""
        }, {
            sendCodeResult.value = null
            ToastUtils.error(it)
        }, true))
    }

    fun verifySmsCode(param: VerifySmsCodeParam) {
        add(UserApiClient.verifySmsCode(param.getBody()).io_main().subscribeBy({
            verifyResult.value = it == true
        }, {
            verifyResult.value = false
            ToastUtils.error(it)
        }, true))
    }

    /** Sets the security password (status 1: on) of the signed-in user. */
    fun setSecurityPsw(desPsw: String) {
        add(UserApiClient.setSecurityPassword(accountSegment, App.instance.getUserInfo.key, ChangeSecurityPswParam(desPsw, 1).getBody())
            .io_main().subscribeBy({
                App.instance.getUserInfo.securityPasswordStatus = 1
                setPswResult.value = it
            }, {
                ToastUtils.error(it)
            }, true))
    }

    /** Sets a new password with the SMS code of a forgotten-password check. */
    fun setPswByCode(desPsw: String, code: String, key: String) {
        add(UserApiClient.forgetSecurityPassword(accountSegment, App.instance.getUserInfo.key, ForgotSecurityPswParam(key, desPsw, code).getBody())
            .io_main().subscribeBy({
                modifyPswResult.value = it
            }, {
                ToastUtils.error(it)
                closePage.value = true
            }, true))
    }
}
