package com.pelnono.componet_zalratec.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.model.entity.WorkOrderEntity

/**
 * 小区工单: one row per work order, its title over its community's name; the Hilt component makes
 * it with the no-arg constructor.
 */
class WorkOrderCommunityAdapter : BaseNormalAdapter<WorkOrderEntity>(R.layout.item_work_order, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: WorkOrderEntity, position: Int) {
        holder.setText(R.id.tv_work_order_title, item.title)
        holder.setText(R.id.tv_work_order_community, item.communityName)
    }
}
