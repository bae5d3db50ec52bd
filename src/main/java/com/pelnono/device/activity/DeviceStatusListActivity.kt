package com.pelnono.device.activity

import android.content.Context
import android.content.Intent
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R
import com.pelnono.device.adapter.DeviceGroupMenuAdapter

/**
 * 设备状态列表 (devices by status)
 */
class DeviceStatusListActivity : Hilt_DeviceStatusListActivity<LayoutRecyclerviewBinding>() {
    lateinit var menuGroupAdapter: DeviceGroupMenuAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, DeviceStatusListActivity::class.java))
        }
    }
}
