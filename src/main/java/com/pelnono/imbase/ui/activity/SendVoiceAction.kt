/*
 * Sends a recorded voice clip for the current chat, using the activity's fire-message flag, then
 * scrolls the list to its last item.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imbase.utils.ChatMsgAssembleUtils
import app.logging.Logger

internal class SendVoiceAction(private val chatActivity: ChatActivity, private val voicePath: String, private val time: Long) : () -> Unit {
    override fun invoke() {
        try {
            ChatMsgAssembleUtils.getInstance()
                .sendVoiceMsg(chatActivity.chatId, chatActivity.chatType, chatActivity.isFireMsg, voicePath, time)
            chatActivity.b.baseRecyclerView.scrollToPosition(chatActivity.chatAdapter.itemCount - 1)
        } catch (e: Exception) {
            Logger.logWarn("ChatActivity", "onSendVoice-error:${e.message}")
        }
    }
}
