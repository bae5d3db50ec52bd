/*
 * Shows a grid of chat menu buttons, each with icon text, and reports each tapped button's
 * menuOperateType to menuChooseCallback. A toggle flag dims types 56 and 52 while it is on;
 * tapping type 57 flips the flag and redraws every row. Binding copies the outer container's
 * layout width into the inner button and applies the constructor padding.
 */
package com.pelnono.imbase.adapter

import android.widget.LinearLayout

import app.chat.callback.MenuChooseListener

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.MenuEntity

/**
 * The 17dp defaults are converted to pixels once, when the adapter is constructed.
 */
class ChatButtonFuncTypeAdapter(val paddingHorizontal: Int = 17.dp2px(), val paddingVertical: Int = 17.dp2px()) :
    BaseNormalAdapter<MenuEntity>(R.layout.item_chat_menu1, ArrayList()) {

    private var isFire = false

    var menuChooseCallback: MenuChooseListener? = null

    /**是否不可点击**/
    private fun isUnClick(item: MenuEntity) =
        isFire && (item.menuOperateType == 56 || item.menuOperateType == 52)

    /**
     * Every row is redrawn, because any row of type 56 or 52 may change its look.
     */
    fun updateFileBg() {
        isFire = !isFire
        notifyDataSetChanged()
    }

    override fun bindViewHolder(viewHolder: ViewHolder, item: MenuEntity, position: Int) {
        // The raw layout-param width is copied as is, so a MATCH_PARENT or WRAP_CONTENT value is
        // passed on unchanged.
        val containerWidth = viewHolder.getView<LinearLayout>(R.id.container).layoutParams.width
        val containerLL = viewHolder.getView<LinearLayout>(R.id.ll_chat_menu_container)
        val params = containerLL.layoutParams as LinearLayout.LayoutParams
        params.width = containerWidth
        viewHolder.setText(R.id.tv_chat_menu_icon, item.icon)
        containerLL.layoutParams = params
        containerLL.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        //如果已经点击了，图标不可再点击，图标设置成暗色
        if (isUnClick(item)) {
            containerLL.setBackgroundResource(R.drawable.bg_menu_icon_5_unselected)
            viewHolder.setTextColorRes(R.id.tv_chat_menu_icon, R.color.color_white_40)
        } else {
            //如果配置了新的背景和图标颜色，就读取配置里面的背景和图标
            if (item.bgColor != 0) {
                containerLL.setBackgroundResource(item.bgColor)
                viewHolder.setTextColorRes(R.id.tv_chat_menu_icon, item.iconColor)
            } else {
                containerLL.setBackgroundResource(R.drawable.bg_menu_icon_5)
                viewHolder.setTextColorRes(R.id.tv_chat_menu_icon, R.color.white80)
            }
        }
        // The listener does not check isUnClick, so dimmed buttons still report their type to the
        // callback.
        viewHolder.setClickListener(R.id.ll_chat_menu_container) {
            // The flag is flipped before the callback runs, so rows are already re-marked when the
            // listener is notified.
            if (item.menuOperateType == 57) {
                updateFileBg()
            }
            menuChooseCallback?.chooseMenu(item.menuOperateType)
        }
    }
}
