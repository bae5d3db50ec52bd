/*
 * Immutable triple whose defaults are a null message, isDelete true and position -1.
 */
package chat.state

import com.pelnono.imdb.db.table.ChatMsgTable

class ChatMsgDeletion(
    val chatMsg: ChatMsgTable? = null,
    val isDelete: Boolean = true,
    val position: Int = -1
)
