/*
 * Sends a typed text message: builds the row, records any sensitive-word matches against it,
 * queues it for sending, then resets the @-all flag and mention list and scrolls to the newest
 * item.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.base.extensions.toJson
import com.pelnono.imbase.extensions.MsgSendHelper
import app.logging.Logger
import sensitive.SenWordCache

internal class SendTextAction(private val chatActivity: ChatActivity, private val content: String) : () -> Unit {
    override fun invoke() {
        val msg = chatActivity.buildChatMsgTable(content)
        val mathContext = SenWordCache.getInstance().matchWords(content, SenWordCache.defaultContext)
        // A record is added only when at least one word matches, with all matches joined by
        // semicolons.
        if (mathContext.isNotEmpty()) {
            chatActivity.addStgRecord(msg, mathContext.joinToString(";"))
        }
        Logger.logWarn("TAG_ZWT", msg.toJson())
        MsgSendHelper.addToSendQueue(msg)
        chatActivity.isAtAll = false
        chatActivity.b.chatTabsKv.editTextView.clearList()
        chatActivity.b.baseRecyclerView.scrollToPosition(chatActivity.chatAdapter.itemCount - 1)
        chatActivity.send()
    }
}
