/*
 * Pairs a lateinit ChatMsgTable with a mutable position that starts at 0.
 */
package chat.state

import com.pelnono.imdb.db.table.ChatMsgTable

class ChatMsgCursor {
    lateinit var chatMsg: ChatMsgTable
    var position = 0
}
