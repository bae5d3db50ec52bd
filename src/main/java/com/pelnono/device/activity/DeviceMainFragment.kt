package com.pelnono.device.activity

import android.content.Context
import android.os.Bundle
import com.pelnono.base.ui.ContainerActivity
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

    companion object {
        /** The device home as a tab of the work home screen. */
        fun getFragment(): DeviceMainFragment = DeviceMainFragment()

        /** Opens the device home of one belong (a user or an enterprise) in a ContainerActivity. */
        fun startActivity(context: Context, belongPk: String?, belongName: String?, belongType: Int) {
            ContainerActivity.startContainerActivity(context, DeviceMainFragment::class.java.canonicalName, Bundle().apply {
                putString("belong_pk", belongPk)
                putString("belong_name", belongName)
                putInt("belong_type", belongType)
            })
        }
    }
}
