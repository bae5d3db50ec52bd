/*
 * Draws the menu tiles, each showing an icon text and a title, styled from the item's own colors
 * or from a default. A click passes the item's menuOperateType to menuChooseCallback. A click on
 * type 57 first flips the private isFire flag and redraws the whole list. While isFire is set,
 * items of type 56 or 52 get the dimmed background and colors.
 */
package com.pelnono.imbase.adapter

import android.widget.LinearLayout
import app.chat.callback.MenuChooseListener
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.MenuEntity

/**
 * Desc : 公共菜单
 */
class ChatFuncTypeAdapter : BaseNormalAdapter<MenuEntity>(R.layout.item_chat_menu, arrayListOf())  {

    //是否需要毁灭
    private var isFire = false
    /**
     * Set from outside; while it is null, clicks on type 57 still flip isFire but nothing is
     * reported.
     */
    var menuChooseCallback: MenuChooseListener? = null

    /**
     * 是否不可点击
     */
    private fun isUnClick(item: MenuEntity): Boolean {
        // True only when isFire is set and the type is 56 or 52; with the flag off, every item
        // takes the normal styling branch.
        return isFire && (item.menuOperateType == 56 || item.menuOperateType == 52)
    }

    /**
     * 刷新毁灭状态
     */
    fun updateFileBg() {
        // Each call inverts the flag, so a second click on type 57 restores normal styling.
        isFire = !isFire
        // A full rebind is needed because the flag changes the styling of rows other than the
        // clicked one.
        notifyDataSetChanged()
    }

    override fun bindViewHolder(holder: ViewHolder, item: MenuEntity, position: Int) {
        val container: LinearLayout = holder.getView(R.id.container)
        val params: LinearLayout.LayoutParams =
            holder.getView<LinearLayout>(R.id.ll_chat_menu_container).layoutParams as LinearLayout.LayoutParams
        // Copies the outer container's layout width onto the inner tile so both share one width.
        params.width = container.layoutParams.width
        holder.getView<LinearLayout>(R.id.ll_chat_menu_container).layoutParams = params
        holder.setText(R.id.tv_chat_menu_icon, item.icon)
        holder.setText(R.id.tv_chat_menu_title, item.title)
        if (isUnClick(item)){
            holder.getView<LinearLayout>(R.id.ll_chat_menu_container).setBackgroundResource(R.drawable.bg_menu_icon_5_unselected)
            holder.setTextColorRes(R.id.tv_chat_menu_title, R.color.color_white_40)
            holder.setTextColorRes(R.id.tv_chat_menu_icon, R.color.color_white_40)
        }else{
            // A bgColor of 0 means the item has no style of its own and gets the default drawable
            // and white80. Otherwise bgColor is used as a background resource and iconColor colors
            // both texts.
            if (item.bgColor != 0) {
                holder.getView<LinearLayout>(R.id.ll_chat_menu_container)
                    .setBackgroundResource(item.bgColor)
                holder.setTextColorRes(R.id.tv_chat_menu_title, item.iconColor)
                holder.setTextColorRes(R.id.tv_chat_menu_icon, item.iconColor)
            } else {
                holder.getView<LinearLayout>(R.id.ll_chat_menu_container)
                    .setBackgroundResource(R.drawable.bg_menu_icon_5)
                holder.setTextColorRes(R.id.tv_chat_menu_title, R.color.white80)
                holder.setTextColorRes(R.id.tv_chat_menu_icon, R.color.white80)
            }
        }
        // The toggle runs before the callback, so the rebind is already requested when chooseMenu
        // is called.
        holder.setClickListener(R.id.ll_chat_menu_container) {
            if (item.menuOperateType == 57) {
                updateFileBg()
            }
            menuChooseCallback?.chooseMenu(item.menuOperateType)
        }
    }
}
