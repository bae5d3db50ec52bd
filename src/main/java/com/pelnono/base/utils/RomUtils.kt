package com.pelnono.base.utils

import android.os.Build

/** What this device is: its maker, brand, model and Android version. */
object RomUtils {

    /** e.g. "samsung samsung SM-G9910 Android 13", for error reports. */
    val romInfo: String
        get() = "${Build.MANUFACTURER} ${Build.BRAND} ${Build.MODEL} Android ${Build.VERSION.RELEASE}"

    @JvmName("romInfoText")
    fun getRomInfo(): String = romInfo

    fun isSamsung(): Boolean =
        Build.MANUFACTURER.equals("samsung", true) || Build.BRAND.equals("samsung", true)
}
