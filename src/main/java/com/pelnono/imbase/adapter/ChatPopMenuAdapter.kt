/*
 * Supplies BaseCommonSectionAdapter with a tile layout, a header layout and the caller's list, and
 * binds each row in onNext. Header rows show sectionTitle. Tile rows get a quarter of the screen
 * width minus 62 dp, an icon and title with their own colors, and a click that passes
 * menuOperateType to the constructor's callback.
 */
package com.pelnono.imbase.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.chat.callback.MenuChooseListener
import app.logging.Logger
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.MenuEntity
import com.pelnono.thirdlib.kaluadapter.BaseCommonSectionAdapter
import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder

/**
 * Desc : 菜单
 */
class ChatPopMenuAdapter( private val context: Context, private val mData: MutableList<MenuEntity>,
                          private val menuChooseCallback: MenuChooseListener?) : BaseCommonSectionAdapter<MenuEntity>() {

    override fun onView(): Int {
        return R.layout.item_chat_menu
    }

    override fun onHead(): Int {
        return R.layout.view_chat_pop_header
    }

    override fun onData(): MutableList<MenuEntity> {
        // Returns the constructor's list itself, so changes the caller makes to that list are what
        // the adapter reads.
        return mData
    }

    //覆写setShowPick方法，只输出日志
    override fun setShowPick(isPick: Boolean) {
        // Replaces the base behaviour with a warning log only.
        Logger.logWarn("showPick=$isPick")
    }

    override fun onNext(holder: RecyclerHolder, data: MenuEntity, position: Int) {
        if (data.isSection) {
            (holder.itemView as TextView).text = data.sectionTitle
        } else {
            val chatMenu = holder.getView<LinearLayout>(R.id.ll_chat_menu_container)
            val params = chatMenu.layoutParams as LinearLayout.LayoutParams
            //动态计算宽度
            params.width = (getScreenWidthPx(context) - dp2px(62)) / 4
            chatMenu.layoutParams = params
            val ivMenuIcon = holder.getView<TextView>(R.id.tv_chat_menu_icon)
            val tvMenuTitle = holder.getView<TextView>(R.id.tv_chat_menu_title)
            ivMenuIcon.setText(data.icon)
            // iconColor and titleColor are color resource ids resolved through ContextCompat, so
            // an id that does not exist throws.
            ivMenuIcon.setTextColor(ContextCompat.getColor(context, data.iconColor))
            tvMenuTitle.setText(data.title)
            tvMenuTitle.setTextColor(ContextCompat.getColor(context, data.titleColor))
            // With a null callback the click does nothing.
            holder.setOnClickListener(R.id.ll_chat_menu_container) { menuChooseCallback?.chooseMenu(data.menuOperateType) }
        }
    }
}
