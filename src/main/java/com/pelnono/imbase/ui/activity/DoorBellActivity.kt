package com.pelnono.imbase.ui.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.model.YHMonitors
import com.pelnono.imbase.R

/**
 * Holds the members the Hilt component injects; the screen shows the common list layout.
 */
class DoorBellActivity : Hilt_DoorBellActivity<LayoutRecyclerviewBinding>() {
    lateinit var yhMonitors: YHMonitors

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
