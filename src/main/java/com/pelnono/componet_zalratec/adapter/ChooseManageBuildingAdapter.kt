package com.pelnono.componet_zalratec.adapter

import android.widget.CheckedTextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_zalratec.model.entity.HouseNumEntity

/**
 * A community's buildings to manage: each row shows the building's number, ticked while its id is
 * among [selectedIds].
 */
class ChooseManageBuildingAdapter : BaseNormalAdapter<HouseNumEntity>(android.R.layout.simple_list_item_multiple_choice) {
    val selectedIds = LinkedHashSet<String>()

    override fun bindViewHolder(holder: ViewHolder, item: HouseNumEntity, position: Int) {
        holder.getView<CheckedTextView>(android.R.id.text1).apply {
            text = item.num
            isChecked = selectedIds.contains(item.id)
        }
    }
}
