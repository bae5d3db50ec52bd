package com.pelnono.monitor.yhmonitor.view

import android.content.Context
import android.util.AttributeSet
import org.webrtc.EglBase
import org.webrtc.SurfaceViewRenderer

/**
 * A monitor's video view: a WebRTC renderer that is initialised once with the list's shared
 * EglBase and tells whether it has been.
 */
class YhSurfaceViewRenderer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceViewRenderer(context, attrs) {

    val isInit: Boolean get() = isInitialized

    fun init(eglBase: EglBase) = init(eglBase.eglBaseContext, null)
}
