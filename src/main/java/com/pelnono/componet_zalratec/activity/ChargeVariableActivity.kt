/*
 * A charge-variable screen on the shared recyclerview layout and PropertyViewModel that holds four
 * charge adapters. The Hilt component assigns them through ChargeVariableActivityMembersInjector,
 * and because each is lateinit, reading one before that throws.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.componet_zalratec.adapter.PeriodTimeChargeAdapter
import com.pelnono.componet_zalratec.adapter.TimeStepChargeAdapter
import com.pelnono.componet_zalratec.adapter.ChargeAmountAdapter
import com.pelnono.componet_zalratec.adapter.ChargeMonthChangeAdapter
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.zalratec.property.viewmodel.PropertyViewModel

/**
 * 收费变量 (edits a charge variable)
 */
class ChargeVariableActivity : Hilt_ChargeVariableActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {
    lateinit var periodTimeChargeAdapter: PeriodTimeChargeAdapter
    lateinit var timeStepAdapter: TimeStepChargeAdapter
    lateinit var amountAdapter: ChargeAmountAdapter
    lateinit var monthChangeAdapter: ChargeMonthChangeAdapter
    /**
     * getLayoutId and getVModel tell the base class which layout and which view model class this
     * screen uses.
     */
    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java
}
