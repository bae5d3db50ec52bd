/*
 * Inflates the general settings layout and sets its title; everything else comes from the base
 * screen's setup.
 */
package com.pelnono.setting

import android.os.Bundle
import com.pelnono.user.databinding.ActivityGeneralSettingsBinding
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R

/**
 * 通用设置: the general settings screen.
 */
class GeneralSettingsActivity : BaseBindActivity<ActivityGeneralSettingsBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_general_settings

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.general_settings_title)
    }
}
