package com.pelnono.componet_zalratec.adapter

import android.widget.CheckBox
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_zalratec.R
import com.pelnono.componet_zalratec.model.entity.CommunityEntity

/**
 * 数据管理小区: one row per community, its name, checked when it is the community whose data is
 * managed ([checkedId]); the Hilt component makes it with the no-arg constructor.
 */
class SwitchDataManageCommunityAdapter : BaseNormalAdapter<CommunityEntity>(R.layout.item_switch_data_manage_community, arrayListOf()) {

    var checkedId: String? = null

    override fun bindViewHolder(holder: ViewHolder, item: CommunityEntity, position: Int) {
        holder.setText(R.id.tv_community_name, item.communityName)
        holder.getView<CheckBox>(R.id.cb_community_checked).isChecked = item.id == checkedId
    }
}
