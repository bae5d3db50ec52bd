/*
 * Shows a camera's trigger area in the shared recycler view layout. Its lateinit monitors object
 * throws if it is read before assignment.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.model.YHMonitors
import com.pelnono.device.R

/**
 * 触发区域 (trigger area of a camera)
 */
class TriggerAreaActivity : Hilt_TriggerAreaActivity<LayoutRecyclerviewBinding>() {
    lateinit var yhMonitors: YHMonitors

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
