/*
 * Launch screen that adds a top image and then routes the user from the "apply_auth_cmd" extra and
 * the stored login state. With no command, a logged-in user (or any user on the "Moments"
 * platform) goes to the main screen; everyone else goes through login. With a command and a
 * logged-in user, doAuthOperate sends the command to one of the open hook methods, which
 * subclasses override; without a login, the user goes through login first. On a first launch,
 * login shows an agreement dialog, then starts push and tries quick login. On later launches,
 * quick login is tried only on certain platforms, and the check-user page is the fallback.
 */
package com.pelnono.user.ui

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.pelnono.base.App
import com.pelnono.base.AppRouter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.toastShort
import com.pelnono.user.R
import com.pelnono.user.helper.QuickLoginHelper
import com.pelnono.user.utils.AgreementDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.logging.Logger

@AndroidEntryPoint
open class LoadingActivity : com.pelnono.user.ui.Hilt_LoadingActivity() {

    /**
     * Injected by Hilt during super.onCreate, so it is ready before initView runs the login flow.
     */
    @Inject
    lateinit var quickLoginHelper: QuickLoginHelper

    override fun supportNewMessageAlert(): Boolean {
        return false
    }

    override fun showToolbar(): Boolean {
        return false
    }

    /**
     * -1 means no auth command was passed; any other value goes through doAuthOperate.
     */
    var applyAuthCmd = -1
    override fun getIntentData() {
        super.getIntentData()
        Logger.logWarn("jdoe", "-------------LoadingActivity")
        // Falls back to the current value, -1, when the extra is absent.
        applyAuthCmd = getIntent().getIntExtra("apply_auth_cmd", this.applyAuthCmd)
        Logger.logWarn("jdoe", "============" + this.applyAuthCmd + "====" + this.getPackageName())
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        QuickLoginHelper.init()
        val imageView = ImageView(this)
        imageView.setImageResource(R.mipmap.loading_page_top)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Subtracts the status bar height from 169dp for the image's top margin.
        layoutParams.topMargin = 169.dp2px() - CommonUtil.getStatusBarHeight(context)
        imageView.setLayoutParams(layoutParams)
        val linearLayout = findView<LinearLayout>(R.id.container)
        // The image is added only if the layout has a view with the container id.
        if (null != linearLayout) {
            linearLayout.addView(imageView)
        }
        if (this.applyAuthCmd == -1) {
            // The "Moments" platform goes to the main screen even without a login.
            if (isAlreadyLogin() || App.instance.platform == "Moments") {
                Logger.logWarn("jdoe", "isAlreadyLogin====" + App.instance.getUserInfo.id)
                AppRouter.goMainAfterReset()
                finish()
            } else {
                goToLogin()
            }
        } else {
            if (isAlreadyLogin()) {
                // If no other activity is in AppManager's stack, the main screen is started first
                // and the auth hook runs after it.
                if (AppManager.instance().isLastActivity(this)) {
                    Logger.logWarn("jdoe", "进程已杀死==========")
                    AppRouter.goMainAfterReset()
                    doAuthOperate()
                } else {
                    Logger.logWarn("jdoe", "进程未杀死")
                    doAuthOperate()
                }
                // Finishes in both branches once the hook has been called.
                finish()
            } else {
                Logger.logWarn("jdoe", "去登陆")
                goToLogin()
            }
        }
        // Runs right after routing starts. The quick-login callbacks may run later, after this key
        // is removed.
        App.instance.mmkv.remove("quickLoginToken")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_loading
    }

    private fun doAuthOperate() {
        Logger.logWarn("jdoe", "doAuthOperate===" + this.applyAuthCmd)
        // Commands 102/104/108, 103/105/109 and 106/107 pass the command itself, so the hook can
        // tell them apart. Unknown values do nothing.
        when (this.applyAuthCmd) {
            100 -> {
                // 互勾IM申请收藏授权
                Logger.logWarn("jdoe", "互勾IM申请互勾收藏授权")
                this.imApplyBindAuth()
            }
            101 ->
                // 互勾收藏同意互勾IM申请授权
                this.zenreZoAgreeImAuth().apply {
                    Logger.logWarn("jdoe", "互勾收藏同意互勾IM申请授权======")
                }
            102, 104, 108 ->
                // 机构申请IM授权
                this.enterpriseAgreeImAuth(this.applyAuthCmd).apply {
                    Logger.logWarn("jdoe", "机构申请IM授权======")
                }
            103, 105, 109 ->
                // IM唤醒机构
                this.imBindEnterprise(this.applyAuthCmd).apply {
                    Logger.logWarn("jdoe", "IM唤醒机构======")
                }
            106, 107 ->
            this.enterpriseAgreeNameCard(
                this.applyAuthCmd
            )
            else -> Unit
        }
    }

