/*
 * Shows on the shared recycler layout. The lateinit adapter is set only from outside this class,
 * and any read before that throws.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.GroupCheckInResultAdapter

/**
 * 团体打卡结果 (group check-in results)
 */
class GroupCheckInResultActivity : Hilt_GroupCheckInResultActivity<LayoutRecyclerviewBinding>() {
    lateinit var adapter: GroupCheckInResultAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
