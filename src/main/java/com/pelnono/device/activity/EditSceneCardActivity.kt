/*
 * Supplies layout_recyclerview as its layout and declares a lateinit mSceneFlowAdapter, which
 * throws if it is read unassigned.
 */
package com.pelnono.device.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R
import com.pelnono.device.adapter.SceneFlowAdapter

/**
 * 编辑场景卡片 (steps of a scene)
 */
class EditSceneCardActivity : Hilt_EditSceneCardActivity<LayoutRecyclerviewBinding>() {
    lateinit var mSceneFlowAdapter: SceneFlowAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
