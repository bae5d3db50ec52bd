/*
 * Wraps a nullable ChatMsgTable that is fixed at construction and null by default.
 */
package chat.state

import com.pelnono.imdb.db.table.ChatMsgTable

class ChatMsgItem(val chatMsg: ChatMsgTable? = null)
