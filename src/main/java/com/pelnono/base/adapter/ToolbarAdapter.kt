/*
 * Binds each header entry's label and text color. It hides the divider on the first entry, so
 * dividers appear only between entries.
 */
package com.pelnono.base.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.pelnono.base.R
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.HeadEntity

class ToolbarAdapter : BaseNormalAdapter<HeadEntity>(R.layout.item_header_list, ArrayList()) {

    override fun bindViewHolder(holder: ViewHolder, item: HeadEntity, position: Int) {
        val right_head_iv = holder.getView<AppCompatTextView>(R.id.right_head_iv)
        // A color of 0 means none was given, so the theme's title color is used; any other value
        // is used as a color resource id.
        if (item.topTXColor == 0) {
            right_head_iv.setTextColor(holder.context.getAttrColor(R.styleable.app_color_attrs_titleTextColor))
        } else {
            right_head_iv.setTextColor(ContextCompat.getColor(holder.context, item.topTXColor))
        }
        holder.setText(R.id.right_head_iv, item.topTX)
        // Both branches are needed because a recycled holder can carry either visibility state.
        if (position == 0) {
            gone(holder.getView<View>(R.id.right_head_line))
        } else {
            visible(holder.getView<View>(R.id.right_head_line))
        }
    }
}
