package com.pelnono.device.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R
import com.pelnono.device.adapter.ChargeDetailPortAdapter

/**
 * 充电桩详情 (ports of a charge pile)
 */
class ChargePileDetailActivity : Hilt_ChargePileDetailActivity<LayoutRecyclerviewBinding>() {
    lateinit var mPortAdapter: ChargeDetailPortAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
