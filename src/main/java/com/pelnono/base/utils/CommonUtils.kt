package com.pelnono.base.utils

import com.pelnono.base.App

/** Which app variant runs, and the service path segments that follow from it. */
object CommonUtils {
    /** The enterprise (work) app. */
    @JvmStatic
    fun checkIsWork(): Boolean = App.instance.getPlatform() == "HugouWork"

    /** The plain IM app. */
    @JvmStatic
    fun checkIsIm(): Boolean = App.instance.getPlatform() == "Hugou"

    @JvmStatic
    fun isHugouIm(): Boolean = checkIsIm()

    @JvmStatic
    fun checkIsMonitor(): Boolean = App.instance.getPlatform() == "Monitor"

    /** The path segment of the user/IM services for this app variant. */
    @JvmStatic
    fun getSegment(): String = if (checkIsWork()) "work" else "hugou"

    /** The path segment of the account service. */
    @JvmStatic
    fun getAccountSegment(): String = "account"

    /** 16-bit PCM samples as bytes, low byte first (AudioRecord's byte order); used by OpusRecorder. */
    fun shortToBytes(samples: ShortArray): ByteArray {
        val bytes = ByteArray(samples.size * 2)
        for (i in samples.indices) {
            bytes[2 * i] = (samples[i].toInt() and 0xff).toByte()
            bytes[2 * i + 1] = (samples[i].toInt() shr 8 and 0xff).toByte()
        }
        return bytes
    }
}
