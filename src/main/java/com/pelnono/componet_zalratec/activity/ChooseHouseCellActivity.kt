/*
 * A house-cell picker on the shared recyclerview layout. The Hilt component assigns its lateinit
 * adapter before the screen reads it.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.ChooseHouseCellAdapter

/**
 * 选择栋层户 (picks a house cell)
 */
class ChooseHouseCellActivity : Hilt_ChooseHouseCellActivity<LayoutRecyclerviewBinding>() {
    lateinit var chooseHouseCellAdapter: ChooseHouseCellAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
