/*
 * Fills each bottom-action popup row with its title and a text color that is chosen by the item's
 * style type through a theme attribute. It also applies a text size when the item has one.
 */
package com.pelnono.base.adapter

import android.widget.TextView
import com.pelnono.base.R
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.model.BottomActionItemModel

class PopBottomActionAdapter : BaseNormalAdapter<BottomActionItemModel>(R.layout.item_pop_bottom_action, ArrayList()) {

    override fun bindViewHolder(
        holder: ViewHolder,
        item: BottomActionItemModel,
        position: Int
    ) {
        val itemText = holder.getView<TextView>(R.id.tv_pop_text)
        itemText.text = item.itemTitle
        itemText.setTextColor(holder.context.getAttrColor(getTextColor(item.styleType)))
        // The size is applied only when the item carries one.
        item.textSize?.let {
            itemText.textSize = it.toDouble().toFloat()
        }
    }

    private fun getTextColor(styleType: Int): Int {
        // Style 2 and style 1 each get a dedicated color, and any other value falls back to the
        // title color. For example, 1 gives the delete hint color.
        return when (styleType) {
            2 -> {
                R.styleable.app_color_attrs_platformWorkColor
            }

            1 -> {
                R.styleable.app_color_attrs_deleteHintColor
            }

            else -> {
                R.styleable.app_color_attrs_titleTextColor
            }
        }
    }

}
