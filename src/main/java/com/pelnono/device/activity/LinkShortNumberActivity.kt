/*
 * Shows a list screen with the layout_recyclerview layout; adapter is lateinit, so reading it
 * before something assigns it throws UninitializedPropertyAccessException.
 */
package com.pelnono.device.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R
import com.pelnono.device.adapter.LinkShortNumberAdapter

/**
 * 关联短号 (links short numbers)
 */
class LinkShortNumberActivity : Hilt_LinkShortNumberActivity<LayoutRecyclerviewBinding>() {
    lateinit var adapter: LinkShortNumberAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
