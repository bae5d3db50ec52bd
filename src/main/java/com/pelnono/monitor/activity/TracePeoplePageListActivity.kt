package com.pelnono.monitor.activity

import android.content.Context
import android.content.Intent
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.model.YHMonitors
import com.pelnono.media.model.MediaInfo
import com.pelnono.device.R

/**
 * 追踪人员分页列表 (traced people page by page)
 */
class TracePeoplePageListActivity : Hilt_TracePeoplePageListActivity<LayoutRecyclerviewBinding>() {
    lateinit var mediaInfo: MediaInfo

    lateinit var yhMonitors: YHMonitors

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    companion object {
        /** The workbench opens it with the app's name as the title and no media. */
        fun startActivity(context: Context, title: String?, media: MediaInfo?) {
            context.startActivity(
                Intent(context, TracePeoplePageListActivity::class.java)
                    .putExtra("extra_data_title", title).putExtra("extra_data", media)
            )
        }
    }
}
