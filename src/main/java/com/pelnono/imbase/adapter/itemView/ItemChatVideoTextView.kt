/*
 * Shows a call record as a card with the message as title and a formatted time. Tapping the bubble
 * opens the call flow for that message.
 */
package com.pelnono.imbase.adapter.itemView

import android.widget.RelativeLayout
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.chatMsgVideoTimeFormat
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.imbase.R
import com.pelnono.imbase.kurento.extensions.openCallFromMessage
import com.pelnono.imdb.db.table.ChatMsgTable

/**
 * 视频通话
 */
class ItemChatVideoTextView : BaseItemChatView() {
    override fun getItemChatStyleLayoutId(): Int {
        return R.layout.item_chat_video_text_style
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        holder.setText(R.id.tv_title, chatMsg.message)
        holder.setText(R.id.tv_time, chatMsgVideoTimeFormat(chatMsg.time))

        // 新消息提醒
        if (isPendingMessage) {
            val rlContainer = holder.getView<RelativeLayout>(R.id.rl_chat_card_tag_container)
            rlContainer.setBackgroundColor(holder.context.getAttrColor(R.styleable.app_color_attrs_appBg))
        }
    }

    override fun onBubbleClick(holder: ViewHolder, chatMsg: ChatMsgTable) {
        super.onBubbleClick(holder, chatMsg)
        // The base bubble handling runs before the call is opened.
        openCallFromMessage(holder, chatMsg)
    }

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 22
    }

}
