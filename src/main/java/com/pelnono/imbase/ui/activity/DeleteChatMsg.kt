/*
 * Deletes the chat message carried by the given cursor from the local database.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imdb.db.ImDb
import chat.state.ChatMsgCursor

fun deleteChatMsg(delChatMsgEvent: ChatMsgCursor) {
    ImDb.instance().chatMsgDao().delete(delChatMsgEvent.chatMsg)
}
