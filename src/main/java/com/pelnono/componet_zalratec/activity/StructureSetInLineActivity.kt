/*
 * Shows the levels of a community structure in the shared recycler-view layout. mStructureAdapter
 * is lateinit and throws if read before it is assigned.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.CommunityStructureAdapter

/**
 * 小区结构设置 (levels of a community structure)
 */
class StructureSetInLineActivity : Hilt_StructureSetInLineActivity<LayoutRecyclerviewBinding>() {
    lateinit var mStructureAdapter: CommunityStructureAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
