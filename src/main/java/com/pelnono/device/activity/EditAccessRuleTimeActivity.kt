/*
 * Supplies layout_recyclerview as its layout and declares a lateinit mRepeatRuleAdapter, which
 * throws if it is read before being assigned.
 */
package com.pelnono.device.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R
import com.pelnono.device.adapter.WeekRepeatRuleAdapter

/**
 * 编辑通行时段 (weekly access rule times)
 */
class EditAccessRuleTimeActivity : Hilt_EditAccessRuleTimeActivity<LayoutRecyclerviewBinding>() {
    lateinit var mRepeatRuleAdapter: WeekRepeatRuleAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
