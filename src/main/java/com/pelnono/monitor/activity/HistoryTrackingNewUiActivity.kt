/*
 * Shows the history tracking screen in the shared recycler view layout. Its two adapters and the
 * monitors object are lateinit, so reading any of them before it has been assigned throws.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.R
import com.pelnono.monitor.adapter.MonitorMenuAdapter
import com.pelnono.monitor.adapter.PlayBackListAdapter

/**
 * 历史轨迹 (history tracking)
 */
class HistoryTrackingNewUiActivity : Hilt_HistoryTrackingNewUiActivity<LayoutRecyclerviewBinding>() {
    lateinit var monitorMenuAdapter: MonitorMenuAdapter

    lateinit var playbackListAdapter: PlayBackListAdapter

    lateinit var yhMonitors: YHMonitors

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
