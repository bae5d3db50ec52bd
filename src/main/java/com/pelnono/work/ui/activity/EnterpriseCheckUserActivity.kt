/*
 * Runs the enterprise account check and login screen. checkAccount first requires the service
 * agreement checkbox. In account mode it validates the account and password, encrypts the password
 * and calls the view model's login. Otherwise it validates the phone number and starts SMS login.
 * getData observes loginEntity: statuses 0 and 1 fill registerEnterpriseModel and open
 * ChooseLoginEnterpriseActivity, and any other status goes to baseResult. getIntentData shows an
 * error toast, taken from either a text extra or a string resource id.
 */
package com.pelnono.work.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import app.logging.Logger
import com.pelnono.base.App
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.util.PhoneInfoUtils
import com.pelnono.user.model.param.UserLoginParam
import com.pelnono.work.R
import com.pelnono.work.model.entity.EnterpriseLoginEntity
import com.pelnono.work.model.entity.RegisterEnterpriseModel
import com.pelnono.work.viewmodel.EnterpriseLoginViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EnterpriseCheckUserActivity : Hilt_EnterpriseCheckUserActivity() {

    companion object {
        /**
         * Extra key shared by the second startActivity overload and getIntentData.
         */
        private const val TOAST = "toast"
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, EnterpriseCheckUserActivity::class.java))
        }

        fun startActivity(context: Context, toast: String) {
            val intent = Intent(context, EnterpriseCheckUserActivity::class.java)
            intent.putExtra(TOAST, toast)
            context.startActivity(intent)
        }
    }

    /**
     * Must be assigned before goChooseLoginFn runs, because that method writes to it and an unset
     * lateinit throws on access.
     */
    lateinit var registerEnterpriseModel: RegisterEnterpriseModel

    private val enterpriseLoginViewModel by viewModels<EnterpriseLoginViewModel>()

    override fun getData() {
        super.getData()
        // The observer is tied to this activity's lifecycle. Null values are skipped, so only real
        // results reach enterPriseLoginResult.
        enterpriseLoginViewModel.loginEntity.observe(this) { userEntity ->
            userEntity ?: return@observe

            enterPriseLoginResult(userEntity)
        }
    }

    /**
     * Statuses 0 and 1 take the same path to the chooser; every other status is passed to
     * baseResult.
     */
    private fun enterPriseLoginResult(it: EnterpriseLoginEntity?) {
        when (it?.status) {
            0 -> {
                goChooseLoginFn(it)
            }
            1 -> {
                goChooseLoginFn(it)
            }
            else -> baseResult(it!!.status)
        }
    }

    private fun goChooseLoginFn(it: EnterpriseLoginEntity) {
        var numCode: String
        // With a null or empty key, the typed input becomes the code and codeType is 0. With key
        // "abc", the code is "abc" and codeType is 1.
        if (it.key.isNullOrEmpty()) {
            numCode = curInput
            registerEnterpriseModel.codeType = 0
        } else {
            numCode = it.key!!
            registerEnterpriseModel.codeType = 1
        }
        // The account field always holds the current input, whichever branch set the code.
        registerEnterpriseModel.account = curInput
        registerEnterpriseModel.code = numCode
        ChooseLoginEnterpriseActivity.startActivity(this, it)
    }

    override fun getIntentData() {
        super.getIntentData()
        val intent = intent
        intent ?: return
        val toast = intent.getStringExtra(TOAST)
        // A non-empty text extra wins, and the method returns before the "tip" id is read.
        if (!toast.isNullOrEmpty()) {
            ToastUtils.error(toast)
            return
        }
        val toastId = intent.getIntExtra("tip", -1)
        // -1 is the default for a missing "tip" extra, so no toast is shown in that case.
        if (-1 == toastId) return
        ToastUtils.error(getString(toastId))
    }

    override fun checkAccount() {
        // 1.校验是否勾选了服务协议和隐私政策  2.校验是否已输入账号或手机号  3.检查手机号格式是否正确

        if (!b.cbReadService.isChecked) {
            showRuleComfirmDialog {
                // After the user confirms the dialog, checkAccount runs again from the top, so the
                // checkbox check is repeated.
                checkAccount()
            }
            return
        }

        if (isHugouLogin()) {
            // 验证账号是否合法
            curInput = b.etRegisterAccount.text.toString()
            // If the account fails verifyHgNumember, login stops before the password is read.
            if (!verifyHgNumember(curInput)) {
                ToastUtils.error(R.string.error_hugou_number_hint)
                return
            }
            val pwd = b.etRegisterPsw.text.toString()
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.error(R.string.input_psw)
                return
            }

            val handSetInfo = PhoneInfoUtils.getHandSetInfo()
            // 加密失败时停止登录
            val encryptedPwd = try {
                DesUtils.getInstance().encryptForDes(pwd, "YOUR_DES_KEY")
            } catch (e: Exception) {
                Logger.logError(getStringTag(), e.message)
                ToastUtils.error(e.message ?: "")
                return
            }
            val userLoginParam = UserLoginParam(
                account = curInput,
                accountType = 1,
                value = encryptedPwd,
                clientId = "app",
                clientSecret = "YOUR_DEV_ACCESS_TOKEN",
                applicationCode = 0,
                type = 1,
                deviceInfo = handSetInfo
            )
            // The result comes back through loginEntity, which getData observes.
            enterpriseLoginViewModel.login(userLoginParam)
        } else {
            curInput = b.etRegisterAccount.text.toString()
            // The format check runs on the raw input, and spaces are removed only afterwards.
            if (!isMobile(curInput)) {
                ToastUtils.error(R.string.error_phone_number_hint)
                return
            }
            curInput = curInput.replace(" ", "")
            if (TextUtils.isEmpty(curInput)) {
                return
            }
            // The cached quick-login token is cleared before SMS login starts.
            App.getInstance().mmkv.remove("quickLoginToken")
            loginByPhoneSms()
        }
    }

    override fun toRegister() {
        // goChooseLoginFn is reused with a fresh entity, so codeType depends on that entity's
        // default key.
        goChooseLoginFn(EnterpriseLoginEntity())
    }
}
