/*
 * Binds R.layout.layout_recyclerview through LayoutRecyclerviewBinding, and
 * Hilt_EditTracePeopleActivity handles its injection.
 */
package com.pelnono.monitor.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.device.R

/**
 * 编辑追踪人员 (edits a traced person)
 */
class EditTracePeopleActivity : Hilt_EditTracePeopleActivity<LayoutRecyclerviewBinding>() {
    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
