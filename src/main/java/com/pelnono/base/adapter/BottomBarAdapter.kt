/*
 * A horizontal menu bar adapter that shows one icon-font glyph and one label per
 * `BottomMenuEntity`, with a divider after every item except the last. Each item's icon and text
 * colour is resolved from a theme attribute: the item's own value, or a default chosen by
 * `isSecondMenuToolBar`. When `isDivideEqual` is set, `screenWidthPx` is split evenly across items
 * and side margins are dropped. Otherwise items wrap their content and get 10dp side margins.
 * `screenWidthPx` must be set before binding in equal mode, because its default of 0 gives
 * zero-width items.
 */
package com.pelnono.base.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.R
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.IconFontTextView

class BottomBarAdapter : BaseNormalAdapter<BottomMenuEntity>(R.layout.item_bottom_menu_list, arrayListOf()) {
    var screenWidthPx: Int = 0
    var isSecondMenuToolBar: Boolean = false
    var isDivideEqual: Boolean = false
    @JvmName("applyDivideEqual")
    fun setDivideEqual(divideEqual: Boolean) {
        isDivideEqual = divideEqual
    }

    /**
     * Returns a styleable attribute index, not a colour; `getAttrColor` resolves it against the
     * holder's theme.
     */
    private fun getDefaultColor(): Int {
        return if (isSecondMenuToolBar
        ) R.styleable.app_color_attrs_subTextColor
        else R.styleable.app_color_attrs_titleTextColor
    }

    private fun getItemWidth(): Int {
        // An empty list counts as 1 to avoid dividing by zero. For example, 1080px across 4 items
        // gives 270px each.
        val size = if (list.size == 0) 1 else list.size
        return screenWidthPx / size
    }

    private fun setMenuIconFontFn(holder: ViewHolder, item: BottomMenuEntity) {
        val iconFontView = holder.getView<IconFontTextView>(R.id.icon_bottom_menu_drawable)
        // A `drawable` of 0 means no icon: the text is cleared and the view is hidden below.
        if (item.drawable == 0) iconFontView.text = "" else iconFontView.setText(item.drawable)
        val iconFontColor = if (item.iconfontcolor == 0) getDefaultColor() else item.iconfontcolor
        iconFontView.setTextColor(holder.context.getAttrColor(iconFontColor))
        iconFontView.visibleOrGone(item.drawable != 0)
    }

    private fun setMenuTextViewFn(item: BottomMenuEntity, holder: ViewHolder) {
        val color = if (item.color == 0) getDefaultColor() else item.color
        holder.setTextColor(R.id.tv_bottom_menu_text, holder.context.getAttrColor(color))
        // The label uses the first non-empty value: `mRichText`, then `showText`, then `text`,
        // which is shown even when empty.
        if (item.mRichText != null && item.mRichText!!.isNotEmpty()) {
            holder.setText(R.id.tv_bottom_menu_text, item.mRichText)
        } else {
            if (item.showText != null && item.showText!!.isNotEmpty()) {
                holder.setText(R.id.tv_bottom_menu_text, item.showText)
            } else {
                holder.setText(R.id.tv_bottom_menu_text, item.text)
            }
        }
    }

    override fun bindViewHolder(holder: ViewHolder, item: BottomMenuEntity, position: Int) {
        setMenuIconFontFn(holder, item)
        setMenuTextViewFn(item, holder)
        // Hides the divider only for the last position.
        holder.getView<View>(R.id.v_bottom_menu_line).visibleOrGone(position != itemCount - 1)
        holder.getView<LinearLayout>(R.id.ll_bottom_menu_parent_container).apply {
            val layoutParams = this.layoutParams as RecyclerView.LayoutParams
            layoutParams.width = if (isDivideEqual) getItemWidth() else ViewGroup.LayoutParams.WRAP_CONTENT
            this.layoutParams = layoutParams
        }
        val margin = if (isDivideEqual) 0 else dp2px(10)
        holder.getView<LinearLayout>(R.id.ll_bottom_menu_container).apply {
            val lp = this.layoutParams as LinearLayout.LayoutParams
            lp.setMargins(margin, 0, margin, 0)
            this.layoutParams = lp
        }
    }
}
