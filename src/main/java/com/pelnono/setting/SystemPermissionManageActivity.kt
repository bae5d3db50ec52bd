package com.pelnono.setting

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.user.R
import com.pelnono.user.adapter.SystemPermissionManageAdapter

/**
 * Holds the members the Hilt component injects; the screen shows the common list layout.
 */
class SystemPermissionManageActivity : Hilt_SystemPermissionManageActivity<LayoutRecyclerviewBinding>() {
    lateinit var adapter: SystemPermissionManageAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
