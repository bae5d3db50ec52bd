/*
 * Shows permission rows under sticky group headers, and each item's styleType picks the row
 * layout. Items with styleType 3 get a nested six-column grid backed by ImageCellAdapter and
 * filled from gridImageList. Every other item is drawn by a CommonCellRowView, whose switch writes
 * its state back into the item and reports it through onClickAction. The header text comes from
 * groupType through groupTitleRes.
 */
package com.pelnono.work.auth.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listitem.ListItem
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.media.decoration.GridSpaceDecoration
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.work.R

/**
 * 通用单行条目 + 分组头；styleType = 3 时显示图片宫格（宫格列数 6）。
 */
class PermissionCellAdapter :
    BaseNormalAdapter<ListItem>(R.layout.item_common_cell, arrayListOf()),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * The header id is the item's groupType, so neighbouring items with the same groupType fall
     * under one header.
     */
    override fun getHeaderId(position: Int): Long = list[position].groupType.toLong()

    /**
     * The styleType doubles as the view type, so onCreateViewHolder can switch on the value 3.
     */
    override fun getItemViewType(position: Int): Int =
        list[position].styleType

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * The header layout's root view must be a TextView, since the holder's itemView is cast to one
     * here.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).setText(groupTitleRes(list[position].groupType))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == 3)
            ViewHolder(context, parent, R.layout.item_cell_recyle_view)
        else
            super.onCreateViewHolder(parent, viewType)
    }

    override fun bindViewHolder(holder: ViewHolder, item: ListItem, position: Int) {
        val entity = list[position]
        when (entity.styleType) {
            3 -> {
                val recyclerView = holder.getView(R.id.recycler_view) as RecyclerView
                recyclerView.layoutManager = GridLayoutManager(context, 6)
                // The nested adapter and spacing decoration are set up once per holder, and a
                // recycled holder reuses them. Adding the decoration on every bind would stack
                // extra spacing.
                if (recyclerView.adapter == null) {
                    val imageAdapter = ImageCellAdapter()
                    recyclerView.addItemDecoration(GridSpaceDecoration(6, dp2px(15), false))
                    recyclerView.adapter = imageAdapter
                }
                (recyclerView.adapter as ImageCellAdapter).clearInsertData(entity.gridImageList)
            }
            else -> {
                val cell = holder.getView(R.id.item_cell_view) as CommonCellRowView
                cell.setShowStyleView(item.styleType)
                cell.setLabelText(item.describe)
                cell.setStyleText(item.styleTextDefault)
                cell.setSwitchCheck(item.styleSwitchDefault)
                cell.setShowIftRight(item.isShowRight)
                cell.setShowSign(item.isShowSign)
                // Storing the new state in the item keeps the switch correct when the row is
                // rebound after scrolling, and only then is the item handed to onClickAction.
                cell.setOnSwitchChangResponse { isChecked ->
                    item.styleSwitchDefault = isChecked
                    onClickAction?.invoke(item)
                }
            }
        }
    }

    /**
     * Group types outside 1 to 8 fall back to the unset_value text.
     */
    private fun groupTitleRes(groupType: Int): Int = when (groupType) {
        1 -> R.string.permission_manage
        2 -> R.string.door_ban_manager
        3 -> R.string.key_manage_text
        4 -> R.string.guard_card_manage_text
        5 -> R.string.member_access_manage_text
        6 -> R.string.property_member_manage_text
        7 -> R.string.config_permission_text
        8 -> R.string.operate_permission_text
        else -> R.string.unset_value
    }
}
