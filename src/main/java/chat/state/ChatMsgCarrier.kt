/*
 * Wraps one non-null ChatMsgTable in a read-only property set at construction.
 */
package chat.state

import com.pelnono.imdb.db.table.ChatMsgTable

class ChatMsgCarrier(val chatMsgTable: ChatMsgTable)
