/*
 * Routes call audio through the platform AudioManager, which is fetched again on each access. Each
 * switch turns off the routes it does not use, so going from bluetooth to speaker stops SCO before
 * it enables the speakerphone.
 */
package com.pelnono.imbase.kurento.utils

import android.content.Context
import android.media.AudioManager
import com.pelnono.base.App

/** Where the call's sound goes (speaker, earpiece, bluetooth headset) and whether the microphone is muted. */
class VideoAudioManager private constructor() {
    /**
     * Fetched on each read rather than cached.
     */
    private val audio: AudioManager get() = App.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun switchToSpeaker() {
        audio.stopBluetoothSco()
        audio.isBluetoothScoOn = false
        audio.isSpeakerphoneOn = true
    }

    fun switchToEarpiece() {
        audio.stopBluetoothSco()
        audio.isBluetoothScoOn = false
        audio.isSpeakerphoneOn = false
    }

    fun switchToBluetooth() {
        audio.isSpeakerphoneOn = false
        audio.startBluetoothSco()
        audio.isBluetoothScoOn = true
    }

    /**
     * true mutes the device microphone, false unmutes it.
     */
    fun switchMute(mute: Boolean) {
        audio.isMicrophoneMute = mute
    }

    companion object {
        private val INSTANCE by lazy { VideoAudioManager() }

        @JvmStatic
        fun instance(): VideoAudioManager = INSTANCE
    }
}
