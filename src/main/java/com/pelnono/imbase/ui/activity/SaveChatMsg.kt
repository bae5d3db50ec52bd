/*
 * Writes one chat message row to the local database through the chat message DAO's saveOrInsert.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.dao.ChatMsgDao
import com.pelnono.imdb.db.table.ChatMsgTable

fun saveChatMsg(item: ChatMsgTable) {
    val dao: ChatMsgDao = ImDb.instance().chatMsgDao()
    dao.saveOrInsert(item)
}
