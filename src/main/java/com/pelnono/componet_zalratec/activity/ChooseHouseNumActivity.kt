/*
 * A house-number picker on the shared recyclerview layout, with a lateinit adapter that the Hilt
 * component assigns before use.
 */
package com.pelnono.componet_zalratec.activity

import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.adapter.ChooseHouseNumAdapter

/**
 * 选择房号 (picks a house number)
 */
class ChooseHouseNumActivity : Hilt_ChooseHouseNumActivity<LayoutRecyclerviewBinding>() {
    lateinit var adapter: ChooseHouseNumAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview
}
