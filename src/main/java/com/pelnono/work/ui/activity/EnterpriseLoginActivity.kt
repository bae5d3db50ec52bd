/*
 * Adapts the shared login screen for enterprise accounts. Intent extras set the operation type,
 * the account and whether it already exists, and these choose the SMS type and the title.
 * loginAction sends a login request through the enterprise view model. Its loginEntity result is
 * routed by status: status 0 usually fills the registration model and user info and opens the
 * enterprise chooser, and other statuses lead to registration, error handling or the parent's
 * default. An OK result for request 11005 either resumes login or opens the registration info
 * screen.
 */
package com.pelnono.work.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import com.pelnono.base.App
import com.pelnono.user.model.param.UserLoginParam
import com.pelnono.user.ui.LoginActivity
import com.pelnono.user.ui.RegisterInfoActivity
import com.pelnono.user.ui.SetSecurityPswActivity
import com.pelnono.work.R
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import com.pelnono.work.viewmodel.EnterpriseLoginViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.logging.Logger

/**
 * 描述: 企业登录页
 */

@AndroidEntryPoint
class EnterpriseLoginActivity : Hilt_EnterpriseLoginActivity() {
    val enterpriseLoginViewModel by viewModels<EnterpriseLoginViewModel>()
    lateinit var registerEnterpriseModel: RegisterEnterpriseModel

    override fun getSmsType(): Int {
        // && binds tighter than ||. So type 3 splits on isAccountExist, types 9 and 10 share the
        // first value, and type 2 shares the second. For example, operateType 3 with a new account
        // gives 407407, and operateType 0 falls through to 515520.
        return if (operateType == 3 && isAccountExist || operateType == 9 || operateType == 10) {
            420152
        } else if (operateType == 3 && !isAccountExist || operateType == 2) {
            407407
        } else {
            515520
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        Logger.logWarn("sgl", "---------机构登录")
        if (operateType == 6) {
            setTitle(R.string.text_sms_verification)
        }
    }

    override fun loginAction(loginType: Int, isAux: Boolean) {
        // The client string "app", a fixed string and 0 are constant. The other arguments come
        // from fields held by the parent screen.
        val userLoginParam = UserLoginParam(account, curAccountType, curInput, "app", "02dZd85HSZtZ/uhXpUBue1KrKctxCZUuCzPf/TeLUyc=", 0, loginType, deviceInfo)

        enterpriseLoginViewModel.login(userLoginParam)
    }

    override fun getIntentData() {
        // Missing extras fall back to 0, an empty account, and true for isAccountExist.
        operateType = intent.getIntExtra("operate_type", 0)
        val tel = intent.getStringExtra("account") ?: ""
        account = if (!TextUtils.isEmpty(tel)) tel else ""
        curAccountType = intent.getIntExtra("account_type", 0)
        isAccountExist = intent.getBooleanExtra("isAccountExist", true)
    }

    override fun loginViewModel() {
        // Error messages open the error-count dialog. Null login results are ignored below.
        enterpriseLoginViewModel.enterpriseErrorMessage.observe(this) {
            showErrorPsdCountDialog(it)
        }
        enterpriseLoginViewModel.loginEntity.observe(this) {
            if (it != null) {
                enterPriseLoginResult(it)
            }
        }
    }

    private fun enterPriseLoginResult(enterpriseLoginEntity: EnterpriseLoginEntity) {
        // Under status 0, only operation type 7 turns aside to set a security password with the
        // returned key. Every other type goes to goChooseLoginFn.
        when (enterpriseLoginEntity.status) {
            0 -> {
                when (operateType) {
                    4, 5 -> {
                        Logger.logWarn("woody","goChooseLoginFn 1")
                        goChooseLoginFn(enterpriseLoginEntity)
                    }
                    7 -> {
                        SetSecurityPswActivity.startActivity(
                            this,
                            3,
                            curInput,
                            enterpriseLoginEntity.key
                        )
                    }
                    else -> {
                        Logger.logWarn("woody","goChooseLoginFn 2")
                        goChooseLoginFn(enterpriseLoginEntity)
                    }
                }
            }
            1 -> {
                toRegister()
            }
            3 -> {
                loginError()
            }
            else -> baseResult(enterpriseLoginEntity.status)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 11005 is handled. For an existing account, a first-login
        // flag is stored under a key that includes the account. Then a held login result is
        // reused, or, if there is none, login runs again with type 0.
        if (resultCode == RESULT_OK && 11005 == requestCode) {
            if (isAccountExist) {
                App.instance.mmkv.encode("isFirstLogin" + account, true)
                val loginEntity = enterpriseLoginViewModel.loginEntity.value
                if (loginEntity == null) {
                    loginAction(0, false)
                } else {
                    Logger.logWarn("woody","goChooseLoginFn 3")
                    goChooseLoginFn(loginEntity)
                }
            } else {
                // A new account goes on to fill in registration info with its input and hgNum.
                RegisterInfoActivity.startActivity(this, curInput, hgNum)
            }
        }
    }

    override fun toRegister() {
        EnterpriseAgreementActivity.startActivity(this, 0)
    }

    private fun goChooseLoginFn(enterpriseLoginEntity: EnterpriseLoginEntity) {
        val key: String? = enterpriseLoginEntity.key
        var code = ""
        // A non-empty returned key becomes the code with codeType 1. Otherwise the user's input is
        // the code with codeType 0.
        if (key.isNullOrEmpty()) {
            code = curInput
            registerEnterpriseModel.codeType = 0
        } else {
            code = key
            registerEnterpriseModel.codeType = 1
        }
        registerEnterpriseModel.account = account
        Logger.logWarn("TAG_ZWT_TEXT", "registerEnterpriseModel.account:"+registerEnterpriseModel.account)
        registerEnterpriseModel.code = code
        // Registration time, avatar, nickname and account from the login result are copied onto
        // the user info. It is then saved to MMKV under "userinfo" before the chooser opens.
        val userInfo = App.instance.getUserInfo
        userInfo.regTime = enterpriseLoginEntity.accountRegTime.toLong()
        userInfo.avatar = enterpriseLoginEntity.accountAvatar
        userInfo.nickName = enterpriseLoginEntity.accountNickname
        userInfo.account = account
        App.instance.mmkv.encode("userinfo",userInfo)
        ChooseLoginEnterpriseActivity.startActivity(this, enterpriseLoginEntity)
    }
    override fun showBottomToolBar(): Boolean {
        return true
    }
}
