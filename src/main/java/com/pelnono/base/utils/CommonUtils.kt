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

    val segment: String
        @JvmName("segmentValue") get() = getSegment()

    val accountSegment: String
        @JvmName("accountSegmentValue") get() = getAccountSegment()

    /** The index letter of a name for contact lists: the first letter of its pinyin, upper case, or "#". */
    @JvmStatic
    fun getCode(name: String?): String {
        val first = Cn2Spell.instance().getPinYin(name?.trim())?.firstOrNull()?.uppercaseChar() ?: return "#"
        return if (first in 'A'..'Z') first.toString() else "#"
    }

    /** 1 for a Chinese character, 2 for a Latin letter, 3 for anything else. */
    @JvmStatic
    fun isCnorEn(c: Char): Int = when {
        Character.UnicodeScript.of(c.code) == Character.UnicodeScript.HAN -> 1
        c in 'a'..'z' || c in 'A'..'Z' -> 2
        else -> 3
    }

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
