/*
 * Shows a written door card's details in the shared recycler-view layout. The adapter is lateinit
 * and throws if read before it is assigned.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.componet_zalratec.adapter.NfcWriteCardAdapter
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R

/**
 * 写卡完成 (a written door card)
 */
class WriteCardCompleteActivity : Hilt_WriteCardCompleteActivity<LayoutRecyclerviewBinding>() {
    lateinit var adapter: NfcWriteCardAdapter
    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
