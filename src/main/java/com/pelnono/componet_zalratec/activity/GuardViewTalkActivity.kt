/*
 * Uses the shared recycler layout. guardViewTalkAdapter is lateinit and assigned only from outside
 * this class, so an earlier read throws.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.GuardViewTalkAdapter

/**
 * 门禁可视对讲 (doors with video talk)
 */
class GuardViewTalkActivity : Hilt_GuardViewTalkActivity<LayoutRecyclerviewBinding>() {
    lateinit var guardViewTalkAdapter: GuardViewTalkAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
