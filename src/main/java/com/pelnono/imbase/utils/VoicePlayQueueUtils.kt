package com.pelnono.imbase.utils

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.voiceTime
import com.pelnono.imbase.R
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.ChatMsgTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Told when playing marked a received voice message as read. */
interface ChatCallback {
    fun updateMsgRead(msgTable: ChatMsgTable)
}

/**
 * Plays the voice messages of the open chat, one at a time. Playing a received message marks it
 * read; with auto play on, the next unread received voice message of the chat follows.
 * The bound rows are kept by message key so the playing row shows its state and elapsed time.
 */
class VoicePlayQueueUtils private constructor() {

    private val holderMap = HashMap<String, ViewHolder>()
    private val handler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    private var playing: ChatMsgTable? = null
    private var elapsed = 0L
    private var chatId = 0L
    private var autoPlay = false
    private var callback: ChatCallback? = null

    private val tick = object : Runnable {
        override fun run() {
            if (playing == null) return
            elapsed++
            refreshPlayState()
            handler.postDelayed(this, 1000)
        }
    }

    fun getHolderMap(): HashMap<String, ViewHolder> = holderMap

    fun setCallback(callback: ChatCallback?) {
        this.callback = callback
    }

    fun setChatId(chatId: Long) {
        this.chatId = chatId
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    /** A tap on a voice message: stops it when it is playing, else plays it. */
    fun onVoiceClick(chatMsg: ChatMsgTable, holder: ViewHolder) {
        holderMap[chatMsg.uniqueKey ?: ""] = holder
        if (playing?.uniqueKey == chatMsg.uniqueKey) stop() else play(chatMsg)
    }

    /** Shows the play state and elapsed time on every bound row. */
    fun refreshPlayState() {
        holderMap.forEach { (key, holder) ->
            val isPlaying = playing != null && playing?.uniqueKey == key
            holder.setImageResource(R.id.iv_item_chat_voice_state, if (isPlaying) R.drawable.icon_voice_stop else R.drawable.icon_voice_play)
            holder.setText(R.id.tv_item_chat_seconds_play, voiceTime(if (isPlaying) elapsed else 0L))
        }
    }

    /** With auto play on and nothing playing, plays the oldest unread received voice message of the chat. */
    fun check2PlayVoice() {
        if (autoPlay && playing == null) playNextUnread(0L)
    }

    /** A deleted or recalled message: stops it when it is playing and forgets its row. */
    fun removeMsg(chatMsg: ChatMsgTable) {
        if (playing?.uniqueKey == chatMsg.uniqueKey) stop()
        holderMap.remove(chatMsg.uniqueKey ?: "")
    }

    fun stop() {
        handler.removeCallbacks(tick)
        player?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
            }
            it.release()
        }
        player = null
        playing = null
        elapsed = 0
        refreshPlayState()
    }

    /** Leaving the chat: stops and forgets the rows. */
    fun clear() {
        stop()
        holderMap.clear()
    }

    fun release() {
        clear()
        callback = null
    }

    private fun play(chatMsg: ChatMsgTable) {
        stop()
        val path = chatMsg.remark?.fileOldUrl ?: chatMsg.message ?: return
        val mp = MediaPlayer()
        try {
            mp.setDataSource(path)
            mp.setOnCompletionListener { onFinished(chatMsg) }
            mp.prepare()
            mp.start()
        } catch (e: Exception) {
            mp.release()
            return
        }
        player = mp
        playing = chatMsg
        elapsed = 0
        handler.postDelayed(tick, 1000)
        if (chatMsg.type == 1 && chatMsg.read == 0) markRead(chatMsg)
        refreshPlayState()
    }

    private fun onFinished(chatMsg: ChatMsgTable) {
        stop()
        if (autoPlay && chatMsg.type == 1) playNextUnread(chatMsg.time)
    }

    private fun playNextUnread(after: Long) {
        val id = chatId
        GlobalScope.launch(Dispatchers.IO) {
            val next = ImDb.instance().chatMsgDao().queryReceivedAfter(id, after)
                .firstOrNull { it.msgType == 3 && it.read == 0 && it.msgStatus != 4 }
            withContext(Dispatchers.Main) {
                if (next != null && id == chatId && playing == null) play(next)
            }
        }
    }

    private fun markRead(chatMsg: ChatMsgTable) {
        chatMsg.read = 1
        holderMap[chatMsg.uniqueKey ?: ""]?.setVisible(R.id.tv_item_chat_voice_unread, false)
        callback?.updateMsgRead(chatMsg)
        GlobalScope.launch(Dispatchers.IO) { ImDb.instance().chatMsgDao().update(chatMsg) }
    }

    companion object {
        @get:JvmName("instanceHolder")
        val instance by lazy { VoicePlayQueueUtils() }

        @JvmStatic
        fun getInstance(): VoicePlayQueueUtils = instance
    }
}
