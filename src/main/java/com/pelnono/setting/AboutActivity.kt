/*
 * Shows the installed versionName from the package manager, and on a single click asks
 * AppVersionUtils to look for a newer version.
 */
package com.pelnono.setting

import android.os.Bundle
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityAboutBinding
import com.pelnono.user.utils.AppVersionUtils
import dagger.hilt.android.AndroidEntryPoint

/** About: the installed version and the check for a newer one. */
@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity<ActivityAboutBinding>() {

    override fun getLayoutId() = R.layout.activity_about

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.user_about)
        // Reads the app's own package info, flags 0; a null versionName leaves the text empty.
        b.tvVersion.text = packageManager.getPackageInfo(packageName, 0).versionName
        b.tvCheckUpdate.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                AppVersionUtils.instance.checkLatestVersion(this@AboutActivity)
            }
        })
    }
}
