package com.pelnono.audio.api

import android.app.Activity

/**
 * Opens the audio home page (optionally to pick an audio) with the given title.
 */
interface IAudioHomePage {
    fun open(activity: Activity, showTitle: String?, isPickOperate: Boolean)

    /** Opens the audio home page to browse, not to pick. */
    fun goToAudioHomeAct(activity: Activity, showTitle: String?) = open(activity, showTitle, false)
}
