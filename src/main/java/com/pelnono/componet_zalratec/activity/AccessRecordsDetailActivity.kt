/*
 * Shows a single-RecyclerView screen (layout_recyclerview) backed by PropertyViewModel. The layout
 * and view-model class reach the Hilt_ base class through getLayoutId and getVModel.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.AccessRecordsDetailAdapter
import com.pelnono.zalratec.property.viewmodel.PropertyViewModel

/**
 * 门禁通行记录详情 (access records of one door)
 */
class AccessRecordsDetailActivity : Hilt_AccessRecordsDetailActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {
    /**
     * Because this is lateinit, reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recordAdapter: AccessRecordsDetailAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java
}
