/*
 * One press and release of the record button is one recording: the touch listener keeps its file,
 * start time and recorder in three fields from the down event until the up or cancel event.
 */
package com.pelnono.imbase.widget.pop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.opus.OpusRecorder
import com.pelnono.imbase.R
import com.pelnono.imbase.listener.VoiceRecordListener
import java.io.File

/**
 * Bottom pop for a voice note: holding the record button records (OpusRecorder) into its audio
 * directory; on release the file and its length in seconds go to [listener] (onSendVoice) and
 * the pop closes. A release before one second cancels (onCancelRecord).
 */
class PopBottomVoiceDialog(
    context: Context,
    title: String,
    private val listener: VoiceRecordListener,
) : PopupWindow(context) {

    private var startTime = 0L
    private var path = ""
    private var recorder: OpusRecorder? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_bottom_voice, null)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(0))
        view.findViewById<TextView>(R.id.tv_pop_title).text = title
        bindRecord(view.findViewById(R.id.tv_voice_record))
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindRecord(button: View) {
        button.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The file is named by the current milliseconds, so each press writes a new
                    // file.
                    path = OpusRecorder.audioDir + File.separator + System.currentTimeMillis() + ".opus"
                    startTime = System.currentTimeMillis()
                    recorder = OpusRecorder.createInstance().also { it.startRecording2(path) }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    recorder?.stopRecording()
                    // Whole seconds, rounded down: a 1.9-second hold gives 1 and is sent, a
                    // 0.9-second hold gives 0 and is cancelled.
                    val seconds = (System.currentTimeMillis() - startTime) / 1000
                    // The pop is closed before the listener hears the result.
                    dismiss()
                    // A cancelled gesture is cancelled whatever its length.
                    if (seconds < 1 || event.action == MotionEvent.ACTION_CANCEL) listener.onCancelRecord() else listener.onSendVoice(path, seconds)
                }
            }
            // Returning true for the down event keeps the gesture's later events, including the up
            // or cancel, coming to this button.
            true
        }
    }

    fun showAtBottom(parent: View) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }
}
