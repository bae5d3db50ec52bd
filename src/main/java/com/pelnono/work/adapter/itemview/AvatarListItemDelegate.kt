/*
 * Binds a list row for item types 20 and 21: a switch cell, a grid of avatars, and a second cell
 * with the description. The item's switch flag drives three things at once: the switch check, the
 * avatar list's visibility and the second cell's visibility. A null flag counts as off.
 */
package com.pelnono.work.adapter.itemview

import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.user.adapter.AvatarAdapter
import com.pelnono.work.R
import com.pelnono.work.model.entity.ItemModel

/**
 * 头像列表
 */
class AvatarListItemDelegate : ItemViewDelegate<ItemModel> {
    /**
     * 构建item描述
     */
    override fun convert(holder: ViewHolder, item: ItemModel, position: Int) {
        // A null list leaves the view without an adapter; only visibility below follows
        // the switch.
        val baseRecyclerView = holder.getView<RecyclerView>(R.id.baseRecyclerView)
        // Dropping the old adapter first keeps a recycled row from showing the avatars of the item
        // it held before.
        baseRecyclerView.adapter = null
        item.list?.let {
            baseRecyclerView.init(AvatarAdapter().apply {
                setData(it, true)
            }, 6)
        }
        baseRecyclerView.visibleOrGone(item.switch == true)
        val commonCell = holder.getView<CommonCellRowView>(R.id.common_cell)
        commonCell.setStyleText(item.styleText)
        commonCell.setLabelText(item?.labelText)
        commonCell.setSwitchCheck(item.switch == true)
        val commonCell2 = holder.getView<CommonCellRowView>(R.id.common_cell2)
        commonCell2.setLabelText(item?.descText)
        commonCell2.visibleOrGone(item.switch == true)
    }

    override fun isForViewType(item: ItemModel, position: Int): Boolean {
        return item.itemType == 20 || item.itemType == 21
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_list_view
    }
}
