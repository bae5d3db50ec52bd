package com.pelnono.device.activity

import com.pelnono.device.R
import com.pelnono.device.adapter.DeviceGroupMenuAdapter
import com.pelnono.device.adapter.SceneGroupAdapter
import com.pelnono.device.model.YHMonitors

/**
 * 设备首页: the device groups and scenes of the device home tab.
 */
class DeviceMainFragment : Hilt_DeviceMainFragment() {

    lateinit var sceneGroupAdapter: SceneGroupAdapter

    lateinit var deviceGroupMenuAdapter: DeviceGroupMenuAdapter

    lateinit var monitors: YHMonitors

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
