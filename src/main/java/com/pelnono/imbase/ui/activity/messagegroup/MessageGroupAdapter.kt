/*
 * Binds each message group to the shared flex row layout, showing only its title and hiding the
 * action, subtitle and flex areas. Rows count as the same group by id and are rebound only when
 * name, top or disturb differ; a change to any other field keeps the old row on screen.
 */
package com.pelnono.imbase.ui.activity.messagegroup

import android.app.Activity
import android.widget.TextView
import cn.leo.paging_ktx.PagingDataAdapterKtx
import com.pelnono.imbase.R
import com.pelnono.imbase.helper.popMenu.MessagePopMenu
import com.pelnono.imdb.db.table.SessionConfig

/** The user's message groups, one row each: its name; a long press opens the group's menu. */
class MessageGroupAdapter : PagingDataAdapterKtx<SessionConfig>(PagingDataAdapterKtx.createDiffCallback({ old, new ->
    old.id == new.id
}, { old, new ->
    old.name == new.name && old.top == new.top && old.disturb == new.disturb
})) {

    override fun getItemLayout(position: Int): Int = R.layout.item_flex_layout

    override fun bindData(holder: PagingDataAdapterKtx.ItemHelper, item: SessionConfig?, payloads: List<Any>) {
        // Placeholders (null items while a page is still loading) are left unbound.
        if (item == null) return
        holder.setViewGone(R.id.item_action)
        holder.setViewGone(R.id.item_sub_title)
        holder.setViewGone(R.id.item_flex_layout)
        holder.setText(R.id.item_title, item.name)
        // Returning true consumes the long press, so it does not also count as the row's click.
        holder.itemView.setOnLongClickListener {
            MessagePopMenu(item).showPopMenu(holder.context as Activity, item.name ?: "")
            true
        }
    }
}
