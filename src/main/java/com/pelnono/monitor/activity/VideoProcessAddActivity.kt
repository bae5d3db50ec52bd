/*
 * Binds the shared recycler view layout and MonitorViewModel to this screen through the
 * getLayoutId() and getVModel() hooks that its base class declares.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R
import com.pelnono.monitor.viewmodel.MonitorViewModel

/**
 * 新增视频处理 (adds a video process)
 */
class VideoProcessAddActivity : Hilt_VideoProcessAddActivity<LayoutRecyclerviewBinding, MonitorViewModel>() {
    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getVModel(): Class<MonitorViewModel> = MonitorViewModel::class.java
}
