package com.pelnono.base.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.pelnono.base.App

/** Short vibrations (e.g. when a workbench entry is picked up to move). */
class VibratorUtils private constructor() {
    /** A short buzz (50 ms) through [context]'s vibrator. */
    fun vibrate(context: Context) = vibrate(context, 50L)

    fun vibrate(millis: Long) = vibrate(App.instance, millis)

    @Suppress("DEPRECATION")
    fun vibrate(context: Context, millis: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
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
