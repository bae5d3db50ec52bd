/*
 * Renders on the shared recycler layout and leaves expireCardAdapter lateinit for outside
 * assignment. Any read before that assignment throws.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.ExpireZalraTecCardAdapter

/**
 * 过期门禁卡 (expired door cards)
 */
class ExpireZalraTecCardActivity : Hilt_ExpireZalraTecCardActivity<LayoutRecyclerviewBinding>() {
    lateinit var expireCardAdapter: ExpireZalraTecCardAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
