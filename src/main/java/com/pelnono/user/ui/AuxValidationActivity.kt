/*
 * A screen that offers other ways to verify an account: SMS, password, friend verification and
 * scanning with an old device. getIntentData copies the intent extras into fields, then picks
 * which option rows to show from the source type and, for source types 0 and 1, the current
 * verification type. The click handlers read those fields. In work or monitor mode they navigate
 * through router paths; otherwise they start local activities. Friend verification takes two
 * steps: the click asks the view model to load data, and the observer set up in initValue opens
 * the friend-verify screen once non-null data arrives.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.pelnono.base.AppRouter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.CommonUtils
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityAuxiliaryAuthenticationBinding
import com.pelnono.user.model.enumconstants.AuxValFromType
import com.pelnono.user.utils.AppVersionUtils
import com.pelnono.user.viewmodel.AuxValidationViewModel
import app.platform.PlatformRoleChecker
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 辅助验证密码方式
 */
class AuxValidationActivity : BaseBindActivity<ActivityAuxiliaryAuthenticationBinding>() {
    /**
     * Filled from the "account" extra and null when that extra is absent.
     */
    private var account: String? = null //输入的信息
    /**
     * Both default to 0 when their extras are missing.
     */
    private var accountType = 0 //信息类型
    @AuxValFromType
    private var fromType = 0 //来源类型

    /**
     * The viewModels delegate scopes this view model to the activity, so it survives configuration
     * changes.
     */
    val auxValidationViewModel by viewModels<AuxValidationViewModel>()
    /**
     * Both flags default to true when their extras are absent, matching the defaults in
     * startActivity.
     */
    private var  accountExist = true //账号是否存在
    private var isMobileLoginByCode = true//是否是验证码登录

