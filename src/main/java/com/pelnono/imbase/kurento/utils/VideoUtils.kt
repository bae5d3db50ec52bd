package com.pelnono.imbase.kurento.utils

/** Prepares a new call: the ring stops and the audio goes into call mode. */
class VideoUtils private constructor() {
    fun prepare() {
        VideoRingUtil.instance().stop()
        VideoConfigUtils.initAudioMode()
    }

    companion object {
        private val INSTANCE by lazy { VideoUtils() }

        @JvmStatic
        fun instance(): VideoUtils = INSTANCE
    }
}
