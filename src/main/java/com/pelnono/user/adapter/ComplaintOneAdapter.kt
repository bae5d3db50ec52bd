/*
 * Lists first-level report categories, showing each category's name and marking the checked one by
 * background color.
 */
package com.pelnono.user.adapter

import android.widget.TextView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.user.R
import com.pelnono.user.model.entity.DictionarieInfo

/**
 * 功能描述: 一级举报列表
 */
class ComplaintOneAdapter() :
    BaseNormalAdapter<DictionarieInfo>(R.layout.item_complaint, arrayListOf()) {
    override fun bindViewHolder(holder: ViewHolder, item: DictionarieInfo, position: Int) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title);
        tvTitle.text = item.name
        // Checked rows use the divideColor attribute and unchecked rows use appBg, resolved
        // through getAttrColor on the holder's context. Changing isCheck only shows after the row
        // is bound again.
        holder.setBackgroundColor(
            R.id.ll_complaint_item,
            holder.getContext().getAttrColor(
                if (item.isCheck) {
                    R.styleable.app_color_attrs_divideColor
                } else {
                    R.styleable.app_color_attrs_appBg
                }
            )
        )
    }


}
