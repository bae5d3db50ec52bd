/*
 * Removes the message row held by a resend slot from the local database.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imdb.db.ImDb
import chat.state.ChatMsgSlot

fun deleteMsgReSend(msgReSendEvent: ChatMsgSlot) {
    ImDb.instance().chatMsgDao().delete(msgReSendEvent.chatMsgTable)
}
