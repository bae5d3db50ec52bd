/*
 * Binds a sectioned grid of menu entries. Section rows show only their title text, and item rows
 * show an icon, a name and a click target. Every item cell is sized to a quarter of the screen
 * width less a fixed margin. Danger items get the alert color in both icon and name. Each tap
 * forwards the item's operation to an optional listener.
 */
package com.pelnono.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.logging.Logger
import com.pelnono.base.listener.ClickMenuListener
import com.pelnono.base.utils.ScreenUtils
import com.pelnono.model.MenuModel
import com.pelnono.thirdlib.R
import com.pelnono.thirdlib.kaluadapter.BaseCommonSectionAdapter
import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder

class MenuGridAdapter(
    private val context: Context,
    private val menuModelList: List<MenuModel>,
    private val menuListener: ClickMenuListener?
) : BaseCommonSectionAdapter<MenuModel>() {
    override fun onHead(): Int {
        return R.layout.view_chat_pop_header
    }

    override fun onView(): Int {
        return R.layout.item_pop_menu
    }

    /**
     * The pick-mode flag is only logged and does not change what the adapter shows.
     */
    override fun setShowPick(showPick: Boolean) {
        Logger.logWarn("sgl", "===$showPick")
    }

    /**
     * Danger entries use the alert color, and all other entries use translucent white.
     */
    private fun getColor(isDanger: Boolean): Int {
        return if (isDanger) ContextCompat.getColor(
            context,
            com.pelnono.thirdlib.R.color.color_tv_f74
        ) else ContextCompat.getColor(context, com.pelnono.thirdlib.R.color.color_white_80)
    }

    override fun onData(): List<MenuModel> {
        return menuModelList
    }

    override fun onNext(holder: RecyclerHolder, model: MenuModel, position: Int) {
        // A section row's itemView is cast directly to a TextView, so the header layout's root
        // must be a TextView.
        if (model.isSection) {
            (holder.itemView as TextView).text = model.section
        } else {
            val menuContainer =
                holder.getView<LinearLayout>(com.pelnono.thirdlib.R.id.ll_menu_container)
            val params = menuContainer.layoutParams as LinearLayout.LayoutParams
            // Four menu items per row
            val widthMine =
                (ScreenUtils.widthPixels(context) - ScreenUtils.dip2px(
                    context,
                    62
                )) / 4
            params.width = widthMine
            menuContainer.layoutParams = params

            val menuIcon: TextView = holder.getView(com.pelnono.thirdlib.R.id.tv_menu_icon)
            menuIcon.text = model.menuIcon
            menuIcon.setTextColor(getColor(model.isDanger))
            val menuName: TextView = holder.getView(com.pelnono.thirdlib.R.id.tv_menu_title)
            menuName.setTextColor(getColor(model.isDanger))
            menuName.text = model.menuName

            holder.setOnClickListener(com.pelnono.thirdlib.R.id.ll_menu_container) {
                // If no listener was given, the tap is ignored.
                menuListener?.onClickMenu(model.menuOperate)
            }
        }
    }
}
