package com.pelnono.componet_zalratec.activity.base

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.componet_zalratec.R

/**
 * 收费方式 screens: a list page for the charge settings of the houses.
 */
abstract class BaseChargeStyleActivity : BaseBindActivity<LayoutRecyclerviewBinding>() {
    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
