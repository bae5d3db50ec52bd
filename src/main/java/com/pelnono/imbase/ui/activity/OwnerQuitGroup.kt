package com.pelnono.imbase.ui.activity

import android.app.Activity
import com.pelnono.imdb.db.ImDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The owner's chat has ended: its entry leaves the session list and the chat screen closes. */
internal suspend fun ownerQuitGroup(activity: Activity, chatId: Long) {
    ImDb.instance().msgListDao().deleteByChatId(chatId)
    withContext(Dispatchers.Main) { activity.finish() }
}
