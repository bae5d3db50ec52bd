package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.zalratec.property.viewmodel.PropertyViewModel

/**
 * 收费变量 (edits a charge variable)
 */
class ChargeVariableActivity : Hilt_ChargeVariableActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {
    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java
}
