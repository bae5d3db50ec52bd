/*
 * Sets its layout to R.layout.layout_recyclerview with a LayoutRecyclerviewBinding and gets its
 * injection from Hilt_ChooseLoginMonitorActivity.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R
import com.pelnono.monitor.adapter.ChooseLoginMonitorAdapter

/**
 * 选择登录的监控 (picks a monitor to log in to)
 */
class ChooseLoginMonitorActivity : Hilt_ChooseLoginMonitorActivity<LayoutRecyclerviewBinding>() {
    /**
     * Being lateinit, this throws if it is read before it is assigned.
     */
    lateinit var adapter: ChooseLoginMonitorAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
