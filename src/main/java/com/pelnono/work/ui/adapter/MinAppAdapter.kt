/*
 * Shows the user's mini-app list as a mix of section headers and app rows, chosen by `mutiType`.
 * `isSortFn` switches the list between settings mode and sort mode. In settings mode, tapping an
 * app's action area calls `onClickAction`. In sort mode, the action icon changes and a long press
 * hands the row's holder to `onDrag` so the host can start dragging it.
 */
package com.pelnono.work.ui.adapter

import android.util.TypedValue
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.view.IconFontTextView
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.imdb.model.MUTI_TYPE
import com.pelnono.work.R

/**
 * 我的小程序管理列表
 */
class MinAppAdapter : BaseNormalAdapter<ApplicationInfo>(R.layout.item_application_list_action) {
    /**
     * The action icon reads this flag at bind time, while the click handlers read it at click
     * time, so rows must be rebound after a change for the icon to match.
     */
    var isSortFn = false
    var onDrag: ((RecyclerView.ViewHolder) -> Unit)? = null

    override fun bindViewHolder(holder: ViewHolder, item: ApplicationInfo, position: Int) {
        // Both sections are hidden first because holders are reused, and only the one matching the
        // item's type is shown again.
        holder.setVisible(R.id.title, false)
        holder.setVisible(R.id.rl_item_flex_container, false)
        if (item.mutiType == MUTI_TYPE.HEADER) {
            holder.setVisible(R.id.title, true)
            holder.setText(R.id.title, item.appTypeName)
        } else if (item.mutiType == MUTI_TYPE.BODY) {
            holder.setVisible(R.id.rl_item_flex_container, true)
            holder.setText(R.id.item_title, item.name)
            val actionRight = holder.getView(R.id.item_action_right) as IconFontTextView
            actionRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            if (isSortFn) {
                actionRight.setText(R.string.iconfont_sort)
            } else {
                actionRight.setText(R.string.iconfont_settings)
            }

            Glide.with(holder.context).load(item.avatar).into(holder.getView(R.id.item_avatar) as ImageView)
            val itemAction = holder.getView(R.id.item_action) as RelativeLayout
            itemAction.setOnClickListener {
                if (!isSortFn) {
                    this@MinAppAdapter.onClickAction?.invoke(item)
                }
            }
            itemAction.setOnLongClickListener {
                if (isSortFn) {
                    onDrag?.invoke(holder)
                }
                // Returning the flag consumes the long press only in sort mode. Outside sort mode
                // the event passes on.
                isSortFn
            }
        }

    }

    init {
        // Registers the row container with the base adapter's child-click handling once, when the
        // adapter is created.
        addChildViewClickID(R.id.rl_item_flex_container)
    }
}
