/*
 * Drives a one-click phone-number login through an external authentication SDK. It can pre-fetch
 * number info, show the SDK's authorization page with a custom layout and theme, and turn the
 * token result into a login that subclasses finish. The companion holds the app id and key shared
 * by both SDK calls. It also holds teardown code that clears SDK statics by reflection. In
 * loginAuth, the login-button listener records the authorization page's context in a captured
 * variable. The token listener later passes that context to loginAfterQuickAuth or onResponse.
 */
package com.pelnono.user.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView

import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.cmic.gen.sdk.auth.c
import com.cmic.gen.sdk.view.GenAuthThemeConfig
import com.cmic.gen.sdk.view.GenLoginClickListener
import com.pelnono.agreement.ui.AgreementActivity
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.AppRouter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.inflateLayout
import com.pelnono.base.extensions.toastShort
import com.pelnono.base.utils.ReflectUtils
import com.pelnono.template.config.TemplateConfig
import com.pelnono.template.impl.OtherLoginTypeActivity
import com.pelnono.template.scanner.CommonBusniessMapScanner
import com.pelnono.user.R

import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject
import app.logging.Logger
import com.alibaba.android.arouter.launcher.ARouter

abstract class QuickLoginHelper {

    companion object {

        /**
         * Registers the creator under "OTHER_LOGIN_TYPE", the same id the other-login button in
         * loginAuth builds its config with, so this must run before that button is tapped.
         */
        fun init() {
            CommonBusniessMapScanner.fastPutCreaterFactory(
                "OTHER_LOGIN_TYPE",
                OtherLoginTypeActivity()
            )
            c.setDebugMode(false)
        }

        /**
         * These request codes go to the SDK with each call; the token listener in loginAuth
         * receives its code but never checks it.
         */
        val CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE = 1
        val CMCC_SDK_REQUEST_LOGIN_AUTH_CODE = 4

        /**
         * Both values are read once, when the companion is first touched, and are reused by
         * getPhoneInfo and loginAuth.
         */
        var APP_ID: String = App.instance.getQuickLoginAppId()
        var APP_KEY: String = App.instance.getQuickLoginAppKey()

        /**
         * 通过反射清理SDK缓存的单例和授权页
         */
        fun onDestroy() {
            // Nulls the static field "f" on two SDK classes, then clears the map held in field
            // "a"; the log afterwards reads "f" back, so it shows the value after clearing.
            ReflectUtils.reflect("com.cmic.gen.sdk.auth.GenAuthnHelper").field("f", null)
            ReflectUtils.reflect("com.cmic.gen.sdk.auth.c").field("f", null)
            val activityMap: ConcurrentHashMap<*, *> =
                ReflectUtils.reflect("com.cmic.gen.sdk.e.e").field("a").get()
            activityMap.clear()
            Logger.logError(
                "woody", ReflectUtils.reflect("com.cmic.gen.sdk.auth.GenAuthnHelper")
                    .field("f").get()
            )
        }

        /**
         * Opens AgreementActivity with the typed input under "code" and hgNum under "HUGOU"; a
         * null hgNum is still put as an extra.
         */
        fun toRegister(context: Activity, curInput: String, hgNum: String?) {
            var intent =
                Intent(context, AgreementActivity::class.java)
            intent.putExtra("code", curInput)
            intent.putExtra("HUGOU", hgNum)
            context.startActivity(intent)
        }
    }


    /**
     * 获取取号码结果
     */
    fun getPhoneInfo(context: Context, onResponse: (Boolean, String?) -> Unit) {
        // The SDK reports back through this listener, which carries both the caller's callback and
        // the context.
        val mTokenListener = PhoneInfoListener(onResponse, context)

        GenAuthnHelper.getInstance(context)
            .getPhoneInfo(APP_ID, APP_KEY, mTokenListener, CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE)

    }


    /**
     * 一键登录授权页面
     */

