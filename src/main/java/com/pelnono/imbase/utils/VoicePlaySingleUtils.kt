/*
 * Plays voice messages shown in chat rows through one shared OpusPlayer and keeps each row's
 * play/stop icon and time text in step. play looks for the audio first in OpusRecorder.audioDir,
 * then in the voice directory, and otherwise downloads it there before calling playFile. playFile
 * stores the row in holder, attaches player callbacks and toggles playback, and the callbacks post
 * their view changes to the Activity's UI thread. One instance is shared through the companion,
 * and release detaches it from the player until the next play.
 */
package com.pelnono.imbase.utils

import android.app.Activity
import android.os.Handler
import app.logging.Logger
import app.opus.OpusPlayer
import app.opus.OpusRecorder
import app.opus.PlayerCallback
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getFileNameFromPath
import com.pelnono.base.extensions.isFileExists
import com.pelnono.base.extensions.voiceTime
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_transfer.db.table.DownLoadFileTable
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.listener.HttpDownOnNextListener
import com.pelnono.imbase.R
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.media.extensions.toLocalPath
import java.io.File

/**
 * Description:语音播放单例
 */
class VoicePlaySingleUtils {
    /**
     * The row most recently passed to playFile. Callbacks and showPlayIcon write to it even when
     * they were registered for an earlier row.
     */
    private var holder: ViewHolder? = null
    private var player: OpusPlayer? = null
    /**
     * Set to false on pause and back to true when playback finishes.
     */
    private var canPlay = true
    /**
     * Server time of the last accepted play, used to drop repeated taps.
     */
    private var lastPlayTime: Long = 0

    private object SingletonHolder {
        val instance = VoicePlaySingleUtils()
    }

    companion object {
        val instance: VoicePlaySingleUtils = SingletonHolder.instance
    }

    init {
        Logger.logWarn("sgl", "----初始化语音播放")
        player = OpusPlayer.getInstance()
    }

    fun play(item: OtherRemarkEntity, holder: ViewHolder) {
        val localLocation = OpusRecorder.audioDir + File.separator + item.remark// 是否存在本地
        val isFileExists = isFileExists(localLocation)
        // Only the audio-dir copy counts here, so when offline with no such file the error shows
        // even if a downloaded copy is in the voice directory.
        if (!NetworkUtils.isConnected(holder.context) && !isFileExists) {
            ToastUtils.error(R.string.error_net_hint)
            return
        }
        val currentTimeMillis = App.getInstance().serverTime
        // Example: with the last play at 10000, a tap at 10900 gives a gap of 900, which is at
        // most 1002, so it is ignored. A tap at 11100 proceeds and becomes the new lastPlayTime.
        if (currentTimeMillis - lastPlayTime <= 1002) {
            return
        }

        // Needed after release, which sets player to null.
        if (player == null) {
            Logger.logWarn("sgl", "---初始化语音播放")
            player = OpusPlayer.getInstance()
        }
        lastPlayTime = currentTimeMillis
        if (isFileExists) { // 存在
            playFile(localLocation, isFileExists, item, holder)
        } else {
            // A null remark becomes an empty URL before it is turned into a local path and a file
            // name.
            val url = item.remark ?: ""
            val netUrl = url.toLocalPath()
            val s = netUrl.getFileNameFromPath()
            Logger.logWarn("sgl", "--------$s")
            val savePath = StoragePaths.getVoiceDir() + s
            if (isFileExists(savePath)) {
                // The flag passed is whether a file name was found; playFile uses it to decide
                // whether to attach listeners.
                playFile(savePath, s != null && s.isNotEmpty(), item, holder)
            } else {// 不存在下载文件
                val downInfo = DownLoadFileTable()
                // Throws if the id worker instance is null.
                downInfo.downId = SnowflakeIdWorker.getInstance()!!.nextId()
                downInfo.savePath = savePath
                downInfo.readLength = 0
                downInfo.downLoadFilePath = netUrl
                val httpDownOnNextListener: HttpDownOnNextListener =
                    object : HttpDownOnNextListener {
                        override fun onStart() {}
                        override fun onComplete() {
                            Logger.logWarn("sgl", "==========onNext")
                            // Clears the finish callback before the downloaded file is played with
                            // listeners attached.
                            player?.setFinishCallback(null)
                            playFile(downInfo.savePath, true, item, holder)
                        }

                        override fun onNext(t: Any) {
                            Logger.logWarn("sgl", "==========onNext")
                        }

                        override fun updateProgress(
                            readLength: Long,
                            countLength: Long,
                            netSpeed: String?
                        ) {
                            Logger.logWarn("sgl", "==========updateProgress")
                        }
                    }
                downInfo.listener = httpDownOnNextListener
                DownLoadFileManager.getInstance().startDownload(downInfo)
            }
        }
    }


