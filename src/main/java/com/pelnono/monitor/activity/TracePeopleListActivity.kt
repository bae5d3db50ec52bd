/*
 * Shows traced people in the shared recycler view layout. It keeps a lateinit media info and a
 * monitors object, and either one throws if read unassigned.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.model.YHMonitors
import com.pelnono.media.model.MediaInfo
import com.pelnono.device.R

/**
 * 追踪人员列表 (traced people)
 */
class TracePeopleListActivity : Hilt_TracePeopleListActivity<LayoutRecyclerviewBinding>() {
    lateinit var mediaInfo: MediaInfo

    lateinit var yhMonitors: YHMonitors

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
