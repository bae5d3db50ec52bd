package com.pelnono.imbase.adapter.itemView

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.leo.paging_ktx.PagingDataAdapterKtx
import com.pelnono.base.AppRouter
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.imbase.R
import com.pelnono.imdb.db.vo.MsgListVo

/**
 * @Description 消息列表 会话Item: avatar, name and the last message (with its sender's name before
 * it, see getFromName; a kept draft shows instead). A tap opens the chat, a long press
 * the session's pop menu (actionClick).
 */
class MsgLogChatItemView {

    fun convert(holder: PagingDataAdapterKtx.ItemHelper, item: MsgListVo, isBackHome: Boolean) {
        val titleView = holder.findViewById<TextView>(R.id.item_title)
        val name = item.showName ?: item.name
        titleView.text = name
        holder.findViewById<ImageView>(R.id.item_avatar).loadAvatar(item.avatar)
        holder.setViewVisible(R.id.item_sub_title)
        if (!item.draftContent.isNullOrEmpty()) {
            holder.setText(R.id.item_sub_title, item.draftContent)
        } else {
            holder.setText(R.id.item_sub_title, item.content)
            getFromName(item) { fromName -> holder.setText(R.id.item_sub_title, fromName + (item.content ?: "")) }
        }
        val row: View = holder.itemView
        row.setOnClickListener {
            AppRouter.openChatDetail(item.chatId, item.chatType, name ?: "", item.avatar, isBackHome)
        }
        row.setOnLongClickListener {
            actionClick(item, titleView)
            true
        }
    }
}
