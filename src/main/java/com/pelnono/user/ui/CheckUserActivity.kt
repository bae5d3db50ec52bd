/*
 * Runs the account-check step of sign-in. The user enters an account, and the activity validates
 * it locally before taking one of two routes. When isHugouLogin() is true, it encrypts the
 * password and calls loginViewModel.login; loginResult and baseResult then map the returned status
 * to success, registration or an error tip. Otherwise it treats the input as a phone number and
 * asks checkUserViewModel whether the account exists, and resultHandler either routes to a login
 * screen or switches into registration mode. The observers in getData must be registered before
 * either request can deliver results, and the paths share curInput, hgNum, the inherited
 * curAccountType and operateType, and several mmkv keys.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import com.pelnono.agreement.ui.AgreementActivity
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.hideSoftInput
import com.pelnono.base.extensions.setSoftKeyBoardListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.extensions.visibleOrInvisible
import com.pelnono.base.listener.AppLeaveBack2Listener
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseFragActivity
import com.pelnono.base.ui.HttpLogFragment
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.LanguageUtil
import com.pelnono.base.utils.SoftKeyBoardListener
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.util.PhoneInfoUtils
import com.pelnono.user.R
import com.pelnono.user.helper.LoginHelper
import com.pelnono.user.model.entity.LoginCheckEntity
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.model.param.LoginCheckParam
import com.pelnono.user.utils.AppVersionUtils
import com.pelnono.user.utils.CheckApkVersionUtils
import com.pelnono.user.viewmodel.CheckUserViewModel
import com.pelnono.user.viewmodel.LoginViewModel
import app.logging.Logger
import app.platform.PlatformRoleChecker
import java.io.File

open class CheckUserActivity : BaseLoginActivity(), AppLeaveBack2Listener {

    private val loginViewModel: LoginViewModel by viewModels()
    val checkUserViewModel: CheckUserViewModel by viewModels()

    val bottomMenuEntity = BottomMenuEntity(
        R.string.iconfont_error,
        R.string.account_exception
    )

    /**
     * Assigned only at the start of checkAccount. The result handlers and goNextFn read it, so
     * they rely on a check having run first; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var curInput: String
    /**
     * Set only when a check finds no existing account while curAccountType is 1. It is later
     * passed to LoginActivity and to AgreementActivity under the "HUGOU" extra.
     */
    private var hgNum: String? = null
    /**
     * onNewIntent calls initView again on the same instance. This flag stops the text watcher and
     * the keyboard listener from being added a second time.
     */
    private var listenersBound = false

    override fun getLayoutId() = R.layout.activity_register
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (LanguageUtil.languageIsEnglish()) b.tvLanguage.text =
            getString(R.string.simplified_chinese)
        else b.tvLanguage.text = getString(R.string.language)
        b.tvLanguage.visibleOrInvisible(false)

        b.etRegisterAccount.setCompoundDrawables(null, null, null, null)

        // Falls back to 0 when the extra is absent. startActivityClearTop always sets it, but the
        // plain startActivity does not.
        curAccountType = intent.getIntExtra(ACCOUNT_TYPE, 0)

        chooseRegMode()
        // setOnClickListener replaces any earlier listener, so re-running initView does not stack
        // click handlers. addTextChangedListener does add one each time, which is why it needs the
        // listenersBound guard.
        b.btnRegisterLogin.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                hideSoftInput(this@CheckUserActivity)

                checkAccount()
            }
        })
        if (!listenersBound) b.etRegisterAccount.addTextChangedListener(this)
        b.bottom.visibleOrGone(
            App.instance.platform == "Hugou" || App.instance.platform == "HugouWork" || PlatformRoleChecker.isMonitor()
        )

        if (!listenersBound) setSoftKeyBoardListener(object : SoftKeyBoardListener {
            override fun keyBoardShow(height: Int) {
                // Writes only when the height changed. For example, a missing key decodes as 0, so
                // a keyboard shown at 800 stores 800, and a later show at 800 writes nothing.
                if (height != App.instance.mmkv.decodeInt("keyboard_heigth", 0)) {
                    App.instance.mmkv.encode("keyboard_heigth", height)
                }
            }
        })
        listenersBound = true
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bindSpinnerListener()
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v == b.etRegisterPswShow) {
                    setPswShow(b.etRegisterPsw, b.etRegisterPswShow.isChecked)
                }
            }
        }, b.etRegisterPswShow)
        // The lambda's bottomMenuEntity parameter shadows the field of the same name, so the toast
        // shows the text of the tapped item.
        bottomToolBar?.setItemClickListener { view, bottomMenuEntity, pos ->
            ToastUtils.success(getString(bottomMenuEntity.text))
        }
        if (App.instance.isDevelop()) {
            b.tvMobileText.setOnLongClickListener {
                BaseFragActivity.startActivity(
                    context,
                    HttpLogFragment::class.java,
                    null
                )
                true
            }
        }
        // Registers for leave and front events. onDestroy removes this registration.
        App.instance.appLeaveListeners.add(this)
    }

    override fun getData() {
        // Null emissions are skipped in both observers.
        loginViewModel.userLoginResult.observe(this) {
            it ?: return@observe
            loginResult(it)
        }
        checkUserViewModel.loginCheckResult.observe(this) {
            it ?: return@observe
            resultHandler(it)
        }

        checkUpdate()
    }

    private fun checkUpdate() {
        AppVersionUtils.instance.checkLatestVersion(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come before initView so that ACCOUNT_TYPE is read from the new intent.
        // For example, startActivityClearTop with accountType 1 makes initView read 1.
        setIntent(intent)
        initView(null)
    }


    override fun getIntentData() {
        super.getIntentData()
        intent?.let {
            val tip = it.getIntExtra("tip", -1)
            // Excludes -1, the default when the extra is missing, and 0, which is not a valid
            // resource id for getString.
            if (-1 != tip && 0 != tip) {
                ToastUtils.error(getString(tip))
            }
        }
    }

    /**
     * The agreement checkbox is checked before any input validation. If it is unticked, the
     * dialog's callback re-runs checkAccount, so after confirmation the whole flow restarts from
     * reading the field.
     */
    open fun checkAccount() {
        curInput = b.etRegisterAccount.text.toString()
        if (!b.cbReadService.isChecked) {
            showRuleComfirmDialog { checkAccount() }
            return
        }
        if (isHugouLogin()) {
            if (!verifyHgNumember(curInput)) {
                ToastUtils.error(R.string.error_hugou_number_hint)
                return
            }
            val deviceInfo = PhoneInfoUtils.getHandSetInfo()
            val loginPsw = b.etRegisterPsw.text.toString()
            var loginPswTem = ""
            if (TextUtils.isEmpty(loginPsw)) {
                ToastUtils.error(R.string.input_psw)
                return
            }
            // If encryption throws, the message is logged and shown as a toast, and no login
            // request is sent.
            try {
                loginPswTem = DesUtils.getInstance().encryptForDes(loginPsw, "YOUR_DES_KEY")
            } catch (e: Exception) {
                Logger.logWtfTagged(getStringTag(), e.message)
                ToastUtils.error(e.message ?: "")
                return
            }
            // loginMethods is 1 for this password route. loginByPhoneSms writes 0, and
            // codeErrorMax removes the key.
            App.instance.mmkv.encode("loginMethods", 1)
            loginViewModel.login(curInput, 1, loginPswTem, 1, deviceInfo)
        } else {
            // Spaces are stripped before validation, so input typed as "123 456" is checked and
            // sent as "123456".
            curInput = curInput.replace(" ", "")
            if (!isMobile(curInput)) {
                ToastUtils.error(R.string.error_phone_number_hint)
                return
            }
            loginByPhoneSms()
        }
    }

    /**
     * Public because baseResult status 9 also falls back to it. It clears quickLoginToken and
     * forces curAccountType to 0 before asking whether the account exists.
     */
    fun loginByPhoneSms() {
        App.instance.mmkv.remove("quickLoginToken")
        App.instance.mmkv.encode("loginMethods", 0)
        curAccountType = 0 // 改成手机登录
        val param =
            LoginCheckParam(curInput, curAccountType, emptyMap())
        checkUserViewModel.checkAccount(param)
    }

    protected open fun loginResult(it: UserLoginEntity) {
        // Status 0 saves the user and navigates, 1 opens registration, and every other status goes
        // to baseResult, where 2 also leads to registration.
        when (it.status) {
            0 -> {
                loginSuccess(it)
            }
            1 -> {
                toRegister()
            }
            else -> {
                baseResult(it.status)
            }
        }
    }

    /* ############################################## 1-决策 ############################################## */
    private fun resultHandler(it: LoginCheckEntity) {
        // For an existing account, registration mode (operateType 1) only shows a tip; any other
        // mode stores the phone and the account type and continues to loginFn. For a missing
        // account, type 1 switches to registration mode and hides the get-code button, type 0
        // still goes to loginFn with isExist false, and any other type does nothing.
        if (it.isExist) {
            if (1 == operateType) {//注册模式下，已注册的手机号码，直接提示
                setErrorTipText(R.string.registered_phone_tip)
            } else {
                Logger.logWtf("if (AccountType.MOBILE == curAccountType)")
                App.instance.mmkv.encode("bind_phone", curInput)
                App.instance.mmkv.encode(ACCOUNT_TYPE, curAccountType)
                loginFn(it)
            }
        } else {
            if (1 == curAccountType) {
                operateType = 1
                chooseRegMode()
                hgNum = curInput
                App.instance.mmkv.encode("bind_phone", curInput)
                setBindPhoneView()
                b.tvRegisterGetCode.gone()
            } else if (curAccountType == 0) {
                App.instance.mmkv.encode("bind_phone", curInput)
                loginFn(it)
            }
        }
    }

    private fun loginFn(it: LoginCheckEntity) {
        // Work or monitor builds open the login screen through AppRouter; the others start
        // LoginActivity directly and also pass hgNum. Both routes pass mode 3 and whether the
        // account exists.
        if (CommonUtils.checkIsWork() || PlatformRoleChecker.isMonitor()) {
            AppRouter.openLogin(
                curInput,
                curAccountType,
                3,
                it.isExist
            )
        } else {
            LoginActivity.startActivity(
                this,
                curInput,
                curAccountType,
                3,
                it.isExist,
                hgNum
            )
        }
    }

    private fun loginSuccess(it: UserLoginEntity) {
        // User info is saved before goNextFn starts the next screen or finishes this one.
        LoginHelper.saveUserInfo(it)
        goNextFn()
    }

    open fun toRegister() {
        val intent = Intent(context, AgreementActivity::class.java)
        intent.putExtra("code", curInput)
        intent.putExtra("HUGOU", hgNum)
        context.startActivity(intent)
    }

    /**
     * Clears the stored login method, shows the limit tip, then starts AuxValidationActivity for
     * curInput.
     */
    private fun codeErrorMax() {
        App.instance.mmkv.remove("loginMethods")
        setErrorTipText(R.string.psw_error_max_tip)
        AuxValidationActivity.startActivity(this, curInput, 1, 0)
    }

    private fun unDeviceId() {
        AuxValidationActivity.startActivity(this, curInput, 1, 2, false, true, 1)
    }

    protected open fun baseResult(status: Int) {
        // Any status not listed here is ignored without feedback.
        when (status) {
            4 -> {
                setErrorTipText(R.string.error_code_overdue_hint)
            }

            5 -> {
                setErrorTipText(R.string.code_frequently)
            }

            3 -> {
                loginError()
            }

            7 -> {
                codeErrorMax()
            }

            8 -> {
                setErrorTipText(R.string.yd_token_valid)
            }

            6 -> {
                unDeviceId()
            }

            2 -> { //先去注册
                toRegister()
            }

            9 -> {
                loginByPhoneSms()
            }

            else -> {
            }
        }
    }

    fun loginError() {
        // The condition reduces to isHugouLogin() or operateType 3. Those cases get the
        // password-error tip, and all others get the verification-code tip.
        if ((3 == operateType && !isHugouLogin()) || isHugouLogin()) {
            setErrorTipText(R.string.pwd_error_tip)
        } else {
            setErrorTipText(R.string.verify_code_error_tip)
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val bottomMenus = arrayListOf<BottomMenuEntity>()
        bottomMenus.add(
            BottomMenuEntity(
                R.string.iconfont_idea,
                R.string.other_login_methods
            )
        )
        // The field's exception entry is appended after the other-login-methods entry, so it takes
        // position 1.
        bottomMenus.add(bottomMenuEntity)
        bottomToolBar?.setBottomMenus(bottomMenus)
    }

    override fun showToolbar(): Boolean {
        return false
    }

    override fun showBottomToolBar(): Boolean {
        return false
    }

    protected open fun goNextFn() {
        // operateType 4, 5 and 7 open SetSecurityPswActivity with modes 1, 2 and 3 respectively.
        // Any other value goes to the main screen, sets RESULT_OK and finishes.
        when (operateType) {
            4 -> {
                SetSecurityPswActivity.startActivity(this, 1, curInput)
            }

            5 -> {
                SetSecurityPswActivity.startActivity(this, 2, curInput)
            }

            7 -> {
                SetSecurityPswActivity.startActivity(this, 3, curInput)
            }

            else -> {
                AppRouter.goMainAfterReset()
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the add in bindEventListener.
        App.instance.appLeaveListeners?.remove(this)
    }

    override fun onLeaveAppEvent() {
        Logger.logWtf("onLeaveAppEvent")
    }

    override fun onFrontEvent() {
        // When the app returns to the foreground with a stored apk path, that file is installed.
        // The key is then removed, so the install runs once per stored path.
        val path = App.instance.mmkv.decodeString("apkfilepath")
        path?.let {
            CheckApkVersionUtils.installApk(this, File(path))
            App.instance.mmkv.remove("apkfilepath")
        }
    }

    companion object {
        const val ACCOUNT_TYPE = "account_type"
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, CheckUserActivity::class.java))
        }

        fun startActivityClearTop(context: Context, accountType: Int = 0) {
            val intent = Intent(context, CheckUserActivity::class.java)
            intent.putExtra(ACCOUNT_TYPE, accountType)
            // NEW_TASK allows this to be called from a non-activity context. CLEAR_TOP removes any
            // activities above an existing instance in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
