/*
 * Deletes the activity's selected messages from the database, then empties the selection list.
 */
package com.pelnono.imbase.ui.activity

import com.pelnono.imdb.db.ImDb

internal suspend fun chatActivityMultiDel1(activity: ChatActivity) {
    ImDb.instance().chatMsgDao().delete(activity.selectMsg)
    activity.selectMsg.clear()
}
