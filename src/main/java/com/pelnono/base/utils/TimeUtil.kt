package com.pelnono.base.utils

import com.pelnono.base.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Time on the server's clock (local time corrected by App.diffTime). */
class TimeUtil private constructor() {
    val serverTime: Long
        get() = App.instance.getServerTime()

    /** The day of [time] as yyyy-MM-dd (names the daily socket log files). */
    fun getFormatTime2(time: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))

    companion object {
        private val INSTANCE by lazy { TimeUtil() }

        val instance: TimeUtil
            @JvmName("instanceValue") get() = INSTANCE

        @JvmStatic
        fun getInstance(): TimeUtil = INSTANCE
    }
}
