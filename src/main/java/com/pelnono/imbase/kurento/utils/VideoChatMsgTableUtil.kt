package com.pelnono.imbase.kurento.utils

import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The call cards (msgType 22) of a call's chat: their call duration. */
class VideoChatMsgTableUtil private constructor() {

    /** Sets the duration (ms) on every call card of the chat, then hands them on (main thread). */
    fun updateCallDuration(chatId: Long, duration: Long, onResponse: ((ArrayList<ChatMsgTable>) -> Unit)? = null) {
        GlobalScope.launch(Dispatchers.IO) {
            val cards = ArrayList(ImDb.instance().chatMsgDao().queryByMsgType(chatId, 22))
            cards.forEach { it.remark?.duration = duration }
            ImDb.instance().chatMsgDao().saveOrInsertAll(cards)
            withContext(Dispatchers.Main) { onResponse?.invoke(cards) }
        }
    }

    /** A room was checked: its cards get the duration the server reported. */
    fun checkRoom(chatId: Long, duration: Long, onResponse: (ArrayList<ChatMsgTable>) -> Unit) =
        updateCallDuration(chatId, duration, onResponse)

    companion object {
        private val INSTANCE by lazy { VideoChatMsgTableUtil() }

        @JvmStatic
        fun instance(): VideoChatMsgTableUtil = INSTANCE
    }
}
