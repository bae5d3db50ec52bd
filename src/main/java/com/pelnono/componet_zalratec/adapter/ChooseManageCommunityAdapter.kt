package com.pelnono.componet_zalratec.adapter

import android.widget.CheckedTextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_zalratec.model.entity.CommunityEntity

/**
 * The communities to manage: each row shows the community's name, ticked while its id is among
 * [selectedIds].
 */
class ChooseManageCommunityAdapter : BaseNormalAdapter<CommunityEntity>(android.R.layout.simple_list_item_multiple_choice) {
    val selectedIds = LinkedHashSet<String>()

    override fun bindViewHolder(holder: ViewHolder, item: CommunityEntity, position: Int) {
        holder.getView<CheckedTextView>(android.R.id.text1).apply {
            text = item.communityName
            isChecked = selectedIds.contains(item.id)
        }
    }
}
