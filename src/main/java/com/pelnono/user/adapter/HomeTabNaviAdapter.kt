/*
 * Binds the home screen's bottom navigation slots. An item without an appId is shown as an empty
 * placeholder. Any other item shows its icon, its name and a remove button that reports the item
 * and its bind-time position to naviItemClickListener. A long press on any slot hands its holder
 * to onDrag, and each bind writes the position into the item's sort.
 */
package com.pelnono.user.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.load
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.media.extensions.toLocalPath
import com.pelnono.user.R
import app.chat.util.AppId

/**
 * 首页设置 底部导航adapter
 */
class HomeTabNaviAdapter : BaseNormalAdapter<ApplicationInfo>(R.layout.item_home_navigation_grid, ArrayList()) {

    var naviItemClickListener: ((ApplicationInfo, Int) -> Unit)? = null
    var onDrag: ((RecyclerView.ViewHolder) -> Unit)? = null
    override fun bindViewHolder(holder: ViewHolder, item: ApplicationInfo, position: Int) {
        if (item.appId.isNullOrEmpty()) {
            holder.visible(R.id.empty_view)
            holder.gone(R.id.tv_reject)
            holder.gone(R.id.tabLayout)
        } else {
            holder.visible(R.id.tabLayout)
            // An AppId entry whose appId matches supplies its unselected tab icon, and the last
            // match wins. Without one, the item's avatar, or an empty string, is turned into a
            // local path.
            holder.getView<ImageView>(R.id.item_avatar).load(
                AppId.values().lastOrNull { it.appId == item.appId }?.tabEntity?.tabUnselectedIcon
                    ?: item.avatar.orEmpty().toLocalPath()
            )
            holder.setText(R.id.sub_title, item.name)
            holder.gone(R.id.empty_view)
            holder.visible(R.id.tv_reject)
            holder.getView<TextView>(R.id.tv_reject).setOnClickListener {
                naviItemClickListener?.invoke(item, position)
            }
        }

        holder.getView<LinearLayout>(R.id.container).setOnLongClickListener {
            onDrag?.invoke(holder)
            // Returning true consumes the long press.
            return@setOnLongClickListener true
        }
        item.sort = position
    }
}
