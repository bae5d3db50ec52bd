/*
 * Shows a list screen with the layout_recyclerview layout; nfcWriteCardAdapter is lateinit, so
 * reading it before something assigns it throws UninitializedPropertyAccessException.
 */
package com.pelnono.device.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R
import com.pelnono.device.adapter.WriteChargeAdapter

/**
 * 写充电卡 (writes a charge card over NFC)
 */
class WriteChargeCardActivity : Hilt_WriteChargeCardActivity<LayoutRecyclerviewBinding>() {
    lateinit var nfcWriteCardAdapter: WriteChargeAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