    /**
     * 机构申请IM授权处理
     * @param applyAuthCmd Int
     */
    open fun enterpriseAgreeImAuth(applyAuthCmd: Int) {
        // 机构申请IM授权
    }

    /**
     * IM唤醒机构
     * @param applyAuthCmd Int
     */
    open fun imBindEnterprise(applyAuthCmd: Int) {
        // IM唤醒机构
    }

    /**
     * @param applyAuthCmd Int
     */
    open fun enterpriseAgreeNameCard(applyAuthCmd: Int) {
    }

    /**
     * 互勾收藏同意互勾IM申请授权
     */
    open fun zenreZoAgreeImAuth() {
        // 互勾收藏同意互勾IM申请授权
    }

    /**
     * 互勾IM申请互勾收藏授权
     */
    open fun imApplyBindAuth() {
        // 互勾IM申请互勾收藏授权
    }

    private fun isAlreadyLogin(): Boolean {
        // Logged in means a non-empty key and an id above 0. A key with id 0 counts as logged out.
        return !TextUtils.isEmpty(App.instance.getUserInfo.key) && App.instance.getUserInfo.id > 0
    }

    private fun goToLogin() {
        // The flag defaults to true, so a fresh install always sees the agreement dialog first.
        if (App.instance.mmkv.decodeBool("isFirstLaunch", true)) {
            AgreementDialog.showDialog(this@LoadingActivity) {
                clickFnActionByLaunch()
            }
        } else if (App.instance.platform == "Hugou" || App.instance.platform == "HugouWork" || App.instance.platform == "Monitor") {
            // Only the success flag is used; the second callback value is ignored.
            quickLoginHelper.getPhoneInfo(this@LoadingActivity) { success, yd ->
                if (success) {
                    loginAuth()
                } else {
                    startToCheckActivityIfFailure()
                }
            }
        } else {
            startToCheckActivityIfFailure()
        }
    }

    private fun clickFnActionByLaunch() {
        // The flag is written before push starts, so the agreement dialog is not shown on the next
        // launch.
        App.instance.mmkv.encode("isFirstLaunch", false)
        //初始化下Push
        App.instance.initPushSdk()
        checkPermissionAfter()
    }

    /**
     * 一键登录授权
     */
    private fun loginAuth() {
        // A true operator flag just finishes. Otherwise the saved token is cleared, a toast is
        // shown and the check-user page opens.
        quickLoginHelper.loginAuth(this@LoadingActivity) { _, operator, _ ->
            if (operator) {
                finish()
            } else {
                App.instance.mmkv.remove("quickLoginToken")
                getString(R.string.yd_token_valid).apply {
                    toastShort(this)
                }
                AppRouter.openCheckUserFromPage("loading")
            }
        }
        // Finishes the screen after 1000 ms whatever the callback reports, even if the callback
        // has not fired yet.
        handler.postDelayed({ finish() }, 1000)
    }

    private fun startToCheckActivityIfFailure() {
        AppRouter.openCheckUserFromPage("loading")
        finish()
    }

    /**
     * Used after the agreement dialog on a first launch. It runs quick login on any platform and
     * dismisses the dialog before either outcome.
     */
    private fun checkPermissionAfter() {
        quickLoginHelper.getPhoneInfo(this@LoadingActivity) { success, yd ->
            if (success) {
                dismissDialog()
                loginAuth()
            } else {
                dismissDialog()
                AppRouter.openCheckUserFromPage("loading")
                finish()
            }
        }
    }

    /**
     * Created as a field, so it posts to the looper of the thread that builds the activity. Here
     * it is used only for the delayed finish.
     */
    var handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Measures how long super.onCreate takes, including Hilt injection and base setup, and
        // logs the elapsed milliseconds.
        val time = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        Logger.logWarn("asmith", " LoadingActivity onCreate time:" + (System.currentTimeMillis() - time))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
