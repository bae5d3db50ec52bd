/*
 * Binds an item of type 1 into a cell with logo, label, description and style text, then adjusts
 * its right side by applyStatue.
 */
package com.pelnono.work.adapter.itemview

import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.work.R
import com.pelnono.work.model.entity.ItemModel

/**
 * 通用单行Item view
 *
 */
class CommonCellViewItemDelegate : ItemViewDelegate<ItemModel> {
    /**
     * 构建item描述
     */
    override fun convert(holder: ViewHolder, item: ItemModel, position: Int) {
        val mCommonCell = holder.getView<CommonCellRowView>(R.id.item_cell_view)
        mCommonCell.run {
            setShowIftRight(item.showRight != false)
            setLeftLogo(item.avatar)
            setDescText(item.descText)
            setLabelText(item.labelText)
            setStyleText(item.styleText)
            setIconRightMarginStart(0)
            setIconRightToText(R.string.iconfont_itemRight, 1, 7)
        }
        // Status 2 replaces the arrow with a rejected label 16dp from the text, and status 0
        // blanks the right text. Any other value, null included, keeps the arrow set just above.
        // The margin is reset to 0 on each bind so it does not carry over between recycled rows.
        when (item.applyStatue) {
            2 -> {
                mCommonCell.setIconRightMarginStart(holder.context.resources.getDimension(R.dimen.dp_16).toInt())
                mCommonCell.setIconRightToText(R.string.rejected, textColor = 2)
            }
            0 -> {
                mCommonCell.setIconRightToText("", textColor = 2)
            }
        }
    }

    override fun isForViewType(item: ItemModel, position: Int): Boolean {
        return item.itemType == 1
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.item_common_cell_view
    }

}
