/*
 * Binds each choice in the group-limit picker, showing the limit either as a number or as the
 * no-limit text. Each row is tinted to show whether it is selected. The selection state comes from
 * each item's isSelected; this adapter only displays it.
 */
package com.pelnono.work.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.work.R
import com.pelnono.work.model.entity.GroupManageSetLimitModel

class GroupManageSetLimitAdapter :
    BaseNormalAdapter<GroupManageSetLimitModel>(R.layout.item_group_manage_set_limit, arrayListOf()) {

    override fun bindViewHolder(holder: ViewHolder, item: GroupManageSetLimitModel, position: Int) {
        val llMaxNum = holder.getView<LinearLayout>(R.id.ll_limit_item)
        val limitTy = holder.getView<TextView>(R.id.tv_limit_item)

        var maxNum = context.getString(R.string.group_create_manage_max_num, item.limitType)
        // A limitType of 0 shows the no-limit text instead of a formatted number.
        if (item.limitType == 0) maxNum =
            context.getString(R.string.group_create_manage_limit_none)
        limitTy.text = maxNum

        // Both branches set a colour, so a recycled row never keeps a previous row's selected
        // tint. The selected colour is read from the theme through getAttrColor.
        if (item.isSelected) {
            llMaxNum.setBackgroundColor(getAttrColor(holder.context, 3))
        } else {
            llMaxNum.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_bg_232328
                )
            )
        }
    }
}