    override fun getLayoutId(): Int {
        return R.layout.activity_auxiliary_authentication
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        b.llItemSmsVerification.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                //来源类型对应的验证类型
                val type = when(fromType){
                    1 -> 5
                    2 -> 6
                    3 -> 7
                    else -> 4
                }
                // Unlike the password row, this handler does not check account for emptiness
                // first.
                if (CommonUtils.checkIsWork() || PlatformRoleChecker.instance.isMonitor()) {
                    AppRouter.openLogin(account!!,accountType,type,accountExist)
                } else {
                    LoginActivity.startActivity(
                        this@AuxValidationActivity,
                        account,
                        accountType,
                        type,
                        accountExist, null
                    )
                }
            }
        })
        b.llItemPwdVerification.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // An empty or null account makes the tap do nothing.
                if (!TextUtils.isEmpty(account)){
                    if (CommonUtils.checkIsWork() || PlatformRoleChecker.instance.isMonitor()) {
                        // Type 11 and the flag true are fixed here, whatever fromType is. It
                        // starts for a result with request code 9929, which onActivityResult
                        // checks.
                        AppRouter.buildLoginPostcard(account!!,accountType,11,true).navigation(
                            this@AuxValidationActivity, 9929)
                    }else{
                        LoginActivity.startActivity(
                            this@AuxValidationActivity,
                            account,
                            accountType,
                            11,
                            true, null
                        )
                    }
                }
            }
        })
        b.llItemFriendVerification.setOnClickListener(object : SingleClickListener(){
            override fun onSingleClick(v: View) {
                // No navigation happens here. The loaded result reaches friendAvatars, and the
                // observer in initValue handles it.
                auxValidationViewModel.loadAuxValidation(account,accountType)
            }
        })
        b.llItemOldDevicesScanLogin.setOnClickListener {
            // Only work mode is checked here. Monitor mode needs no branch because getIntentData
            // hides this row for monitors.
            if (CommonUtils.checkIsWork()){
                ARouter.getInstance().build("/Work/NewDeviceLoginConfirmAct")
                    .withString("extra_phone",account)
                    .withInt("account_type",accountType)
                    .withBoolean("isCodeLogin",isMobileLoginByCode)
                    .navigation()
            }else {
                NewDeviceLoginConfirmActivity.startActivity(this,account,accountType,isMobileLoginByCode)
            }
        }
    }

    override fun initValue() {
        super.initValue()
        // The observer is tied to this activity's lifecycle and ignores null values.
        auxValidationViewModel.friendAvatars.observe(this, Observer {data->
            if (data == null) return@Observer
            if (CommonUtils.checkIsWork() || PlatformRoleChecker.instance.isMonitor()) {
                ARouter.getInstance().build("/Work/EnterpriseLoginFriendVerify")
                    .withString("extra_phone",account)
                    .withInt("account_type",accountType)
                    .withSerializable("data",data)
                    .navigation()
            }else{
                LoginFriendVerifyActivity.startActivity(this@AuxValidationActivity, data, account, accountType,isMobileLoginByCode)
            }
        })
    }

    override fun getIntentData() {
        super.getIntentData()
        setHeadTitle(getString(R.string.text_auxiliary_authentication))
        // This check runs every time the intent data is read, before the extras are parsed.
        AppVersionUtils.instance.checkLatestVersion(this)
        account = intent.getStringExtra("account")
        accountType = intent.getIntExtra("account_type", 0)
        fromType = intent.getIntExtra("from_type", 0)
        accountExist = intent.getBooleanExtra("account_exist",true)
        isMobileLoginByCode = intent.getBooleanExtra("mobile_login_bycode",true)
        // Source types 0 and 1 depend on aux_current_type. Type 2 depends on whether login is by
        // code. Type 3 shows only SMS, under the password-verification title. Any other value
        // closes the screen.
        when (fromType) {
            0, 1 -> {
                val currency: Int = intent.getIntExtra("aux_current_type", -1)
                // -1 is the default from startActivity and means the value was not supplied, so
                // three rows are shown. A value other than 0, 1, 3 or 4, such as 2, matches no
                // branch and makes nothing visible here.
                if (currency != -1) {
                    //按当前辅助验证类型决定显示的验证方式
                    when (currency) {
                        0, 3 -> {
                            b.llItemFriendVerification.visibleOrGone(true)
                            b.llItemOldDevicesScanLogin.visibleOrGone(true)
                        }
                        1 -> {
                            b.llItemSmsVerification.visibleOrGone(true)
                            b.llItemOldDevicesScanLogin.visibleOrGone(true)
                        }
                        4 -> {
                            b.llItemSmsVerification.visibleOrGone(true)
                            b.llItemFriendVerification.visibleOrGone(true)
                        }
                    }

                } else {
                    b.llItemSmsVerification.visibleOrGone(true)
                    b.llItemOldDevicesScanLogin.visibleOrGone(true)
                    b.llItemFriendVerification.visibleOrGone(true)
                }
            }
            2 -> {
                // Password and SMS are shown as alternatives: code login shows password and hides
                // SMS, and any other login does the reverse.
                if (isMobileLoginByCode) {
                    b.llItemPwdVerification.visibleOrGone(true)
                    b.llItemSmsVerification.visibleOrGone(false)
                }else{
                    b.llItemPwdVerification.visibleOrGone(false)
                    b.llItemSmsVerification.visibleOrGone(true)
                }
                b.llItemFriendVerification.visibleOrGone(true)
                b.llItemOldDevicesScanLogin.visibleOrGone(true)
            }
            3 -> {
                setHeadTitle(R.string.text_pwd_verification)
                b.llItemSmsVerification.visibleOrGone(true)
            }
            else -> {
                // An unknown source type ends the activity through AppManager instead of showing
                // an empty screen.
                AppManager.instance().finishActivity(this)
            }
        }
        // This runs after the when block, so for monitors it overrides every branch above. Even
        // when fromType 0 made these rows visible, they are hidden.
        if (PlatformRoleChecker.instance.isMonitor()) {
            b.llItemOldDevicesScanLogin.gone()
            b.llItemFriendVerification.gone()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a result code of 1 from the password launch at request 9929 hides the password row.
        // Other codes leave it as it was.
        if (requestCode == 9929 && resultCode == 1){
            b.llItemPwdVerification.visibleOrGone(false)
        }
    }

    companion object {
        /**
         * The defaults (true, true, -1) match the fallbacks that getIntentData uses. A caller that
         * leaves them out gets the same screen as one whose extras are missing.
         */
        fun startActivity(
            context: Context,
            account: String,
            accountType: Int,
            @AuxValFromType
            fromType: Int,
            isMobileLoginByCode: Boolean = true,
            isAccountExist: Boolean = true,
            auxCurrentType:Int = -1
        ) {
            val intent = Intent(context, AuxValidationActivity::class.java)
            intent.putExtra("account", account)
            intent.putExtra("account_type", accountType)
            intent.putExtra("from_type", fromType)
            intent.putExtra("mobile_login_bycode",isMobileLoginByCode)
            intent.putExtra("account_exist",isAccountExist)
            intent.putExtra("aux_current_type",auxCurrentType)
            context.startActivity(intent)
        }
    }
}
