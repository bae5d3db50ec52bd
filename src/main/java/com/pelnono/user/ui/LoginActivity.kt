package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.hideSoftInput
import com.pelnono.base.model.entity.DeviceInfo
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.common.util.PhoneInfoUtils
import com.pelnono.user.R
import com.pelnono.user.model.enumconstants.AuxValFromType
import com.pelnono.user.model.enumconstants.LoginOperateType
import com.pelnono.user.model.enumconstants.LoginType
import com.pelnono.user.model.param.SendSmsCodeParam
import com.pelnono.user.viewmodel.LoginViewModel

/**
 * Second login step: CheckUserActivity has checked the account, this screen takes its SMS code or
 * password (operate_type 3), or the code of an auxiliary check (4 to 7) or the password check
 * (11), and logs in. Results go through CheckUserActivity.loginResult.
 */
open class LoginActivity : CheckUserActivity() {

    private val loginModel: LoginViewModel by viewModels()

    var account: String = ""
    var isAccountExist = true
    var hgNum: String? = null
    val deviceInfo: DeviceInfo? by lazy { PhoneInfoUtils.getHandSetInfo() }

    override fun getIntentData() {
        super.getIntentData()
        operateType = intent.getIntExtra("operate_type", LoginOperateType.LOGIN_PSW_OR_CODE)
        account = intent.getStringExtra("account") ?: ""
        curAccountType = intent.getIntExtra("account_type", 0)
        isAccountExist = intent.getBooleanExtra("isAccountExist", true)
        hgNum = intent.getStringExtra("HUGOU")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        curInput = account
        // A Hg number logs in with its password, a phone with an SMS code; the password check
        // (11) always asks for the password.
        loginPswOrCodeView(!isHugouLogin() && operateType != LoginOperateType.PASSWORD_VALIDATION)
        b.tvRegisterModeTip.text = account
        b.btnRegisterLogin.setText(R.string.login)
        b.tvRegisterGetCode.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                loginModel.sendSmsCode(this@LoginActivity, SendSmsCodeParam(account, curAccountType, getSmsType()))
            }
        })
        b.forgetPwd.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                AuxValidationActivity.startActivity(this@LoginActivity, account, curAccountType, AuxValFromType.FROM_LOGIN_FROGET_PSW)
            }
        })
    }

    override fun getData() {
        super.getData()
        loginModel.sendCodeResult.observe(this) {
            if (it != null) {
                ToastUtils.success(R.string.success_sendCode_hint)
                countDown()
            } else {
                setGetCodeText(R.string.app_retrieve_code)
            }
        }
        loginViewModel()
    }

    /** Hook for screens that log in through their own view model; results here reach loginResult. */
    open fun loginViewModel() {}

    /** Server SMS template: login of an existing account, registration or binding, other checks. */
    open fun getSmsType(): Int {
        return if (operateType == 3 && isAccountExist || operateType == 9 || operateType == 10) {
            420152
        } else if (operateType == 3 && !isAccountExist || operateType == 2) {
            407407
        } else {
            515520
        }
    }

    /** The login button: the typed code or password is checked, then sent with the account. */
    override fun checkAccount() {
        hideSoftInput(this)
        val input = getEtText()
        val pswLogin = isHugouLogin() || b.cbPwdLogin.isChecked || operateType == LoginOperateType.PASSWORD_VALIDATION
        val valid = if (pswLogin) input.length in 6..16 else input.isNotEmpty()
        if (!valid) {
            setErrorTipText(if (pswLogin) R.string.input_psw else R.string.hint_verify_code)
            return
        }
        curInput = if (pswLogin) DesUtils.getInstance().encryptForDes(input, "YOUR_DES_KEY") else input
        when (operateType) {
            LoginOperateType.PASSWORD_VALIDATION -> loginAction(LoginType.AUXVALIDATION_PWD, true)
            in LoginOperateType.PSW_ERROR_MAX_TO_AUX_SEND_CODE..LoginOperateType.FROM_MODIFY_PSW_TO_AUX_SEND_CODE ->
                loginAction(LoginType.AUXVALIDATION, true)
            else -> loginAction(if (pswLogin) LoginType.PWD else LoginType.CODE, false)
        }
    }

    open fun loginAction(loginType: Int, isAux: Boolean) {
        loginModel.login(account, curAccountType, curInput, loginType, deviceInfo)
    }

    /** Shown when the server reports the password error count (code 20002). */
    fun showErrorPsdCountDialog(message: String?) {
        val dialog = CommonConfirmDialog(this)
        dialog.setTitle(getString(R.string.pop_title_normal))
        dialog.setData(message)
        dialog.show()
    }

    companion object {
        fun startActivity(
            context: Context,
            account: String?,
            accountType: Int,
            operateType: Int,
            isAccountExist: Boolean,
            hgNum: String?
        ) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("account", account)
            intent.putExtra("account_type", accountType)
            intent.putExtra("operate_type", operateType)
            intent.putExtra("isAccountExist", isAccountExist)
            intent.putExtra("HUGOU", hgNum)
            context.startActivity(intent)
        }
    }
}
