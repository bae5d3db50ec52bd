/*
 * Shows a list screen with the layout_recyclerview layout; mAdapter is lateinit, so reading it
 * before something assigns it throws UninitializedPropertyAccessException.
 */
package com.pelnono.device.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R
import com.pelnono.device.adapter.SelectSceneAvatarAdapter

/**
 * 选择场景图标 (picks a scene icon)
 */
class SelectSceneAvatarActivity : Hilt_SelectSceneAvatarActivity<LayoutRecyclerviewBinding>() {
    lateinit var mAdapter: SelectSceneAvatarAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
