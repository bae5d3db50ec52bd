/*
 * Lists charge variable groups in the shared recycler-view layout. Its view model is a
 * PropertyViewModel created from the class returned by getVModel.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.componet_zalratec.adapter.VariableGroupAdapter
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.zalratec.property.viewmodel.PropertyViewModel

/**
 * 收费变量组列表 (charge variable groups)
 */
class VariableGroupListActivity : Hilt_VariableGroupListActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {
    /**
     * Set by VariableGroupListActivityMembersInjector when the component injects this activity.
     */
    lateinit var variableGroupAdapter: VariableGroupAdapter
    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java
}
