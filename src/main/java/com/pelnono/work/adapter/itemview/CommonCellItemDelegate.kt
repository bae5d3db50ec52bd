/*
 * Binds the single-line cell used for item types 3 to 9, 17 and 18. Each call first restores a
 * default look: the right arrow icon with no margin, and a style text with unlimited lines and no
 * ellipsis. Only then does it apply the per-type change, so a recycled cell never keeps the phone,
 * delete or truncation setting of its previous item.
 */
package com.pelnono.work.adapter.itemview

import android.text.TextUtils
import com.pelnono.base.adapter.ItemViewDelegate
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.work.R
import com.pelnono.work.model.entity.ItemModel

/**
 * 通用单行Item描述
 *
 */
class CommonCellItemDelegate : ItemViewDelegate<ItemModel> {
    /**
     * 构建item描述
     */
    override fun convert(holder: ViewHolder, item: ItemModel, position: Int) {
        val mCommonCell = holder.getView<CommonCellRowView>(R.id.item_cell_view)
        mCommonCell.run {
            // A null showRight counts as shown; only an explicit false hides the right side.
            setShowIftRight(item.showRight != false)
            setLabelText(item.labelText)
            setStyleText(item.styleText)
            setIconRightMarginStart(0)
            setIconRightToText(R.string.iconfont_itemRight, 1, 7)
            mTvStyleText?.maxLines = Int.MAX_VALUE
            mTvStyleText?.ellipsize = null
            // Type 3 shows a call label and type 4 a delete label, each 16dp from the text; type
            // 18 cuts the style text to one line ending in an ellipsis.
            if(item.itemType==3){
                setIconRightToText(holder.context.getString(R.string.phone_call), textColor = 6)
                setIconRightMarginStart(holder.context.resources.getDimension(R.dimen.dp_16).toInt())
            } else if(item.itemType== 18){
                mTvStyleText?.maxLines=1
                mTvStyleText?.ellipsize= TextUtils.TruncateAt.END
            }else if (item.itemType==4){
                setIconRightToText(holder.context.getString(R.string.delete), textColor = 2)
                setIconRightMarginStart(holder.context.resources.getDimension(R.dimen.dp_16).toInt())
            }
        }
    }

    override fun isForViewType(item: ItemModel, position: Int): Boolean {
       return when (item.itemType) {
            3-> true
            4-> true
           5-> true
           6-> true
           7-> true
           8-> true
           9-> true
           17 -> true
           18 -> true
            else -> false
        }
    }
    override fun getItemViewLayoutId(): Int {
        return R.layout.item_common_cell
    }
}
