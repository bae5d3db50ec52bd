/*
 * Builds one tappable text row per entity, in list order, inside a vertical list that becomes the
 * pop-up's content, and showAtBottom drops it below the anchor. The listener is looked up when a
 * row is tapped, so it may be set after construction; until then taps do nothing.
 */
package com.pelnono.base.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.IconFontTextView

/**
 * A list of actions (icon and text of each BottomMenuEntity) shown under an anchor; a tap hands the
 * row's view, entity and position to the item click listener.
 */
class CommonActionPopWindow(context: Context, private val datas: ArrayList<BottomMenuEntity>) :
    PopupWindow(context) {
    private var itemClickListener: ((View, BottomMenuEntity, Int) -> Unit)? = null

    init {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        datas.forEachIndexed { position, item ->
            val row = IconFontTextView(context).apply {
                // Both fields are string resources, and a drawable of 0 means text only; otherwise
                // the glyph, two spaces and the text, such as glyph plus "  Copy".
                text = if (item.drawable == 0) context.getString(item.text) else context.getString(item.drawable) + "  " + context.getString(item.text)
                setPadding(32, 24, 32, 24)
            }
            // The position is the index in datas when the rows were built; the rows are not
            // rebuilt if that list changes later.
            row.setOnClickListener { itemClickListener?.invoke(it, item, position) }
            list.addView(row)
        }
        contentView = list
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
    }

    fun setItemClickListener(listener: (View, BottomMenuEntity, Int) -> Unit) {
        itemClickListener = listener
    }

    fun showAtBottom(anchor: View) = showAsDropDown(anchor)
}
