package com.pelnono.imbase.internal_line.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.device.model.entity.ShortNumberEntity
import com.pelnono.imbase.R

/**
 * The internal lines the user holds a number in: each row shows the line's name and the user's
 * number there ("short-ext" when it has an extension).
 */
class InternalLineListAdapter : BaseNormalAdapter<ShortNumberEntity>(R.layout.item_flex_layout) {
    override fun bindViewHolder(holder: ViewHolder, item: ShortNumberEntity, position: Int) {
        holder.setText(R.id.item_title, item.groupName)
        holder.setText(R.id.item_sub_title, if (item.extNumb.isNullOrEmpty()) item.shortNumb ?: "" else "${item.shortNumb}-${item.extNumb}")
    }
}
