/*
 * Binds plain strings into popup list rows and highlights rows according to selectItem. With -2
 * nothing is highlighted, and with -1 the row whose text equals the sex_2 string is highlighted.
 * Any other value highlights the row at that position.
 */
package com.pelnono.base.adapter

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.pelnono.base.R

class PopListAdapter(list: ArrayList<String>) :
    BaseNormalAdapter<String>(R.layout.item_pop_list_common,list) {

    /**
     * -2 is kept apart from -1 and from every real position, which starts at 0.
     */
    private val DEFALUT_BG = -2 // 默认选中背景
    var selectItem = DEFALUT_BG // 选中item

    /**
     * This only stores the value; rows already on screen keep their look until they are bound
     * again.
     */
    @JvmName("applySelectItem")
    fun setSelectItem(item: Int) {
        selectItem = item
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        item: String,
        position: Int
    ) {
        holder.getView<AppCompatTextView>(R.id.item_pop_list_common_tx).text = item
        // The row layout has no background of its own, so a rebound row starts unhighlighted.
        holder.getView<LinearLayout>(R.id.itemView).background = null
        // 背景颜色区分
        when (selectItem) {
            DEFALUT_BG -> {
                // 不处理
            }
            -1 -> { // 性別
                item?.let {
                    // This matches by localized text, not position, so it depends on the list
                    // holding that exact string.
                    if (context.getString(R.string.sex_2).equals(it)) {
                        holder.getView<LinearLayout>(R.id.itemView).setBackgroundColor(
                            ContextCompat.getColor(context, R.color.color_bg_232328_10))
                    }
                }
            }
            else -> {
                // For example, selectItem 3 highlights only the fourth row.
                if (selectItem == position) {
                    holder.getView<LinearLayout>(R.id.itemView).setBackgroundColor(
                        ContextCompat.getColor(context, R.color.color_bg_232328_10))
                }
            }
        }

    }
}
