/*
 * Shows the account and security settings screen, whose rows each open another screen when tapped.
 * One shared click listener is attached to five rows in bindEventListener and picks the
 * destination by comparing the tapped view with each binding field. Some destinations are
 * activities in this package, and others are reached through the securityImpl of UserEntryPoint,
 * obtained from the activity at click time. initView sets the title and decides which rows are
 * visible.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.entryPointFromActivity
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivitySettingAccountBinding
import dagger.hilt.android.AndroidEntryPoint
import app.entrypoint.UserEntryPoint
import app.platform.PlatformRoleChecker

/**
 * 账户与安全设置
 */
@AndroidEntryPoint
class SettingAccountActivity : Hilt_SettingAccountActivity<ActivitySettingAccountBinding>() {
    companion object {

        /**
         * Starts the screen as a plain new activity with no extras, so nothing needs to be set up
         * before it opens.
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SettingAccountActivity::class.java))
        }
    }

    /**
     * It is matched by view identity against the binding fields, so only views passed to setViews
     * in bindEventListener can reach a branch here.
     */
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                // If the user info has no account, the tap does nothing. The 0 and 3 are passed
                // through unchanged to the validation screen.
                b.llPwd -> {
                    // 修改账号密码
                    App.instance.getUserInfo.account?.let { account ->
                        AuxValidationActivity.startActivity(context, account, 0, 3)
                    }
                }
                // The entry point is looked up on every tap instead of being stored in a field.
                b.llChangePhone -> {
                    // 更换手机号
                    this@SettingAccountActivity.entryPointFromActivity(UserEntryPoint::class.java).securityImpl.openChangePhone(context)
                }
                b.llOtherLogin -> {
                    // 平台授权
                    AccountAuthorizationActivity.startActivity(context)
                }
                b.cellCommonEquipManager -> {
                    // 常用设备管理
                    this@SettingAccountActivity.entryPointFromActivity(UserEntryPoint::class.java).securityImpl.openDeviceManager(context)
                }
                b.llCancellation -> {
                    // 注销
                    CancellationGuideActivity.startActivity(context)
                }
            }
        }
    }

    /**
     * A row is inert until it is registered here, so a new row needs both a when branch and an
     * entry in this call.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(b.llPwd, b.llChangePhone, b.llOtherLogin, b.cellCommonEquipManager, b.llCancellation)
    }

    override fun getLayoutId() = R.layout.activity_setting_account

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.settings_account_safety))

        // The cancellation row is hidden when the app's platform string equals one particular
        // value, and shown for every other value.
        b.llCancellation.visibleOrGone(App.instance.platform != "HugouWork")
        b.llOtherLogin.visibleOrGone(PlatformRoleChecker.instance.platformCode == 1)
        b.llOtherLogin.gone()
    }
}
