package com.pelnono.base.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.pelnono.base.App

/** Short vibrations (e.g. when a workbench entry is picked up to move). */
class VibratorUtils private constructor() {
    @Suppress("DEPRECATION")
    fun vibrate(millis: Long) {
        val vibrator = App.instance.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(millis)
        }
    }

    companion object {
        private val INSTANCE by lazy { VibratorUtils() }

        @JvmStatic
        fun instance(): VibratorUtils = INSTANCE
    }
}
