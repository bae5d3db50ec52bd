/*
 * A check-in points screen on the shared recyclerview layout. The Hilt component assigns its
 * lateinit menu adapter, and reading the adapter before that throws.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.PropertyMangeAdapter

/**
 * 打卡点管理 (check-in points)
 */
class CheckInPointManagerActivity : Hilt_CheckInPointManagerActivity<LayoutRecyclerviewBinding>() {
    lateinit var menuAdapter: PropertyMangeAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
