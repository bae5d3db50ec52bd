/*
 * Settings screen built from four cells. One click listener, registered on all four in
 * bindEventListener, sends each cell to its target screen, or to the injected LanguageHelper for
 * the language cell.
 */
package com.pelnono.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivitySettingsBinding
import com.pelnono.user.helper.LanguageHelper
import com.pelnono.user.model.enumconstants.SetPswType
import com.pelnono.user.ui.SetSecurityPswActivity
import com.pelnono.user.ui.SettingPrivacyActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** Settings: privacy, security password, language, about. */
@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity<ActivitySettingsBinding>() {

    /**
     * Filled by Hilt field injection; read only when the language cell is tapped.
     */
    @Inject
    lateinit var languageHelper: LanguageHelper

    override fun getLayoutId() = R.layout.activity_settings

    /**
     * Runs the base setup first, then sets the header text from a string resource.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.settings)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // This one listener serves the four views passed after it; when matches the tapped view
        // against the binding's cells.
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    b.cellPrivacy -> SettingPrivacyActivity.startActivity(this@SettingsActivity)
                    // Opens the security password screen in SET mode, with null as its third
                    // argument.
                    b.cellSecurityPsw -> SetSecurityPswActivity.startActivity(this@SettingsActivity, SetPswType.SET, null)
                    b.cellLanguage -> languageHelper.chooseLanguage(this@SettingsActivity)
                    b.cellAbout -> startActivity(Intent(this@SettingsActivity, AboutActivity::class.java))
                }
            }
        }, b.cellPrivacy, b.cellSecurityPsw, b.cellLanguage, b.cellAbout)
    }
}
