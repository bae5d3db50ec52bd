/*
 * Lists a house's video intercom settings in the shared recycler-view layout. The view model is a
 * PropertyViewModel, chosen by getVModel.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.componet_zalratec.adapter.VideoIntercomSetAdapter
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.zalratec.property.viewmodel.PropertyViewModel

/**
 * 可视对讲设置 (video intercom settings of a house)
 */
class VideoIntercomSetActivity : Hilt_VideoIntercomSetActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {
    /**
     * Assigned through VideoIntercomSetActivityMembersInjector when the component injects this
     * activity.
     */
    lateinit var adapter: VideoIntercomSetAdapter
    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java
}
