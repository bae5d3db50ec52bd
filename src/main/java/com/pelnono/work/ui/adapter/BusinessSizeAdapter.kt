/*
 * Shows dictionary entries as size options and colours the entry whose id equals sizeId.
 */
package com.pelnono.work.ui.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.user.model.entity.DictionarieInfo
import com.pelnono.work.R

class BusinessSizeAdapter(var sizeId: Int = -1) :
        BaseNormalAdapter<DictionarieInfo>(R.layout.item_business_size, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: DictionarieInfo, position: Int) {
        holder.setText(R.id.tv_item_business_size, item.name)
        // The default sizeId of -1 marks an entry only if its id is -1; after changing sizeId,
        // rows must be rebound before the colours update.
        holder.setBackgroundColor(R.id.tv_item_business_size, getAttrColor(holder.context, if (sizeId == item.id) 3 else 0))
    }
}
