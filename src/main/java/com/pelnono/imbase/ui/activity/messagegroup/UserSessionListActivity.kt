package com.pelnono.imbase.ui.activity.messagegroup

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.imbase.R

/**
 * Holds the members the Hilt component injects; the screen shows the common list layout.
 */
class UserSessionListActivity : Hilt_UserSessionListActivity<LayoutRecyclerviewBinding, Any>() {
    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
