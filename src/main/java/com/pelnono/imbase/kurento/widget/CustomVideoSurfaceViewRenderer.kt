package com.pelnono.imbase.kurento.widget

import android.content.Context
import android.util.AttributeSet
import org.webrtc.SurfaceViewRenderer

/** The video view of a call member; tells onBackFrame about each frame it renders. */
class CustomVideoSurfaceViewRenderer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SurfaceViewRenderer(context, attrs) {

    private var onBackFrame: ((Any?) -> Unit)? = null

    /** null stops telling. */
    fun setOnBackFrame(listener: ((Any?) -> Unit)?) {
        onBackFrame = listener
    }

    /** A frame was rendered (the engine calls this). */
    fun onFrame(frame: Any?) {
        onBackFrame?.invoke(frame)
    }
}
