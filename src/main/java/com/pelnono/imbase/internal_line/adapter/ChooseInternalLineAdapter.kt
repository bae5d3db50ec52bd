package com.pelnono.imbase.internal_line.adapter

import android.widget.CheckedTextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.model.entity.ShortNumberEntity

/**
 * The internal lines to choose from: each row shows the line's name, ticked while its id is among
 * [selectedIds].
 */
class ChooseInternalLineAdapter : BaseNormalAdapter<ShortNumberEntity>(android.R.layout.simple_list_item_multiple_choice) {
    val selectedIds = LinkedHashSet<String>()

    override fun bindViewHolder(holder: ViewHolder, item: ShortNumberEntity, position: Int) {
        holder.getView<CheckedTextView>(android.R.id.text1).apply {
            text = item.groupName
            isChecked = selectedIds.contains(item.groupId.toString())
        }
    }
}
