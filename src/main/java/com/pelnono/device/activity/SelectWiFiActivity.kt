package com.pelnono.device.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R
import com.pelnono.device.adapter.SelectWiFiAdapter

/**
 * 选择WiFi (picks a wifi network for a device)
 */
class SelectWiFiActivity : Hilt_SelectWiFiActivity<LayoutRecyclerviewBinding>() {
    lateinit var selectWiFiAdapter: SelectWiFiAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
