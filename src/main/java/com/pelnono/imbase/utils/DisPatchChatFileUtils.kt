package com.pelnono.imbase.utils

import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.imdb.db.table.ChatMsgTable
import java.util.concurrent.ConcurrentHashMap

/** The uploads of chat file messages, by message key; a deleted message's upload is cancelled. */
class DisPatchChatFileUtils private constructor() {
    private val tasks = ConcurrentHashMap<String, Long>()

    /** Keeps [uploadId] as the running upload of chatMsg's file. */
    fun addTask(chatMsg: ChatMsgTable, uploadId: Long) {
        chatMsg.uniqueKey?.let { tasks[it] = uploadId }
    }

    /** Forgets chatMsg's upload once it has ended. */
    fun endTask(chatMsg: ChatMsgTable) {
        chatMsg.uniqueKey?.let { tasks.remove(it) }
    }

    fun removeTask(chatMsg: ChatMsgTable?) {
        val key = chatMsg?.uniqueKey ?: return
        tasks.remove(key)?.let { UploadFileManager.getInstance().cancelUpload(it) }
    }

    companion object {
        private val holder by lazy { DisPatchChatFileUtils() }

        @JvmStatic
        fun getInstance(): DisPatchChatFileUtils = holder
    }
}
