/*
 * Lists visitor registrations in the shared recycler-view layout, backed by a PropertyViewModel.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.componet_zalratec.adapter.VisitorListAdapter
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.zalratec.property.viewmodel.PropertyViewModel

/**
 * 访客登记列表 (visitor registrations)
 */
class VisitorRegisterListActivity : Hilt_VisitorRegisterListActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {
    /**
     * Assigned through VisitorRegisterListActivityMembersInjector when the component injects this
     * activity.
     */
    lateinit var visitorListAdapter: VisitorListAdapter
    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java
}
