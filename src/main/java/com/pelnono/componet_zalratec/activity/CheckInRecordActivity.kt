/*
 * A check-in records screen on the shared recyclerview layout. The Hilt component assigns its
 * record adapter before the lateinit field may be read.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.CheckInRecordAdapter

/**
 * 打卡记录 (check-in records)
 */
class CheckInRecordActivity : Hilt_CheckInRecordActivity<LayoutRecyclerviewBinding>() {
    lateinit var checkInRecordAdapter: CheckInRecordAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
