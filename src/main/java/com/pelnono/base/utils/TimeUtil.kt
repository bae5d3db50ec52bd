package com.pelnono.base.utils

import com.pelnono.base.App

/** Time on the server's clock (local time corrected by App.diffTime). */
class TimeUtil private constructor() {
    val serverTime: Long
        get() = App.instance.getServerTime()

    companion object {
        private val INSTANCE by lazy { TimeUtil() }

        val instance: TimeUtil
            @JvmName("instanceValue") get() = INSTANCE

        @JvmStatic
        fun getInstance(): TimeUtil = INSTANCE
    }
}
