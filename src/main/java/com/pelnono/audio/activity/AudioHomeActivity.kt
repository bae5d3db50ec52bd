package com.pelnono.audio.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.device.R

/**
 * 音库: the audio library home, titled with the opener's title (the app's name) or its own; in
 * pick mode (isPickOperate) it is opened to choose an audio for the caller.
 */
class AudioHomeActivity : BaseBindActivity<LayoutRecyclerviewBinding>() {

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val title = intent.getStringExtra("extra_data_title")
        if (title.isNullOrEmpty()) setHeadTitle(R.string.audio_home_title) else setHeadTitle(title)
    }

    companion object {
        fun startActivity(activity: Activity, showTitle: String?, isPickOperate: Boolean) {
            activity.startActivity(Intent(activity, AudioHomeActivity::class.java).apply {
                putExtra("extra_data_title", showTitle)
                putExtra("extra_data_pick", isPickOperate)
            })
        }
    }
}
