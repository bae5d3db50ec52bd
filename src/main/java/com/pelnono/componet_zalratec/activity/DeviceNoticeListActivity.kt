/*
 * Uses the shared recycler layout. noticeAdapter is lateinit and assigned only from outside this
 * class, so reading it before then throws.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.DeviceNoticeAdapter

/**
 * 设备通知列表 (device notices)
 */
class DeviceNoticeListActivity : Hilt_DeviceNoticeListActivity<LayoutRecyclerviewBinding>() {
    lateinit var noticeAdapter: DeviceNoticeAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
