/*
 * Shows staff access records in the shared recycler-view layout. staffAdapter is lateinit, so
 * reading it before it is assigned throws.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.StaffAccessRecordAdapter

/**
 * 员工通行记录 (staff access records)
 */
class StaffAccessRecordActivity : Hilt_StaffAccessRecordActivity<LayoutRecyclerviewBinding>() {
    lateinit var staffAdapter: StaffAccessRecordAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
