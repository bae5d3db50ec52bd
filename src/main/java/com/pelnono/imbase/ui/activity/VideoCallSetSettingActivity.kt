/*
 * Shows the current call's title and password, both read once from VideoChatManager's call info
 * when the view is built, so changes made while the screen is open do not appear here.
 */
package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.pelnono.base.ui.BaseActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.extensions.passwordOf
import com.pelnono.imbase.kurento.extensions.titleOf

/** The running call's settings: its title and password (from the room's config). */
class VideoCallSetSettingActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_video_call_set_setting

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.call_settings)
        val config = VideoChatManager.instance().callInfo()
        findViewById<TextView>(R.id.tv_call_title).text = titleOf(config)
        // A null or empty password is shown as the unset_value string, still formatted through
        // pwd_set, so the row never reads as a bare label.
        findViewById<TextView>(R.id.tv_call_password).text =
            getString(R.string.pwd_set, passwordOf(config).takeUnless { it.isNullOrEmpty() } ?: getString(R.string.unset_value))
    }

    companion object {
        fun startActivity(context: Activity) {
            context.startActivity(Intent(context, VideoCallSetSettingActivity::class.java))
        }
    }
}
