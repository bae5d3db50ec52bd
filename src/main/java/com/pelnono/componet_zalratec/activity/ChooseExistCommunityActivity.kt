/*
 * A screen for picking an existing community on the shared recyclerview layout. It holds a
 * lateinit adapter that the Hilt component assigns before use.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.CommunityExistAdapter

/**
 * 选择已有小区 (picks an existing community)
 */
class ChooseExistCommunityActivity : Hilt_ChooseExistCommunityActivity<LayoutRecyclerviewBinding>() {
    lateinit var adapter: CommunityExistAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
