package com.pelnono.imbase.internal_line.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.imdb.db.entity.SetShortNumbEntity

/**
 * The numbers the user can dial: each row shows a number ("short-ext" when it has an extension)
 * and the member it reaches.
 */
class DialShortNumbRemindAdapter : BaseNormalAdapter<SetShortNumbEntity>(R.layout.item_flex_layout) {
    override fun bindViewHolder(holder: ViewHolder, item: SetShortNumbEntity, position: Int) {
        holder.setText(R.id.item_title, if (item.extNumb.isNullOrEmpty()) item.shortNumb ?: "" else "${item.shortNumb}-${item.extNumb}")
        holder.setText(R.id.item_sub_title, item.name)
    }
}
