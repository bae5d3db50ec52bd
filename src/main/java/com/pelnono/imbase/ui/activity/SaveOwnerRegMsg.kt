/*
 * Suspending helper that persists one chat message row with saveOrInsert.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable

internal suspend fun saveOwnerRegMsg(item: ChatMsgTable) {
    ImDb.instance().chatMsgDao().saveOrInsert(item)
}
