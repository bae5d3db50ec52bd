/*
 * Shows watch equipment in the shared recycler view layout and names MonitorViewModel as the view
 * model class for its base. The adapter and the monitors object are lateinit, so reading either
 * before it has been assigned throws.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.R
import com.pelnono.monitor.adapter.WatchEquipListMultiAdapter
import com.pelnono.monitor.viewmodel.MonitorViewModel

/**
 * 观看设备列表 (watch equipment)
 */
class WatchEquipListActivity : Hilt_WatchEquipListActivity<LayoutRecyclerviewBinding, MonitorViewModel>() {
    lateinit var adapter: WatchEquipListMultiAdapter

    lateinit var yhMonitors: YHMonitors

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getVModel(): Class<MonitorViewModel> = MonitorViewModel::class.java
}
