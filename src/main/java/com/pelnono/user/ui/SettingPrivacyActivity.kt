/*
 * Shows the privacy settings page from its layout and title alone; it has no listeners, state or
 * intent data of its own.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.ui.BaseActivity
import com.pelnono.user.R

/**
 * 隐私设置
 */
class SettingPrivacyActivity : BaseActivity() {
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SettingPrivacyActivity::class.java))
        }
    }

    override fun getLayoutId() = R.layout.activity_setting_privacy

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The base class takes a string resource id here, while the account screen passes an
        // already resolved string.
        setHeadTitle(R.string.settings_privacy)
    }
}
