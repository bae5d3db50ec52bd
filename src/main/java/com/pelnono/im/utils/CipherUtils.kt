package com.pelnono.im.utils

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.im.db.entity.CipherTable
import com.pelnono.im.repository.CipherApi
import java.util.concurrent.ConcurrentHashMap

/**
 * The AES keys of the chats, by chat id. A chat without a key sends and reads plain bodies.
 */
class CipherUtils private constructor() {
    private val keys = ConcurrentHashMap<Long, String>()

    fun get(chatId: Long): String? = keys[chatId]

    fun add(table: CipherTable) {
        val key = table.encryKey
        if (key.isNullOrEmpty()) keys.remove(table.chatId) else keys[table.chatId] = key
    }

    fun addAll(tables: List<CipherTable>) = tables.forEach { add(it) }

    /**
     * Asks the server for the key of a chat that has none yet. chatType and userId say whose
     * chat it is; the key is stored under chatId.
     */
    fun requestCipher(chatType: Int, chatId: Long, userId: Long) {
        if (keys.containsKey(chatId)) return
        CipherApi.getSessionKeys(App.instance.getUserInfo.key, arrayListOf(chatId).getBody())
            .io_main()
            .subscribeBy({ list ->
                list?.firstOrNull()?.let { add(CipherTable().apply { this.chatId = chatId; encryKey = it }) }
            })
    }

    companion object {
        private val INSTANCE by lazy { CipherUtils() }

        @JvmStatic
        fun instance(): CipherUtils = INSTANCE
    }
}
