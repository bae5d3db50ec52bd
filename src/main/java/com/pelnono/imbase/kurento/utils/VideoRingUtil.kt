/*
 * Plays the device's default ringtone with ringtone usage through one shared Ringtone; stop
 * silences it and drops it.
 */
package com.pelnono.imbase.kurento.utils

import android.media.AudioAttributes
import android.media.Ringtone
import android.media.RingtoneManager
import com.pelnono.base.App

/** The ring of an outgoing or incoming call. */
class VideoRingUtil private constructor() {
    private var ringtone: Ringtone? = null

    fun startRing() {
        // While a ring is playing, further calls return early, so rings never stack; a finished
        // ringtone is replaced by a new one.
        if (ringtone?.isPlaying == true) return
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE) ?: return
        ringtone = RingtoneManager.getRingtone(App.instance, uri)?.apply {
            audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
            play()
        }
    }

    /**
     * Clearing the field makes the next startRing build a fresh ringtone; when nothing rings, this
     * only leaves the field null.
     */
    fun stop() {
        ringtone?.stop()
        ringtone = null
    }

    companion object {
        private val INSTANCE by lazy { VideoRingUtil() }

        @JvmStatic
        fun instance(): VideoRingUtil = INSTANCE
    }
}
