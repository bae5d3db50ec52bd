/*
 * Fallback item for messages that ImMessageType.isNewChatType accepts; it draws only a card
 * background with no message content.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.model.ImMessageType
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.ChatMsgTable

/**
 * 展示未知消息类型
 */
class ItemChatUnKnowView : BaseItemChatView() {

    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_un_know_style
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        val isReceive = chatMsg.type == 1

        // Received messages (type 1) get the left card drawable, and all others get the right one.
        holder.setBackgroundRes(
            R.id.rl_item_chat_style_container,
            if (isReceive) {
                R.drawable.bg_card_left
            } else {
                R.drawable.bg_card_right
            }
        )
    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return ImMessageType.isNewChatType(item.msgType)
    }

}
