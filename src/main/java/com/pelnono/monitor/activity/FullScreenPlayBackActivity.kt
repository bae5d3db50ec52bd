/*
 * Uses R.layout.layout_recyclerview with a LayoutRecyclerviewBinding and holds a menu adapter and
 * a YHMonitors value, with injection from Hilt_FullScreenPlayBackActivity.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.R
import com.pelnono.monitor.adapter.MonitorMenuAdapter

/**
 * 全屏回放 (full screen playback)
 */
class FullScreenPlayBackActivity : Hilt_FullScreenPlayBackActivity<LayoutRecyclerviewBinding>() {
    /**
     * Being lateinit, each of these throws if it is read before it is assigned.
     */
    lateinit var monitorMenuAdapter: MonitorMenuAdapter

    lateinit var yhMonitors: YHMonitors

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
