package com.pelnono.common.util

import android.os.Build
import com.pelnono.base.model.entity.DeviceInfo

/** The handset a login or an account request comes from. */
object PhoneInfoUtils {

    @JvmStatic
    fun getHandSetInfo(): DeviceInfo? = DeviceInfo().apply {
        title = "${Build.MANUFACTURER} ${Build.MODEL}"
        osType = "Android"
        osVersion = Build.VERSION.RELEASE
    }
}