    fun loginAuth(context: Activity, onResponse: (Activity?, Boolean, Any?) -> Unit) {


        val instance = GenAuthnHelper.getInstance(context)
        // Shared by the click listener and the token listener below; it stays null until
        // onLoginClickStart sees a non-null context, so onResponse can receive a null activity.
        var authActivity: Context? = null
        //视图资源准备
        val authPageContentView = context.inflateLayout(R.layout.layout_quick_login_main)!!
        authPageContentView.findViewById<LinearLayout>(R.id.ll_account)
            .setOnClickListener {
            }
        authPageContentView.findViewById<LinearLayout>(R.id.ll_other_login)
            .setOnClickListener {
                // Builds a template config whose id matches the one registered in init and routes
                // to the template detail activity with it as the "config" parcelable.
                TemplateConfig.CREATOR.build().setId("OTHER_LOGIN_TYPE")
                    .setTitle(context.getString(R.string.other_login_methods))
                    .setSubTitle(context.getString(R.string.back_phone_login)).get().apply {
                        ARouter.getInstance().build("/template/common/detail/activity").withParcelable("config", this)
                            .navigation(context)
                    }
            }
        authPageContentView.findViewById<TextView>(R.id.tv_language)
            .setOnClickListener {
                AppRouter.openChooseLanguage()
            }
        // The stored "language" defaults to "zh"; only an exact "en" gives 2, anything else gives
        // 0, so "fr" yields 0.
        val languageType =
            if ("en" == App.instance.mmkv.decodeString("language", "zh")) 2 else 0
        val themeConfigBuilder = GenAuthThemeConfig.Builder()
            .setAuthPageActIn(null, null)
            .setAuthPageActOut(null, null)
            .setStatusBar(
                getAttrColor(context, R.styleable.app_color_attrs_cardBg),
                false
            )
            .setAuthContentView(authPageContentView)
            .setNavTextColor(getAttrColor(context, R.styleable.app_color_attrs_titleTextColor))
            .setNavColor(getAttrColor(context, R.styleable.app_color_attrs_cardBg))
            //设置号码显示size
            .setNumberSize(28, true)
            .setNumberColor(getAttrColor(context, R.styleable.app_color_attrs_titleTextColor))
            .setNumberOffsetX(0)
            .setNumFieldOffsetY(207)
            .setAppLanguageType(languageType)
            .setLogBtnTextColor(getAttrColor(context, R.styleable.app_color_attrs_titleTextColor))
            .setLogBtnImgPath("umcsdk_login_btn_bg")
            .setLogBtnText(context.getString(R.string.one_key_login_with_local_number))
            .setLogBtn(getScreenWidthPx(context), 58)
            .setLogBtnOffsetY(273)
            .setLogBtnMargin(16, 16)
            .setFitsSystemWindows(true)
            .setLogBtnClickListener(object : GenLoginClickListener {
                // Remembers the page context only when one is supplied.
                override fun onLoginClickStart(context: Context?, j: JSONObject?) {
                    Logger.logError("woody", "onLoginClickStart $j")
                    if (context == null) return
                    authActivity = context

                }

                // Unlike the start callback, this stores whatever context arrives, even null, and
                // also makes it the app's current activity.
                override fun onLoginClickComplete(context: Context?, j: JSONObject?) {
                    Logger.logError("woody", "onLoginClickComplete $j")
                    authActivity = context
                    AppManager.instance().currentActivity = authActivity as Activity?
                }

            })
            .setGenBackPressedListener {
                // Back press closes the authorization page through the same helper instance used
                // for loginAuth.
                instance.quitAuthActivity()
            }
            .setCheckBoxLocation(0)
            .setCheckedImgPath("umcsdk_check_image")
            .setUncheckedImgPath("umcsdk_uncheck_image")
            .setCheckBoxImgPath(
                "umcsdk_check_image",
                "umcsdk_uncheck_image", 18, 18
            )
            .setPrivacyState(false)
            .setPrivacyAlignment(
                context.getString(R.string.I_have_read_and_agreed) +// 协议链接
                        "${'$'}${'$'}运营商条款${'$'}${'$'}" + context.getString(R.string.ji) + context.getString(R.string.user_Service_and_Privacy_Agreement_content) + context.getString(
                    R.string.and_login_with_local_number
                ),
                context.getString(R.string.user_Service_and_Privacy_Agreement_content),
                StoragePaths.agreementBaseUrl() + StoragePaths.agreementPath(), null, null, null, null, null, null
            )
            //设置协议文字颜色
            .setPrivacyText(
                14,
                getAttrColor(context, R.styleable.app_color_attrs_titleTextColor),
                getAttrColor(context, R.styleable.app_color_attrs_platformWorkColor),
                false,
                true
            )
            .setClauseColor(
                -7829366,
                getAttrColor(context, R.styleable.app_color_attrs_platformWorkColor)
            )
            .setPrivacyMargin(16, 8)
            .setPrivacyOffsetY_B(50)
            .setPrivacyBookSymbol(true)

        // Handles the authorization result: a null object reports failure with whatever activity
        // was captured, otherwise the branch is chosen by the "resultCode" string.
        val mListener = object : com.cmic.gen.sdk.auth.GenTokenListener {
            override fun onGetTokenComplete(sdkRequestCode: Int, jObj: JSONObject?) {

                if (jObj == null) {
                    onResponse(authActivity as Activity?, false, null)
                    return
                }

                Logger.logError("woody", "onGetTokenComplete $jObj")

                // getString throws a JSONException when "resultCode" is absent, so every non-null
                // response must carry it.
                when (val resultCode = jObj.getString("resultCode")) {

                    "103000" -> {
                        // optString returns an empty string, not null, when a value is missing, so
                        // once "token" exists this block always runs. It stores the token, sets
                        // login method 8 (the same value getParam sends as "Type"), then hands off
                        // to the subclass.
                        if (jObj.has("token")) {
                            jObj.optString("token")?.let { token ->
                                App.instance.mmkv.encode("quickLoginToken", token)
                                App.instance.mmkv.encode("loginMethods", 8)
                                loginAfterQuickAuth(
                                    authActivity as Activity?,
                                    jObj.optString("securityphone"),
                                    token,
                                    onResponse
                                )
                            }
                        } else {
                            // A success code without a token is reported as a failed login.
                            onResponse(authActivity as Activity?, false, null)
                        }
                    }

                    "200020" -> {
                        //页面关闭，按需处理
                        Logger.logError("woody", "desc:登录页面关闭")
                    }

                    else -> {
                        // Any other code only goes to toastDesc; onResponse is not called on this
                        // path.
                        toastDesc(jObj)
                    }
                }
            }
        }

        // The theme must be set before loginAuth starts, or the page would not use this layout and
        // styling.
        instance.setAuthThemeConfig(themeConfigBuilder.build())
        instance.loginAuth(APP_ID, APP_KEY, mListener, CMCC_SDK_REQUEST_LOGIN_AUTH_CODE)
    }


