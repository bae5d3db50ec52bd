/*
 * Gives this screen the shared recycler view layout and the MonitorViewModel class through the two
 * hooks, getLayoutId() and getVModel(), that its base class declares.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R
import com.pelnono.monitor.viewmodel.MonitorViewModel

/**
 * 新增视频存储 (adds a video storage)
 */
class VideoStorageAddActivity : Hilt_VideoStorageAddActivity<LayoutRecyclerviewBinding, MonitorViewModel>() {
    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getVModel(): Class<MonitorViewModel> = MonitorViewModel::class.java
}
