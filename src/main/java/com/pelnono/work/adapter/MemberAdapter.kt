/*
 * Multi-type adapter for ItemModel lists, combining six row delegates for cells, titles, avatar
 * lists, flexible actions and image grids. It also registers three child view IDs as click
 * targets: a cell, a switch and a right-side icon.
 */
package com.pelnono.work.adapter

import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.work.R
import com.pelnono.work.adapter.itemview.AvatarListItemDelegate
import com.pelnono.work.adapter.itemview.CommonCellItemDelegate
import com.pelnono.work.adapter.itemview.CommonCellViewItemDelegate
import com.pelnono.work.adapter.itemview.FlexActionItemView
import com.pelnono.work.adapter.itemview.ImageGridItemView
import com.pelnono.work.adapter.itemview.TitleItemView
import com.pelnono.work.model.entity.ItemModel

class MemberAdapter : MultiItemTypeAdapter<ItemModel>(arrayListOf()) {

    init {
        addItemViewDelegate(CommonCellViewItemDelegate())
        addItemViewDelegate(TitleItemView())
        addItemViewDelegate(CommonCellItemDelegate())
        addItemViewDelegate(AvatarListItemDelegate())
        addItemViewDelegate(FlexActionItemView())
        addItemViewDelegate(ImageGridItemView())
        addChildViewClickID(R.id.common_cell2)
        addChildViewClickID(R.id.sw_cell_row_changer)
        addChildViewClickID(R.id.ift_common_row_right)
    }
}
