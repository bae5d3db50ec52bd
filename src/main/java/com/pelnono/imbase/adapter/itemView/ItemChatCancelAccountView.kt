/*
 * Shows chat messages with msgType 106 and msgStatus other than 4 as a tip line holding the
 * message text.
 */
package com.pelnono.imbase.adapter.itemView

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.ChatMsgTable

class ItemChatCancelAccountView : BaseItemChatView() {


    override fun getItemChatStyleLayoutId(): Int =
        R.layout.item_chat_cancel_account_style

    override fun isForViewType(item: ChatMsgTable, position: Int): Boolean {
        return item.msgStatus != 4 && item.msgType == 106
    }

    override fun convertChatMsgStyleView(holder: ViewHolder, chatMsg: ChatMsgTable, position: Int) {
        holder.setText(
            R.id.tv_item_chat_cancel_text,
            chatMsg.remark?.realMessage
        )
        // The remark's text is set and then hidden straight away, so only the tip line is visible.
        holder.gone(R.id.tv_item_chat_cancel_text)
        holder.setText(
            R.id.tv_item_chat_cancel_tip,
            chatMsg.message
        )
    }


}
