/*
 * Single-method callback that receives a ChatMsgTable row whose read state should update.
 */
package app.chat.callback

import com.pelnono.imdb.db.table.ChatMsgTable

interface MsgReadListener {
    fun updateMsgRead(msgTable: ChatMsgTable)
}
