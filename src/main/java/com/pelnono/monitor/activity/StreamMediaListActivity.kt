/*
 * Shows stream media servers in the shared recycler view layout. The lateinit adapter throws if it
 * is read before it is assigned.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R
import com.pelnono.monitor.adapter.StreamMediaListAdapter

/**
 * 流媒体列表 (stream media servers)
 */
class StreamMediaListActivity : Hilt_StreamMediaListActivity<LayoutRecyclerviewBinding>() {
    lateinit var adapter: StreamMediaListAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
