/*
 * Supplies layout_recyclerview as its layout and declares a lateinit groupAdapter, which throws if
 * it is read before being assigned.
 */
package com.pelnono.device.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R
import com.pelnono.device.adapter.ChooseDeviceGroupAdapter

/**
 * 选择设备分组 (picks a device group)
 */
class ChooseDeviceGroupActivity : Hilt_ChooseDeviceGroupActivity<LayoutRecyclerviewBinding>() {
    lateinit var groupAdapter: ChooseDeviceGroupAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
