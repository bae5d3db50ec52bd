/*
 * Supplies layout_recyclerview as its layout and declares a lateinit audioHomePage, which throws
 * if it is read unassigned.
 */
package com.pelnono.device.activity

import com.pelnono.audio.api.IAudioHomePage
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R

/**
 * 设备指令 (device instructions)
 */
class DeviceInstructActivity : Hilt_DeviceInstructActivity<LayoutRecyclerviewBinding>() {
    lateinit var audioHomePage: IAudioHomePage

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
