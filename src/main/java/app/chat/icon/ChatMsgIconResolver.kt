/*
 * One step in the icon lookup chain. Null means no match, so the mapper moves on to the next
 * resolver.
 */
package app.chat.icon

import com.pelnono.imdb.db.table.ChatMsgTable

interface ChatMsgIconResolver {
    fun resolve(chatMsgTable: ChatMsgTable): Int?
}
