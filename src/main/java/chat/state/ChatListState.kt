/*
 * Mutable generic state with index 0, finished false, and null data and chatMsg.
 */
package chat.state

import com.pelnono.imdb.db.table.ChatMsgTable

class ChatListState<T> {
    var index: Int = 0
    var data: T? = null
    var finished: Boolean = false
    var chatMsg: ChatMsgTable? = null
}
