/*
 * Wraps a ChatMsgTable in a read-only property set when the object is constructed.
 */
package chat.state

import com.pelnono.imdb.db.table.ChatMsgTable

class ChatMsgRef(val chatMsgTable: ChatMsgTable)
