/*
 * Shows a QR code that an already signed-in device scans to approve login on this device, then
 * logs in with the approved key. On start it reads the account from the intent, finishing at once
 * if it is missing, and asks DeviceQrCodeViewModel for a code. Each code is drawn off the main
 * thread, and a delayed handler message polls its scan status. While the status is 0 or 1 the poll
 * is rescheduled. Status 2 stops polling and calls LoginViewModel.login, and the login result
 * routes to main, to AuxValidationActivity, or to an error toast.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.activity.viewModels
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.extensions.createQrImage
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.CommonUtils
import com.pelnono.base.utils.KeyWordUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.util.PhoneInfoUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityNewDeviceLoginConfirmBinding
import com.pelnono.user.helper.LoginHelper
import com.pelnono.user.model.ListenerCodeEntity
import com.pelnono.user.model.entity.UserLoginEntity
import com.pelnono.user.viewmodel.DeviceQrCodeViewModel
import com.pelnono.user.viewmodel.LoginViewModel
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.MainThreadScopes

/**
 * 新设备登录确认：由已登录的旧设备扫码确认
 */
open class NewDeviceLoginConfirmActivity : BaseBindActivity<ActivityNewDeviceLoginConfirmBinding>() {

    private val deviceQrCodeViewModel: DeviceQrCodeViewModel by viewModels()//二维码
    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * Assigned only from the "extra_phone" extra in initView; it is lateinit, so reading it before
     * then, or after the early finish, throws.
     */
    lateinit var account: String //手机号或邮箱
    /**
     * Delegates.notNull throws if read before initView copies "account_type" (default 0) into it.
     */
    var curAccountType by Delegates.notNull<Int>()
    var codeLogin: Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_new_device_login_confirm

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val intentPhone = intent.getStringExtra("extra_phone")
        val accountType = intent.getIntExtra("account_type", 0)
        val isCodeLogin = intent.getBooleanExtra("isCodeLogin", false)
        // The return skips everything below, so account stays uninitialised and no QR code is ever
        // requested.
        if (intentPhone == null) {
            finish()
            return
        }
        account = intentPhone
        curAccountType = accountType
        codeLogin = isCodeLogin
        setHeadTitle(R.string.old_devices_scan_login)
        b.titleText = getString(if (CommonUtils.checkIsWork()) R.string.work_app_title else R.string.app_name)
        b.subtitleText = getString(R.string.share_channel_hg_text)

