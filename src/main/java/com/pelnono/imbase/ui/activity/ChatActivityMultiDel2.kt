/*
 * Stores the content of the message at index size - 1 of the view model list as its chat's
 * message-list content, so size must be at least 1.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imdb.db.ImDb

internal suspend fun chatActivityMultiDel2(activity: ChatActivity, size: Int) {
    val chatMsg = activity.chatMsgViewModel.msgList[size - 1]
    ImDb.instance().msgListDao().updateMsgContentByChatId(chatMsg.message, chatMsg.chatId)
}
