package com.pelnono.componet_zalratec.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.model.entity.CommunityEntity

/**
 * 小区列表: one row per community, its name; a tap on the row goes to itemClickListener.
 */
open class CommunityAdapter : BaseNormalAdapter<CommunityEntity>(R.layout.item_community, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: CommunityEntity, position: Int) {
        holder.setText(R.id.tv_community_name, item.communityName)
    }
}
