package events

import com.pelnono.imdb.db.table.ChatMsgTable

/**
 * Posted on the EventBus when a stored message was updated (its sender or chat attached).
 * isDelete false: the message stays in the open chat.
 */
class ChatMsgUpdate(val chatMsg: ChatMsgTable?, val isDelete: Boolean)
