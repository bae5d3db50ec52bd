/*
 * Lists friend groups by name. The row whose id equals clickItemId gets the divide color and every
 * other row gets the app background color.
 */
package com.pelnono.imbase.adapter

import androidx.appcompat.widget.AppCompatTextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.imdb.db.dao.FriendGroupTable
import com.pelnono.user.R

/**
 * Desc : 选择好友分组适配器
 */
class ChooseFriendGroupAdapter :
        BaseNormalAdapter<FriendGroupTable>(
                R.layout.item_choose_language_list,
                mutableListOf()
        ) {

    //用于记录用户选择的
    var clickLastPosition = -1
    /**
     * Starts at 0, so no row is marked unless a group has id 0; outside code sets it and must
     * rebind to move the mark.
     */
    var clickItemId: Long = 0

    override fun bindViewHolder(holder: ViewHolder, item: FriendGroupTable, position: Int) {
        holder.getView<AppCompatTextView>(R.id.tv_top).text = item.name

        // clickLastPosition changes only when the matching row is bound, and is never reset when
        // the selection moves.
        if (clickItemId == item.id) {
            clickLastPosition = position
        }
        holder.itemView.setBackgroundColor(
                if (clickItemId == item.id)
                    getAttrColor(
                            holder.context,
                            R.styleable.app_color_attrs_divideColor
                    )
                else
                    getAttrColor(
                            holder.context,
                            R.styleable.app_color_attrs_appBg
                    )
        )
    }

}