        val resultColor = getAttrColor(R.styleable.app_color_attrs_platformWorkColor)
        val appName = App.getInstance().getString(R.string.open_app_to_scancode)
        val hugou = App.getInstance().getString(R.string.hugou_app)
        val matcherSearchTitle = KeyWordUtils.matcherSearchTitle(resultColor, appName, hugou)
        b.tvTip.text = matcherSearchTitle
        //生成二维码
        deviceQrCodeViewModel.createCode()
    }

    // 二维码状态有变化handler
    private val mHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == CHECK_LISENCE && msg.obj is String) {
            // Only CHECK_LISENCE messages carrying a String key trigger a status request.
            // Returning false lets the Handler fall through to its own handleMessage.
            deviceQrCodeViewModel.requestListenerCode(msg.obj as String)
        }
        return@Handler false
    }

    /**
     * A null status response asks for a fresh code, which re-enters the flow through the qrCode
     * observer. A status other than 0, 1 or 2 schedules nothing, so polling stops there.
     */
    private fun listenerCodeFn(listener: ListenerCodeEntity?) {
        if (listener == null) {
            deviceQrCodeViewModel.createCode()
        } else {
            when (listener.status) {
                0/*未扫描*/, 1/*已扫描但是未确认*/ -> {
                    listener?.key?.let {
                        sendKeyToLisence(it)
                    }
                }
                2/*已扫描且确认*/ -> {
                    // Clearing pending polls first means no status request follows the
                    // confirmation. If the key is null the method returns without logging in.
                    mHandler.removeMessages(CHECK_LISENCE)
                    startLoginAction(listener?.key ?: return)
                }
            }
        }
    }

    /**
     * Open so subclasses can change how the approved key is used; the outcome arrives through the
     * getLoginResult observer in bindEventListener.
     */
    open fun startLoginAction(key: String) {
        loginViewModel.login(
            account,
            curAccountType,
            key,
            95,
            PhoneInfoUtils.getHandSetInfo()
        )
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The tapped item is matched by its label text, so it must equal the string set in
        // initBottomToolBar.
        getBottomToolBar()?.setItemClickListener { _, entity, _ ->
            if (entity.showText == getString(R.string.other_type_login)) {
                finish()
            }
        }
        //请求二维码
        deviceQrCodeViewModel.qrCode.observe(this) {
            // An empty or null code shows an error and starts no polling, leaving the screen
            // without a QR image.
            if (TextUtils.isEmpty(it)) {
                ToastUtils.error(R.string.qrCode_create_fail)
                return@observe
            } else {
                // The QR content is a fixed link prefix with the generated code appended.
                showQrImage("https://app.example?type=08_$it")
                // Starts the first status poll for the new code.
                sendKeyToLisence(it)
            }
        }

        // 得到二维码扫描的状态
        deviceQrCodeViewModel.listenerCode.observe(this) {
            listenerCodeFn(it)
        }
        //登陆结果
        loginViewModel.getLoginResult().observe(this) {
            // Null login results are ignored.
            it ?: return@observe
            loginResult(it)
        }
    }

    override fun showBottomToolBar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val dataList = arrayListOf<BottomMenuEntity>()
        dataList.add(
            BottomMenuEntity(
                R.string.iconfont_name_login,
                getString(R.string.other_type_login)
            )
        )
        getBottomToolBar()?.setBottomMenus(dataList)
    }

    /**
     * Removing before sending keeps at most one poll pending. For example, a code received at t=0
     * is first checked at about t=2 s, then again about 2 s after each status 0 or 1 response.
     */
    private fun sendKeyToLisence(authKey: String?) {
        mHandler.removeMessages(CHECK_LISENCE)
        val message = Message()
        message.what = CHECK_LISENCE
        message.obj = authKey
        mHandler.sendMessageDelayed(message, QRCODE_SCAN)
    }

    protected open fun loginResult(it: UserLoginEntity) {
        when (it.status) {
            // Saves the user, resets to the main screen, then reports RESULT_OK before closing.
            0 -> {//登陆成功
                LoginHelper.saveUserInfo(it)
                AppRouter.goMainAfterReset()
                setResult(Activity.RESULT_OK)
                finish()
            }
            // Status 14 hands off to extra device verification instead of showing an error.
            14 -> {//登陆失败 进入未验证设备
                toAuxValicationAction()
            }
            else -> {
                ToastUtils.error(it.message)
            }
        }
    }

    /**
     * Passes the account, its type and codeLogin along with fixed arguments. finish removes this
     * screen so back does not return to it.
     */
    fun toAuxValicationAction() {
        AuxValidationActivity.startActivity(
            this, account, curAccountType,
            1, codeLogin, true, 4
        )
        finish()
    }

    override fun onDestroy() {
        // Drops any queued poll so no status request fires after the screen is destroyed.
        mHandler.removeMessages(CHECK_LISENCE)
        super.onDestroy()
    }

    /**
     * 展示生成的二维码
     */
    /** Shows the generated login QR code. */
    private fun showQrBitmap(bitmap: android.graphics.Bitmap) {
        b.ivQrCode.setImageBitmap(bitmap)
    }

    fun showQrImage(qrText: String) {
        // The bitmap is built on the IO dispatcher, 200 dp square, and only set on the ImageView
        // after switching back to Main.
        MainThreadScopes.getGlobalScope().launch(Dispatchers.IO) {
            //根据文字生成二维码图片
            val bitmap = createQrImage(
                qrText,
                context.resources.getDimension(com.pelnono.base.R.dimen.dp_200).toInt(),
                context.resources.getDimension(com.pelnono.base.R.dimen.dp_200).toInt(),
                null
            )
            //显示二维码图片
            withContext(Dispatchers.Main) {
                showQrBitmap(bitmap)
            }
        }
    }

    companion object {
        const val CHECK_LISENCE = 1
        /**
         * Delay in milliseconds between status polls.
         */
        const val QRCODE_SCAN = 2000.toLong()

        /**
         * A null phone is passed through unchanged, which makes the started screen finish
         * immediately.
         */
        fun startActivity(context: Context, phone: String?, accountType: Int, isCodeLogin: Boolean) {
            val newIntent = Intent(context, NewDeviceLoginConfirmActivity::class.java)
            newIntent.putExtra("extra_phone", phone)
            newIntent.putExtra("account_type", accountType)
            newIntent.putExtra("isCodeLogin", isCodeLogin)
            context.startActivity(newIntent)
        }
    }

}
