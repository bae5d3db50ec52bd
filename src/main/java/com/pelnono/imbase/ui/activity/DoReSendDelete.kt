/*
 * Deletes stored chat messages matching the given unique key through the chat message DAO.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.dao.ChatMsgDao

fun doReSendDelete(uniKey: String?) {
    val dao: ChatMsgDao = ImDb.instance().chatMsgDao()
    dao.deleteByUniqueKey(uniKey ?: "")
}
