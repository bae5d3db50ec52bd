/*
 * Puts the NVR channel picker in the shared recycler view layout. Its lateinit adapter throws if
 * it is read before it is assigned.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R
import com.pelnono.monitor.adapter.SelectNvrChannelMultiAdapter

/**
 * 选择NVR通道 (picks NVR channels)
 */
class SelectNvrChannelActivity : Hilt_SelectNvrChannelActivity<LayoutRecyclerviewBinding>() {
    lateinit var adapter: SelectNvrChannelMultiAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
