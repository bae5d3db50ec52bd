/*
 * Holds a lateinit ChatMsgTable and a mutable Int position that starts at zero.
 */
package chat.state

import com.pelnono.imdb.db.table.ChatMsgTable

class ChatMsgSlot {
    lateinit var chatMsgTable: ChatMsgTable
    var position = 0
}