    /**
     * Subclass hook that finishes the login. securityphone is empty when the response lacks it,
     * and the subclass decides when to call onResponse.
     */
    abstract fun loginAfterQuickAuth(
        context: Activity?,
        securityphone: String,
        token: String,
        onResponse: (Activity?, Boolean, Any?) -> Unit
    )


    /**
     * When "desc" exists, shows it and routes to the check-user page tagged "quickLogin"; when it
     * is absent, nothing happens at all.
     */
    fun toastDesc(jObj: JSONObject) {

        if (jObj.has("desc")) {
            val desc = jObj.getString("desc")
            toastShort(desc)
            AppRouter.openCheckUserFromPage("quickLogin")
        }
    }


    /**
     * Looks up the stored sign under the phone plus "accountSign", so "abc" reads key
     * "abcaccountSign"; a missing sign is sent as an empty string.
     */
    fun getParam(securityphone: String, mAccessToken: String): Any {
        val stringBuilder = securityphone + "accountSign"
        val signStr = App.instance.mmkv.decodeString(stringBuilder)
        return mapOf(
            "Type" to 8,
            "OneClickToken" to mAccessToken,
            "ClientId" to "app",
            "deviceInfo" to com.pelnono.common.util.PhoneInfoUtils.getHandSetInfo(),
            "Sign" to (signStr ?: "")
        )
    }
}
