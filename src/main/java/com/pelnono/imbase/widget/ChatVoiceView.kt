package com.pelnono.imbase.widget

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import app.opus.OpusRecorder
import app.opus.PlayerCallback

import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.deleteFile
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.extensions.visibleOrInvisible
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ScreenUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.listener.VoiceRecordListener
import com.pelnono.imbase.utils.VoicePlayQueueUtils

import app.logging.Logger

import java.io.File

import top.oply.opuslib.OpusTool

/**
 * 聊天语音输入组件
 */
class ChatVoiceView : RelativeLayout, View.OnTouchListener,
    PlayerCallback {

    /**
     * The recording panel; its height comes from the stored keyboard height, and its top edge on
     * screen becomes parentY when a recording starts.
     */
    private var rlChatVoice: RelativeLayout? = null
    private var ivChatVoiceSwitch: ImageView? = null
    private var ivChatVoiceSend: ImageView? = null
    private var tvChatVoiceState: TextView? = null
    private var tvChatVoiceTime: TextView? = null
    private var tvChatVoiceTip: TextView? = null

    private var ivChatVoiceDelete: ImageView? = null
    private var ivChatVoiceFixed: ImageView? = null
    /**
     * Assigned only in addTopWindowView. If removeTopWindowView runs before the first add, reading
     * this property throws, and the catch there logs the exception.
     */
    private lateinit var topWindowView: View //录音时添加的window
    /**
     * Screen Y of the panel's top edge, captured in startRecording. A finger above this line
     * clears the delete and fixed selections, and the overlay height is derived from it.
     */
    private var parentY = 0
    /**
     * Screen X of the delete icon's left edge, captured after the overlay is added. actionMove
     * adds the icon width to it to get the delete zone.
     */
    private var deleteX = 0
    /**
     * Screen X of the fixed icon's left edge; any rawX at or beyond it selects fixed mode.
     */
    private var fixedX = 0
    /**
     * Becomes true only once permission is granted and recording has started while the finger is
     * still down, so moves before that are ignored.
     */
    private var isCanActionMove = false //触发 ACTION_MOVE
    /**
     * Guards the permission callback. If the grant arrives after the finger is lifted, no
     * recording is started.
     */
    private var isActionUp = false //触发 ACTION_UP

    private var opusRecorder: OpusRecorder? = null

    /**
     * Path of the current recording, rebuilt on every startRecording. Delete, send, resume and
     * playFinish all reuse it.
     */
    private var fileNameOpus = ""

    /**
     * Seconds reported by recording(); resetLayout sets it back to 0. Sending is refused while it
     * is below 1.
     */
    private var timeCount: Long = 0L

    /**
     * Used only in playFinish, where a result of 0 from isOpusFile blocks sending.
     */
    private val opusLib = OpusTool()

    private var recordListener: VoiceRecordListener? = null
    private var switchCarModel: Switch? = null
    private var switchAutoPlayRecording: Switch? = null

    /**
     * 是否正在录音（已添加顶部窗口）
     */
    private var isVoiceRecording: Boolean = false

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * The layout is inflated without a parent and then added as this view's only child, so the
     * findViewById calls below search inside it.
     */
    private fun initView() {
        View.inflate(context, R.layout.layout_chat_voice_view, null).apply {
            addView(this)
        }
        ivChatVoiceDelete = findViewById(R.id.iv_chat_voice_delete)
        ivChatVoiceFixed = findViewById(R.id.iv_chat_voice_fixed)
        rlChatVoice = findViewById(R.id.rl_chat_voice)
        ivChatVoiceSwitch = findViewById(R.id.iv_chat_voice_switch)
        ivChatVoiceSend = findViewById(R.id.iv_chat_voice_send)
        tvChatVoiceState = findViewById(R.id.tv_chat_voice_state)
        tvChatVoiceTime = findViewById(R.id.tv_chat_voice_time)
        tvChatVoiceTip = findViewById(R.id.tv_chat_voice_tip)

        switchCarModel = findViewById(R.id.switchCarModel)
        switchAutoPlayRecording = findViewById(R.id.switchAutoPlayRecording)
    }

    /**
     * Called only when this view is inflated from XML. A view built with a constructor in code
     * skips this method, so it has no recorder, no touch handling and no click listeners. The
     * recorder is created before bindListener lets touches through.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initWidget()
        initValue()
        bindListener()
    }

    private fun initWidget() {
        // rootView is the top of the window's view hierarchy, not this widget, so focus is
        // requested on the window root.
        rootView.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
        }
        // Invisible rather than gone, so the icons keep their space until a recording starts.
        visibleOrInvisible(false, ivChatVoiceDelete!!, ivChatVoiceFixed!!)

        rlChatVoice!!.layoutParams.let {
            // The stored key is read as spelled. A missing or zero value falls back to dp2px(258).
            val keyboardHeight = App.instance.mmkv.decodeInt("keyboard_heigth", 0)
            it.height = if (keyboardHeight > 0) keyboardHeight else dp2px(258)
            it.width = LayoutParams.MATCH_PARENT
            rlChatVoice!!.layoutParams = it
        }

        // The switch container is made square: 100dp wide, with the height copied from the width.
        findViewById<RelativeLayout>(R.id.rl_chat_voice_switch_container).layoutParams.let {
            it.width = dp2px(100)
            it.height = it.width
            findViewById<RelativeLayout>(R.id.rl_chat_voice_switch_container).layoutParams = it
        }
    }

    private fun initValue() {
        opusRecorder = OpusRecorder.createInstance()
        opusRecorder?.setListener(this@ChatVoiceView)
    }

    private fun bindListener() {
        ivChatVoiceSwitch!!.setOnTouchListener(this@ChatVoiceView)
        viewOnClick()
    }

    /**
     * 重置车载模式开关按钮
     */
    fun resetCarModel() {
        switchCarModel?.isChecked = false
    }

    /**
     * 关闭车载模式的功能
     */
    fun carModelGone() {
        switchCarModel?.gone()
        switchAutoPlayRecording?.gone()
    }

    /**
     * While car mode is on, every touch is consumed and ignored, because recording is then driven
     * by carModelChecked and playFinish.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (switchCarModel?.isChecked!!)
            return true
        when (event.action) {
            // The permission check may answer later. The callback records only if the finger has
            // not been lifted in the meantime.
            MotionEvent.ACTION_DOWN -> {
                isActionUp = false

                (context as Activity).checkPermission({
                    if (!isActionUp) {
                        isCanActionMove = true
                        startRecording()
                    }
                }, Permission.AUDIOCHAT)
            }
            MotionEvent.ACTION_MOVE -> {
                if (isCanActionMove) {
                    actionMove(event)
                }
            }
            // On release the delete zone wins over the fixed zone, and sending happens only if the
            // recorder is still active. In fixed mode the touch listener is detached and the send
            // icon shown, so later taps on the switch reach the click listener and go to
            // onClickVoiceSwitch.
            MotionEvent.ACTION_UP -> {
                isActionUp = true
                isCanActionMove = false
                when {
                    ivChatVoiceDelete!!.isSelected -> {
                        onClickVoiceDelete()
                    }
                    ivChatVoiceFixed!!.isSelected -> {
                        ivChatVoiceFixed!!.gone()
                        ivChatVoiceSend!!.visible()
                        tvChatVoiceState!!.text = ""
                        ivChatVoiceSwitch!!.setImageResource((R.drawable.icon_voice_record_stop))
                        ivChatVoiceSwitch!!.setOnTouchListener(null)
                    }
                    opusRecorder?.isActive() == true -> {
                        onClickVoiceSend()
                    }
                }
            }
        }
        // Returning true consumes the event, so the click listener on the switch cannot fire until
        // the touch listener is detached in fixed mode.
        return true
    }

    private fun viewOnClick() {
        setViews(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                when {
                    view === ivChatVoiceSwitch -> onClickVoiceSwitch()
                    view === ivChatVoiceDelete -> onClickVoiceDelete()
                    view === ivChatVoiceSend -> onClickVoiceSend()
                }
            }

        }, ivChatVoiceSwitch!!, ivChatVoiceDelete!!, ivChatVoiceSend!!)

        // A single listener serves both switches and dispatches on which button changed.
        setViews(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            when (buttonView) {
                switchCarModel -> carModelChecked(isChecked)
                switchAutoPlayRecording -> autoPlay(isChecked)
            }
        }, switchCarModel!!, switchAutoPlayRecording!!)
    }

    /**
     * Zones are checked in order. Example with deleteX = 40, delete width 120 and fixedX = 900: a
     * finger above parentY clears both selections; otherwise rawX up to 160 selects delete, rawX
     * of 900 or more selects fixed, and rawX 500 clears both.
     */
    private fun actionMove(event: MotionEvent) {
        when {
            event.rawY < parentY -> {
                ivChatVoiceDelete!!.isSelected = false
                ivChatVoiceFixed!!.isSelected = false
                tvChatVoiceState!!.setText(R.string.unfix_send)
            }
            event.rawX <= deleteX + ivChatVoiceDelete!!.width -> {
                ivChatVoiceDelete!!.isSelected = true
                tvChatVoiceState!!.setText(R.string.unfix_cancel_send)
            }
            event.rawX >= fixedX -> {
                ivChatVoiceFixed!!.isSelected = true
                tvChatVoiceState!!.setText(R.string.unfix_fixed_voice)
            }
            else -> {
                ivChatVoiceDelete!!.isSelected = false
                ivChatVoiceFixed!!.isSelected = false
                tvChatVoiceState!!.setText(R.string.unfix_send)
            }
        }

    }

    /**
     * 切换录音 暂停和继续
     */
    private fun onClickVoiceSwitch() {
        // Acts only after fixed mode was chosen; the fixed icon stays selected until resetLayout,
        // even while it is hidden.
        if (ivChatVoiceFixed!!.isSelected) {
            val recorder = opusRecorder
            // An active recorder is toggled, and a true result shows the paused text with the
            // start icon. An inactive recorder is started again with the same fileNameOpus.
            if (recorder != null && recorder.isActive()) {
                val isPause = recorder.togglePause()
                Logger.d("sgl", "isPause====${isPause}")
                tvChatVoiceState!!.text = if (isPause) {
                    context.resources.getString(R.string.pause_voice)
                } else {
                    ""
                }
                ivChatVoiceSwitch!!.setImageResource(
                    if (isPause) R.drawable.icon_voice_record_start else R.drawable.icon_voice_record_stop
                )
            } else {
                Logger.d("sgl", "start")
                tvChatVoiceState!!.text = ""
                opusRecorder?.startRecording2(fileNameOpus)
                ivChatVoiceSwitch!!.setImageResource(R.drawable.icon_voice_record_stop)

            }
        }
    }

    /**
     * 删除录音
     */
    private fun onClickVoiceDelete() {
        // Stops the recorder, deletes the file, tells the listener the recording was cancelled,
        // then returns the panel to idle.
        opusRecorder?.stopRecording()
        fileNameOpus.deleteFile()
        recordListener?.onCancelRecord()
        resetLayout()
    }

    private fun onClickVoiceSend() {
        Logger.d("sgl", "onClickVoiceSend==========")
        opusRecorder?.stopRecording()
        // A recording shorter than 1 second is not passed to the listener. The toast formats the
        // string with 1 as its argument. The layout is reset in both branches.
        if (timeCount < 1) {
            ToastUtils.error(
                String.format(
                    context.getString(R.string.audio_record_done_tip),
                    1
                )
            )
        } else {
            recordListener?.onSendVoice(fileNameOpus, timeCount)
        }
        resetLayout()
    }

    /**
     * Returns the panel to idle. Clearing both selections keeps the next release from being
     * misrouted, and the touch listener detached in fixed mode is attached again.
     */
    private fun resetLayout() {
        tvChatVoiceTime!!.text = ""
        timeCount = 0
        tvChatVoiceTime!!.gone()
        ivChatVoiceSwitch!!.setImageResource(R.drawable.icon_voice_long_press_stop)

        visibleOrGone(
            false,
            tvChatVoiceTime!!,
            tvChatVoiceState!!,
            ivChatVoiceDelete!!,
            ivChatVoiceFixed!!,
            ivChatVoiceSend!!
        )
        ivChatVoiceDelete!!.isSelected = false
        ivChatVoiceFixed!!.isSelected = false
        removeTopWindowView()
        ivChatVoiceSwitch!!.setOnTouchListener(this@ChatVoiceView)
        tvChatVoiceTip!!.visible()
    }

    /**
     * 开始录音
     */
    private fun startRecording() {
        // Each recording gets a new name from the current time, for example audioDir + "/" +
        // millis + ".opus".
        fileNameOpus = OpusRecorder.audioDir + File.separator + System.currentTimeMillis() + ".opus"
        opusRecorder?.startRecording2(fileNameOpus)

        visibleOrGone(true, tvChatVoiceState!!, ivChatVoiceDelete!!, ivChatVoiceFixed!!)
        tvChatVoiceTip!!.gone()
        ivChatVoiceSwitch!!.setImageResource(R.drawable.icon_voice_long_press_start)
        tvChatVoiceState!!.setText(R.string.unfix_send)

        // One array is reused for all three lookups. parentY must be read before addTopWindowView
        // because the overlay height is computed from it.
        val location = IntArray(2)
        rlChatVoice!!.getLocationOnScreen(location)
        parentY = location[1]
        addTopWindowView()
        ivChatVoiceDelete!!.getLocationOnScreen(location)
        deleteX = location[0]
        ivChatVoiceFixed!!.getLocationOnScreen(location)
        fixedX = location[0]
    }

    /**
     * 在录音面板上方添加一个透明窗口，拦截该区域的触摸事件
     */
    private fun addTopWindowView() {
        // The overlay is clickable, so taps above the panel are swallowed during recording.
        // FLAG_NOT_FOCUSABLE leaves key input with the activity. Its height is parentY minus the
        // status bar, for example 1200 - 72 = 1128 px.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.x = 0
        layoutParams.y = 0
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        layoutParams.gravity = Gravity.TOP
        layoutParams.format = PixelFormat.TRANSLUCENT
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.height = parentY - ScreenUtils.getStatusBarHeight(context)
        topWindowView = View(context)
        topWindowView.isClickable = true
        topWindowView.setBackgroundResource(R.color.transparent)
        val windowManager = (context as Activity).windowManager
        windowManager.addView(topWindowView, layoutParams)
        // Tells onDetachedFromWindow that an overlay is still attached.
        isVoiceRecording = true
    }

    private fun removeTopWindowView() {
        try {
            val windowManager = (context as Activity).windowManager
            // isVoiceRecording is cleared only if the removal succeeds.
            windowManager.removeViewImmediate(topWindowView)
            isVoiceRecording = false
        } catch (e: Exception) {
            Logger.wtf(e.toString())
        }
    }

    /**
     * 车载模式
     */
    private fun carModelChecked(isChecked: Boolean) {
        // The auto-play switch is clickable only while car mode is on. With car mode on, voice
        // trigger is the opposite of auto-play: without auto-play it starts recording, and with
        // auto-play it stops recording and plays queued voices. Turning car mode off discards the
        // current recording and disables both features.
        switchAutoPlayRecording?.isClickable = isChecked
        if (isChecked) {
            val isAutoPlay = switchAutoPlayRecording?.isChecked ?: false
            VoicePlayQueueUtils.getInstance().setAutoPlay(isAutoPlay)
            val isVoiceTrigger = !(switchAutoPlayRecording?.isChecked ?: false)
            opusRecorder?.setVoiceTrigger(isVoiceTrigger)
            if (isVoiceTrigger) {
                (context as Activity).checkPermission({
                    startRecording()
                }, Permission.AUDIOCHAT)
            } else {
                autoPlay(isAutoPlay)
            }
        } else {
            onClickVoiceDelete()
            opusRecorder?.setVoiceTrigger(false)
            VoicePlayQueueUtils.getInstance().setAutoPlay(false)
        }
    }

    /**
     * 语音自动播放
     */
    private fun autoPlay(isChecked: Boolean) {
        // Auto-play on stops recording and checks the play queue; off starts a new recording after
        // the permission check. Voice trigger is always set to the opposite of isChecked.
        VoicePlayQueueUtils.getInstance().setAutoPlay(isChecked)
        if (isChecked) {
            opusRecorder?.stopRecording()
            VoicePlayQueueUtils.getInstance().check2PlayVoice()
        } else {
            (context as Activity).checkPermission({
                startRecording()
            }, Permission.AUDIOCHAT)
        }
        opusRecorder?.setVoiceTrigger(isChecked.not())
    }

    // ----------------------------------- Listener ----------------------------------------------
    override fun playFinish() {
        Logger.d("sgl", "---------playFinish")
        // Posted to the main looper because it changes views. It sends only a recording that
        // lasted at least 1 second and passes isOpusFile. In car mode it then starts the next
        // recording, so recordings loop.
        Handler(Looper.getMainLooper()).post {
            opusRecorder?.stopRecording()
            if (timeCount >= 1 && opusLib.isOpusFile(fileNameOpus) != 0) {
                recordListener?.onSendVoice(fileNameOpus, timeCount)
            }
            resetLayout()
            if (switchCarModel?.isChecked!!) {
                // 开始录音
                startRecording()
            }
        }
    }

    override fun playPaused(seconds: Long) {
        Logger.d("sgl", "playPaused===${seconds}")
    }

    override fun recording(progress: String, seconds: Long) {
        // Unlike playFinish, this updates views directly without posting to the main looper.
        timeCount = seconds
        tvChatVoiceTime!!.visible()
        tvChatVoiceTime!!.text = progress
        Logger.d("sgl", "recording===${progress},-----${seconds}")
    }

    // ----------------------------------- Public Method ----------------------------------------------
    fun setVoiceRecordListener(voiceRecordListener: VoiceRecordListener?) {
        // This listener receives onSendVoice with the file path and seconds, and onCancelRecord
        // after a delete.
        recordListener = voiceRecordListener
    }

    fun setViewBackgroundColor(id: Int) {
        // id is a resource id applied to the panel only, not to the whole view.
        rlChatVoice?.setBackgroundResource(id)
    }

    override fun onDetachedFromWindow() {
        // Stops the recorder and removes an overlay that is still attached, so that window does
        // not stay on the activity after this view is gone.
        opusRecorder?.stopRecording()
        if (isVoiceRecording) {
            removeTopWindowView()
        }
        super.onDetachedFromWindow()
    }

}
