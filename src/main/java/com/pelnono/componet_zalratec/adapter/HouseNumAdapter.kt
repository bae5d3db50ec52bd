package com.pelnono.componet_zalratec.adapter

import android.view.View
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.model.entity.HouseNumEntity

/**
 * 栋层户列表: one row per house number; the more button hands the row to onClickAction (the
 * edit/delete menu), a tap on the row goes to itemClickListener.
 */
class HouseNumAdapter : BaseNormalAdapter<HouseNumEntity>(R.layout.item_house_num, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: HouseNumEntity, position: Int) {
        holder.setText(R.id.tv_house_num, item.num)
        holder.getView<View>(R.id.iv_house_num_more).setOnClickListener { onClickAction?.invoke(item) }
    }
}
