package com.pelnono.device.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R
import com.pelnono.device.adapter.DeviceModelAdapter
import com.pelnono.device.adapter.DeviceTypeAdapter
import com.pelnono.device.adapter.SearchDeviceTypeAdapter

/**
 * 添加设备 (adds a device: types, models, search)
 */
class AddDeviceMainActivity : Hilt_AddDeviceMainActivity<LayoutRecyclerviewBinding>() {
    lateinit var deviceModelAdapter: DeviceModelAdapter

    lateinit var deviceTypeAdapter: DeviceTypeAdapter

    lateinit var searchDeviceTypeAdapter: SearchDeviceTypeAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
