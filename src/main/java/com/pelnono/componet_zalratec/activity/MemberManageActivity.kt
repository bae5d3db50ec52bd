/*
 * Screen built on the shared layout_recyclerview layout. memberAdapter is lateinit, so it must be
 * assigned before its first read, or reading it throws.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.MemberManageAdapter

/**
 * 成员管理 (members of a house)
 */
class MemberManageActivity : Hilt_MemberManageActivity<LayoutRecyclerviewBinding>() {
    lateinit var memberAdapter: MemberManageAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