    /**
     * 播放本地文件
     */
    private fun playFile(
        localLocation: String?,
        isFileExists: Boolean,
        remarkEntity: OtherRemarkEntity,
        oldHolder: ViewHolder
    ) {
        holder = oldHolder
        if (isFileExists) {
            setRecordListener(oldHolder, remarkEntity)
        } else {
            // Without listeners, the play icon is restored after 500 ms on the looper of the
            // thread that creates this Handler.
            Handler().postDelayed({
                showPlayIcon()
            }, 500)
        }

        // player must be non-null here. A null path or a toggle result of "Pause" shows the stop
        // icon; any other result shows the play icon.
        if (localLocation != null && "Pause" != player!!.toggle(localLocation)) {
            showPlayIcon()
        } else {
            holder?.setImageResource(R.id.iv_item_chat_voice_state, R.drawable.icon_voice_stop)
        }
    }

    private fun showPlayIcon() {
        holder?.setImageResource(R.id.iv_item_chat_voice_state, R.drawable.icon_voice_play)
    }

    private fun setRecordListener(
        oldHolder: ViewHolder,
        remarkEntity: OtherRemarkEntity
    ) {
        player!!.setListener(object : PlayerCallback {
            override fun playFinish() {
                onPlayFinished(oldHolder)
            }

            //播放进度的监听
            override fun playPaused(seconds: Long) {
                // Row views are reused, so updates happen only while the row's tag still equals
                // this message's id.
                if (oldHolder.itemView.tag == remarkEntity.id) {
                    Logger.logWarn("sgl", "playPaused,seconds=$seconds")
                    val voiceTime = voiceTime(seconds)
                    // The cast requires holder to be set and its context to be an Activity;
                    // otherwise it throws.
                    val activity = holder?.context as Activity
                    activity.runOnUiThread {
                        holder?.setText(R.id.tv_item_chat_seconds_play, voiceTime)
                        showPlayIcon()
                    }
                    canPlay = false
                }
            }

            //录制进度的监听
            override fun recording(progress: String, seconds: Long) {
                if (oldHolder.itemView.tag == remarkEntity.id) {
                    Logger.logWarn("sgl", "seconds=$seconds,progress===$progress")
                    val voiceTime = voiceTime(seconds)
                    val activity = holder?.context as Activity
                    activity.runOnUiThread {
                        // The tagged row is reset to zero time and the play icon, then the current
                        // holder gets the stop icon and the elapsed time; when both are the same
                        // row, the later writes win.
                        oldHolder.setText(
                            R.id.tv_item_chat_seconds_play,
                            voiceTime(0)
                        )
                        oldHolder.setImageResource(
                            R.id.iv_item_chat_voice_state,
                            R.drawable.icon_voice_play
                        )
                        holder?.setImageResource(
                            R.id.iv_item_chat_voice_state,
                            R.drawable.icon_voice_stop
                        )
                        holder?.setText(R.id.tv_item_chat_seconds_play, voiceTime)
                    }
                }
            }
        })
    }

    /**
     * 播放结束
     */
    private fun onPlayFinished(oldHolder: ViewHolder) {
        (oldHolder.context as Activity).runOnUiThread {
            // The old row's Activity runs the reset, but the reset targets the current holder.
            resetTimeText()
        }
        if (!canPlay) {
            canPlay = true
        }
    }

    private fun resetTimeText() {
        holder?.setText(R.id.tv_item_chat_seconds_play, voiceTime(0))
        showPlayIcon()
    }

    /**
     * The shared player's listener is replaced with an empty one and the references are dropped.
     * The next `play()` fetches `OpusPlayer.getInstance()` again.
     */
    fun release() {
        player?.setListener(object : PlayerCallback {
            override fun playFinish() {}
            override fun playPaused(seconds: Long) {}
            override fun recording(progress: String, seconds: Long) {}
        })
        holder = null
        player = null
    }

}
