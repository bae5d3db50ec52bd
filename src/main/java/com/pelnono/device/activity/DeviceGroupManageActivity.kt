/*
 * Supplies layout_recyclerview as its layout and declares a lateinit manageAdapter, which throws
 * if it is read unassigned.
 */
package com.pelnono.device.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R
import com.pelnono.device.adapter.DeviceGroupManageAdapter

/**
 * 设备分组管理 (device groups)
 */
class DeviceGroupManageActivity : Hilt_DeviceGroupManageActivity<LayoutRecyclerviewBinding>() {
    lateinit var manageAdapter: DeviceGroupManageAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
