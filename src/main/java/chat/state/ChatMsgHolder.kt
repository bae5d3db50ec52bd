/*
 * Holds one ChatMsgTable that must be assigned before it is read, or Kotlin throws.
 */
package chat.state

import com.pelnono.imdb.db.table.ChatMsgTable

class ChatMsgHolder {
    lateinit var chatMsg: ChatMsgTable
}
