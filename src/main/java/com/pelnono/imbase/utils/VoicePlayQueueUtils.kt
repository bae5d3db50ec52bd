package com.pelnono.imbase.utils

import android.os.Handler
import android.os.Looper
import app.opus.OpusPlayer
import app.opus.PlayerCallback
import com.pelnono.base.StoragePaths
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.isFileExists
import com.pelnono.base.extensions.voiceTime
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.imbase.R
import com.pelnono.media.extensions.toLocalPath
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
 * The Ogg/Opus notes play through OpusPlayer: the own recording where it is kept, else the
 * uploaded file (remark.fileId) fetched once into the voice folder.
 */
class VoicePlayQueueUtils private constructor() {

    private val holderMap = HashMap<String, ViewHolder>()
    private val handler = Handler(Looper.getMainLooper())
    private val player = OpusPlayer.getInstance()
    private var playing: ChatMsgTable? = null
    private var pending: ChatMsgTable? = null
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
        pending = null
        if (playing != null && player.isActive) player.stopAndJoin()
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

    /** The note's own recording where this device keeps it, else its uploaded file, fetched first when not yet here. */
    private fun play(chatMsg: ChatMsgTable) {
        stop()
        val own = chatMsg.remark?.fileOldUrl ?: chatMsg.message
        if (isFileExists(own)) return start(chatMsg, own!!)
        val fileId = chatMsg.remark?.fileId ?: return
        val savePath = StoragePaths.getVoiceDir() + fileId
        if (isFileExists(savePath)) return start(chatMsg, savePath)
        val downInfo = DownLoadFileTable()
        downInfo.downId = SnowflakeIdWorker.getInstance()!!.nextId()
        downInfo.savePath = savePath
        downInfo.readLength = 0
        downInfo.downLoadFilePath = fileId.toLocalPath()
        downInfo.listener = object : HttpDownOnNextListener {
            override fun onStart() {}
            override fun onComplete() {
                if (pending !== chatMsg) return
                pending = null
                start(chatMsg, savePath)
            }
            override fun updateProgress(readLength: Long, countLength: Long, netSpeed: String?) {}
        }
        pending = chatMsg
        DownLoadFileManager.getInstance().startDownload(downInfo)
    }

    private fun start(chatMsg: ChatMsgTable, path: String) {
        player.setFinishCallback(null)
        player.setListener(object : PlayerCallback {
            override fun recording(displayTime: String, totalSeconds: Long) {}
            override fun playPaused(totalSeconds: Long) {}
            override fun playFinish() {
                handler.post { if (playing === chatMsg) onFinished(chatMsg) }
            }
        })
        player.play(path)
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
