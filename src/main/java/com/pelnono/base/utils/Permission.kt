package com.pelnono.base.utils

import android.Manifest

/** The permission groups the app asks for together, by feature. */
object Permission {
    @JvmField
    val STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmField
    val LOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** The camera, for identity checks (face and ID card). */
    @JvmField
    val CAMERAS_INDENTIFI = arrayOf(Manifest.permission.CAMERA)

    @JvmField
    val PHONE_GROUP = arrayOf(Manifest.permission.CALL_PHONE)

    @JvmField
    val AUDIOCHAT = arrayOf(Manifest.permission.RECORD_AUDIO)

    @JvmField
    val VIDEOCHAT = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.SYSTEM_ALERT_WINDOW)

    @JvmField
    val VIDEOCHAT_NOT_SYSTEM_ALERT_WINDOW = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /** Drawing over other apps (the floating call window); granted in the system settings, not by a prompt. */
    @JvmField
    val SYSTEM_ALERT_WINDOW_PEMISSION = arrayOf(Manifest.permission.SYSTEM_ALERT_WINDOW)

    @JvmField
    val VIDEO = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    @JvmField
    val PICTURE = arrayOf(Manifest.permission.CAMERA)
}
