/*
 * Hosts the incoming video-call invite card by inflating view_video_invite into this LinearLayout
 * and forwarding taps on four controls (ignore, close mic, voice, video) to an optional
 * CallActionListener. Every constructor calls initView, which inflates first and only then wires
 * the click handlers, because the lazily found child views exist only after inflation. Callers
 * fill the avatar and title through avatarIv and titleTv, and resize the card with
 * setSurfaceViewWH.
 */
package com.pelnono.imbase.kurento.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.call.CallActionListener
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.imbase.R

class InviteVideoFloatingView : LinearLayout {
    /**
     * Resolved on first access, so it must not be read before initView has added the inflated
     * layout.
     */
    private val container by lazy {
        findViewById<LinearLayout>(R.id.container)
    }

    val avatarIv by lazy {
        findViewById<ImageView>(R.id.iv_avatar)
    }
    val titleTv by lazy {
        findViewById<TextView>(R.id.tv_title)
    }

    private val ignoreTv by lazy {
        findViewById<TextView>(R.id.tv_ignore)
    }
    private val closeMicLinear by lazy {
        findViewById<LinearLayout>(R.id.linear_close_mic)
    }
    private val voiceLinear by lazy {
        findViewById<LinearLayout>(R.id.linear_voice)
    }
    private val videoLinear by lazy {
        findViewById<LinearLayout>(R.id.linear_video)
    }

    /**
     * Taps on any of the four controls do nothing while this is null.
     */
    var listener: CallActionListener? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Each control calls exactly one listener method, and the listener is read at tap time, so it
     * can be set or replaced after construction.
     */
    private fun initClick() {
        ignoreTv.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                listener?.onIgnore()
            }
        })

        closeMicLinear.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                listener?.onCloseMic()
            }
        })

        voiceLinear.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                listener?.onVoice()
            }
        })

        videoLinear.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                listener?.onVideo()
            }
        })
    }

    private fun initView(context: Context) {
        // Inflating with a null root adds the layout with this LinearLayout's default params
        // instead of the root params from the XML; this must come before initClick, whose lazy
        // lookups would otherwise find nothing.
        addView(inflate(context, R.layout.view_video_invite, null))

        initClick()
    }

    /**
     * Passes the same width and height to the inner container and to this view, then invalidates
     * so the new size is drawn.
     */
    fun setSurfaceViewWH(imageViewWidth: Int, imageViewHeight: Int) {
        container.setViewWidth(imageViewWidth, imageViewHeight)
        this.setViewWidth(imageViewWidth, imageViewHeight)
        invalidate()
    }
}
