/*
 * Shows on the shared recycler layout. deviceTypeAdapter is lateinit and never assigned in this
 * class, so reading it before it is set from outside throws.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.DeviceTypeAdapter

/**
 * 设备型号列表 (device models)
 */
class DeviceModelListActivity : Hilt_DeviceModelListActivity<LayoutRecyclerviewBinding>() {
    lateinit var deviceTypeAdapter: DeviceTypeAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
