/*
 * Shows a full-screen popup that records 16-bit stereo PCM at 8000 Hz into one file per instance,
 * plays it back, and then either passes the path to onConfirm or deletes the file. Recording and
 * playback each run on their own thread and stop once recordingFlag or playbackFlag turns false. A
 * coroutine timer counts seconds while either flag is true. The record button handles
 * press-and-hold recording until the first recording ends; after that, its taps toggle playback.
 */
package com.pelnono.audio.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelnono.base.App
import com.pelnono.base.StoragePaths
import com.pelnono.base.extensions.createOrExists
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.voiceTime
import com.pelnono.device.R
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.MainThreadScopes

/**
 * @ Describe 录音popup
 */
class AudioRecordPopup(private val context: Context, private val onConfirm: ((String) -> Unit)?) : PopupWindow(context), View.OnClickListener {
    private var cancelView: TextView? = null
    private var popBox: LinearLayout? = null
    private var getTimeText: TextView? = null
    private var getRecordBtn: LinearLayout? = null
    private var confirmView: TextView? = null
    private var hintView: TextView? = null

    /**
     * Null means no recording has begun, true means recording is under way, and false means it has
     * ended, which also switches the button from recording to playback.
     */
    @Volatile
    var recordingFlag: Boolean? = null // 录音标志
    @Volatile
    var playbackFlag: Boolean? = null // 播放标志
    // 音频采样率
    private val mSampleRateInHz = 8000
    // 录音缓冲区大小
    val mRecorderBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT)
    // 录音音频记录
    val audioRecord = AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, mSampleRateInHz, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, mRecorderBufferSize)
    // 录音文件路径
    val pcmFilePath = "${StoragePaths.rootDir}speak_${App.instance.serverTime}.pcm"
    // 播放的缓冲区大小
    private val audioTrack = AudioTrack(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, mRecorderBufferSize, AudioTrack.MODE_STREAM)
    //计时变量
    @Volatile
    private var timeClock = 0L

    init {
        initViews()
    }

    private fun setupPopup() {
        // 设置弹出窗体可获取焦点
        isFocusable = true
        // 设置点击弹出窗体外部区域可响应
        isOutsideTouchable = true
        update()
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.color_black_50)))
        elevation = 0F
        // 设置弹出窗体动画效果
        this.animationStyle = R.style.popwindow_anim_style
    }

    private fun initViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_audio_record, null)

        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        popBox = view.findViewById(R.id.ll_popBox)
        confirmView = view.findViewById(R.id.tv_pop_title2)
        hintView = view.findViewById(R.id.record_hint)
        cancelView = view.findViewById(R.id.tv_pop_title)
        getRecordBtn = view.findViewById(R.id.record_btn)
        getTimeText = view.findViewById(R.id.recort_time)
        val image: ImageView = view.findViewById(R.id.record_iv)
        popBox?.setOnClickListener(this)
        confirmView?.setOnClickListener(this)
        cancelView?.setOnClickListener(this)
        getRecordBtn?.setOnTouchListener { v: View, event: MotionEvent ->
            // 录制完成后不再响应录音，触摸交给点击事件用于试听
            if (false != recordingFlag) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // ACTION_DOWN 开始录音
                        v.alpha = 0.5f
                        getTimeText?.visible()
                        hintView?.gone()
                        startRecording()
                    }
                    MotionEvent.ACTION_UP -> {
                        // ACTION_UP 结束录音
                        v.alpha = 1.0f
                        hintView?.text = "点击试听"
                        hintView?.visible()
                        getTimeText?.gone()
                        stopRecording()
                        image.setImageResource(R.drawable.audio_play_start)
                    }
                }
                // 录音阶段消费触摸事件，不触发onClick()
                true
            } else {
                false
            }
        }
        getRecordBtn?.setOnClickListener { v: View ->
            //不在录音的情况下才可以使用到点击事件，以避免录音过程中播放存在问题
            if (recordingFlag == false) {
                // True means this tap stops playback; null or false means it starts playback.
                if (playbackFlag == true) {
                    // 结束播放
                    v.alpha = 1.0f
                    getTimeText?.gone()
                    hintView?.visible()
                    stopPlayback()
                    image.setImageResource(R.drawable.audio_play_start)
                }else {
                    // 开始播放
                    v.alpha = 0.5f
                    getTimeText?.visible()
                    hintView?.gone()
                    playRecording()
                    image.setImageResource(R.drawable.audio_play_stop)
                }
            }
        }
        setupPopup()
    }

    // 开启异步任务运行计时
    private fun startTimer() {
        // The loop checks the flags only after each one-second sleep, so a stop is seen up to a
        // second late and the count may rise once more. Both callers set their flag before calling
        // this, otherwise the loop would end at once.
        MainThreadScopes.globalScope.launch(Dispatchers.IO) {
            //时间重置
            timeClock = 0
            //主线程更新ui
            MainThreadScopes.runOnMain {
                getTimeText?.text = timeClock.voiceTime()
            }
            while (playbackFlag == true || recordingFlag == true) {
                //延迟 异步线程
                TimeUnit.SECONDS.sleep(1)
                //累加1
                timeClock += 1
                //主线程更新ui
                MainThreadScopes.runOnMain {
                    getTimeText?.text = timeClock.voiceTime()
                }
            }
        }
    }

    private fun playRecording() {
        // 在子线程中播放录音
        thread(isDaemon = false, name = "播放音频") {
            playbackFlag = true
            // 开始计时
            startTimer()
            // 开启播放
            audioTrack.play()
            val readBytes = pcmFilePath.let { File(it).readBytes() }
            // A blocking write on a streaming track returns only after all bytes are queued, so
            // the code below runs near the end of playback.
            audioTrack.write(readBytes, 0, readBytes.size)
            // 播放结束 调取ui线程操作ui
            if (true == playbackFlag) {
                MainThreadScopes.runOnMain {
                    getRecordBtn?.performClick()
                }
            }
        }
    }

    private fun startRecording() {
        //可以进行计时累加
        recordingFlag = true
        // 创建录音数据缓冲区 并开启录音
        thread(isDaemon = false, name = "录制音频") {
            try {
                pcmFilePath.createOrExists()
                val targetFile = File(pcmFilePath)

                // 开始计时
                startTimer()

                //开始录制
                audioRecord.startRecording()
                // Each pass appends one buffer of mRecorderBufferSize bytes, and the loop ends at
                // the first check after stopRecording sets recordingFlag to false.
                while (recordingFlag == true) {
                    //创建一个数据缓存容器
                    val mBufferData = ByteArray(mRecorderBufferSize)
                    //获取音频数据到我们的缓存容器
                    audioRecord.read(mBufferData, 0, mRecorderBufferSize)
                    //写入数据即保存到文件
                    targetFile.appendBytes(mBufferData)
                }
                audioRecord.stop()
            } catch (t: Throwable) {
                // Any exception ends the thread after printing its trace, and both flags are left
                // as they were.
                t.printStackTrace()
            }
        }
    }

    private fun stopPlayback() {
        //结束播放
        playbackFlag = false
        //停止计时协同程序和播放音频
        audioTrack.stop()
    }

    private fun stopRecording() {
        //结束录制
        recordingFlag = false
        //停止面计时协同程序和录制音频
        audioRecord.stop()
    }

    override fun onClick(view: View) {
        // Giving popBox a listener with this empty branch makes it clickable, so taps on it are
        // consumed and do not reach the views beneath.
        if (view === popBox) {
            // 弹窗区域，不做处理
        } else if (view === confirmView) {
            // 确定
            //将结束录制后的音频保存，交给接收者
            onConfirm?.invoke(pcmFilePath)
            this.dismiss()
        } else if (view === cancelView) {
            // 取消
            //删除音频，取消录制
            File(pcmFilePath).delete()
            this.dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Confirm, cancel or an outside tap: the recording and playback threads end and the
        // recorder and track are freed.
        recordingFlag = false
        playbackFlag = false
        // After release the recorder and the track cannot be used again, so a dismissed popup
        // cannot record or play if it is shown again.
        audioRecord.release()
        audioTrack.release()
    }

    /**
     * 在屏幕底部显示
     * @param parent View
     */
    fun showAtBottom(parent: View) {
        // Because width and height are match_parent, the popup covers the parent's window,
        // anchored at the bottom with no offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }
}
