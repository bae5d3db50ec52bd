package com.pelnono.common.util

import android.os.Build
import com.pelnono.base.model.entity.DeviceInfo

/** The handset a login or an account request comes from. */
object PhoneInfoUtils {

    /** The handset, for callers that read it as a property. */
    val handSetInfo: DeviceInfo?
        @JvmName("handSetInfoValue") get() = getHandSetInfo()

    /** Callers reach it as PhoneInfoUtils.phoneInfoUtils as well. */
    val phoneInfoUtils: PhoneInfoUtils get() = this

    /** This device's id (Settings.Secure.ANDROID_ID), sent as the login device of a version check. */
    val phoneInfo: String?
        get() = android.provider.Settings.Secure.getString(com.pelnono.base.App.instance.contentResolver, android.provider.Settings.Secure.ANDROID_ID)

    @JvmStatic
    fun getHandSetInfo(): DeviceInfo? = DeviceInfo().apply {
        title = "${Build.MANUFACTURER} ${Build.MODEL}"
        osType = "Android"
        osVersion = Build.VERSION.RELEASE
    }
}
