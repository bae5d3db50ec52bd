/*
 * Keeps one lazily created notification Ringtone for the process, with notification usage set;
 * prepare only loads it and does not play it.
 */
package com.pelnono.imbase.kurento.utils

import android.media.AudioAttributes
import android.media.Ringtone
import android.media.RingtoneManager
import com.pelnono.base.App

/** The notification sound a device chat (business type 114) plays; prepare loads it once. */
class MediaSoundUtil private constructor() {
    private var sound: Ringtone? = null

    fun prepare() {
        // Repeat calls reuse the loaded sound; if the URI or the ringtone is null, sound stays
        // null and a later call tries again.
        if (sound != null) return
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) ?: return
        sound = RingtoneManager.getRingtone(App.instance, uri)?.apply {
            audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
        }
    }

    companion object {
        val instance by lazy { MediaSoundUtil() }
    }
}
