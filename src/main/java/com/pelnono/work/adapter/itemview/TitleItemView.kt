/*
 * Renders header rows by writing the item's labelText into the title view, for seven item types.
 */
package com.pelnono.work.adapter.itemview

import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.work.R
import com.pelnono.work.model.entity.ItemModel

class TitleItemView : ItemViewDelegate<ItemModel> {

    override fun convert(holder: ViewHolder, item: ItemModel, position: Int) {
        holder.setText(R.id.item_title, item.labelText)
    }

    /**
     * Types outside this list go to other delegates. For example, 13 and 15 go to
     * ImageGridItemView, and 11 and 23 go to FlexActionItemView.
     */
    override fun isForViewType(item: ItemModel, position: Int): Boolean {
        return item.itemType == 2 || item.itemType == 10
                || item.itemType == 12 || item.itemType == 14
                || item.itemType == 16 || item.itemType == 19
                || item.itemType == 22
    }

    override fun getItemViewLayoutId() = R.layout.item_title_view
}
