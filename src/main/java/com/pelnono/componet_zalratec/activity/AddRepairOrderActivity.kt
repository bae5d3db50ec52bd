/*
 * Shows a single-RecyclerView screen (layout_recyclerview) backed by PropertyViewModel. The layout
 * and view-model class reach the Hilt_ base class through getLayoutId and getVModel.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.componet_zalratec.adapter.RepairRelateInfoAdapter
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.zalratec.property.viewmodel.PropertyViewModel

/**
 * 新增报修工单 (adds a repair work order)
 */
class AddRepairOrderActivity : Hilt_AddRepairOrderActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {
    /**
     * AddRepairOrderActivityMembersInjector.injectAdapter sets this field, and reading it before
     * then throws.
     */
    lateinit var adapter: RepairRelateInfoAdapter
    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java
}
