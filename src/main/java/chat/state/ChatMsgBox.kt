/*
 * Holds one ChatMsgTable in a lateinit var, which must be set before it is read.
 */
package chat.state

import com.pelnono.imdb.db.table.ChatMsgTable

class ChatMsgBox {
    lateinit var chatMsg: ChatMsgTable
}
